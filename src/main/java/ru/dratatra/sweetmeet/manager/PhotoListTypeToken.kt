/*
 * Gson type token that carries the generic type ArrayList<Photo?>? for deserializing photo lists.
 */
package ru.dratatra.sweetmeet.manager

import com.google.gson.reflect.TypeToken
import ru.dratatra.sweetmeet.models.Photo

internal class PhotoListTypeToken : TypeToken<ArrayList<Photo?>?>()
