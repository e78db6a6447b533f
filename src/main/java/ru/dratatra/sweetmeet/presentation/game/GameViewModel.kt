/*
 * Loads pools of game cards and reports clicks to the feed repository. storeClick buffers clicks
 * in storedClicksArray. getCardsPool and sendClicks drain that buffer into a JSON array on an IO
 * coroutine and send it. getCardsPool posts each repository response to cardsPoolLiveData as a
 * CardsPoolUiState, with raw JSON cards turned into GameCard objects.
 */
package ru.dratatra.sweetmeet.presentation.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.data.feed.CardType
import ru.dratatra.sweetmeet.models.gamecard.GameCard
import ru.dratatra.sweetmeet.models.gamecard.GameCardsFabric
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.pojo.Click
import ru.dratatra.sweetmeet.presentation.repository.FeedRepository

class GameViewModel(private val feedRepository: FeedRepository) : ViewModel() {

    private val _cardsPoolLiveData = MutableLiveData<CardsPoolUiState>()
    val cardsPoolLiveData: LiveData<CardsPoolUiState> = _cardsPoolLiveData

    /**
     * Written from storeClick and from IO coroutines, and every access holds this list's monitor.
     */
    private var storedClicksArray = ArrayList<Click>()

    fun getCardsPool(
        clicks: ArrayList<Click> = ArrayList(),
        enabledMask: Int = 1,
        currentPool: List<Int> = ArrayList()
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Appends the buffered clicks to the caller's list and clears the buffer in one locked
            // step, so a click stored meanwhile is either sent now or kept for the next call.
            val clicksArray = synchronized(storedClicksArray) {
                clicks.addAll(storedClicksArray)
                Gson().toJsonTree(clicks).asJsonArray.also { storedClicksArray.clear() }
            }

            feedRepository.mClickAndGetPool(
                clicks = clicksArray,
                deviceSizes = enabledMask,
                model = currentPool,
            ).collect {
                when (it) {
                    is ApiResponse.Loading -> {
                        _cardsPoolLiveData.postValue(CardsPoolUiState(isLoading = true, isLoadError = false, cards = listOf()))
                    }
                    is ApiResponse.Success -> {
                        // Cards the factory returns as null are dropped, so the pool can be
                        // shorter than the response.
                        val cards: List<GameCard> = it.data.cards.mapNotNull { mapGameCard(it) }
                        _cardsPoolLiveData.postValue(CardsPoolUiState(isLoading = false, isLoadError = false, cards = cards))
                    }
                    is ApiResponse.Error -> {
                        _cardsPoolLiveData.postValue(CardsPoolUiState(isLoading = false, isLoadError = true, cards = listOf()))
                    }
                }
            }
        }
    }

    fun sendClicks() {
        viewModelScope.launch(Dispatchers.IO) {
            var clicksJsonArray : JsonArray = synchronized(storedClicksArray) {
                Gson().toJsonTree(storedClicksArray).asJsonArray.also { storedClicksArray.clear() }
            }
            // The empty collect block only runs the request, and the response is discarded.
            feedRepository.mClick(
                clicks = clicksJsonArray,
                deviceSizes = 1,
                model =  ArrayList()
            ).collect { }
        }
    }

    private fun mapGameCard(card: JsonObject): GameCard? {
        // A missing type defaults to the USER card id and missing data to an empty object, so
        // {"data":{...}} builds a USER card.
        val cardType = if (card.get("type") != null) card.get("type").asInt else CardType.USER.id
        val data =
            if (card.get("data") != null) card.get("data").asJsonObject else JsonObject()
        return GameCardsFabric().createGameCardEx(cardType, data)
    }

    fun storeClick(json: Click?) {
        if (json != null) {
            synchronized(storedClicksArray) { storedClicksArray.add(json) }
        }
    }
}
