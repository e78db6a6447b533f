package ru.dratatra.sweetmeet.utils.compatibility

import kotlinx.serialization.Serializable

//Информация здесь имеет отношение к рекламе
@Serializable
data class AdvertInfo
    (
        val questions_numbers: ArrayList<Int>, //Номера вопросов в тесте, с которыми связан рекламный блок
        val after_test: Boolean, //показывать ли баннер в конце теста
        val before_test: Boolean, //показывать ли баннер в начале теста
) : java.io.Serializable
