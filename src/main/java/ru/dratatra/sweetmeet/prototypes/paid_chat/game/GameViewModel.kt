/*
 * Runs the data side of a swipe card game: clicks are buffered in a locked list, then sent either
 * with a card pool request or on their own. Each pool response is mapped into game cards and
 * posted as a loading, success or error UI state. The same response sets how many swipes must pass
 * before an advert, and the swipe counters are checked against that number. The buffer is locked
 * on itself because flushing runs on IO coroutines, but the counters are not locked.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


import ru.dratatra.sweetmeet.data.feed.CardType
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider
import ru.dratatra.sweetmeet.models.gamecard.GameCard
import ru.dratatra.sweetmeet.models.gamecard.GameCardsFabric
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo.Click
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.response.MClickAndGetPoolResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.FeedRepository

class GameViewModel(private val feedRepository: FeedRepository) : ViewModel() {

    private val _cardsPoolLiveData = MutableLiveData<CardsPoolUiState>()
    val cardsPoolLiveData: LiveData<CardsPoolUiState>
        get() = _cardsPoolLiveData

    val cardsMediationProvider: CardsAdvertsLoaderProvider = CardsAdvertsLoaderProvider.getInstance()

    /**
     * Clicks held until the next flush; every read or write of this list locks on the list itself.
     */
    private val storedClicksArray = ArrayList<Click>()

    var swipeCountForAdvert = 0
    var totalSwipedCards = 0
    /**
     * Swipes since the last advert reset, compared against swipeCountForAdvert; totalSwipedCards
     * keeps counting across resets.
     */
    private var cardsSwipeCount = 0

    fun getCardsPool(
        clicks: ArrayList<Click> = arrayListOf(),
        enabledMask: Int = 1,
        currentPool: ArrayList<String> = arrayListOf()
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stored clicks are sent together with the pool request
            val clicksJsonArray = synchronized(storedClicksArray) {
                // Appends into the caller's list, so a list passed in is changed. Clearing inside
                // the same lock means a click stored meanwhile goes in the next flush, not lost or
                // sent twice.
                clicks.addAll(storedClicksArray)
                val json = Gson().toJsonTree(clicks).asJsonArray
                storedClicksArray.clear()
                json
            }
            feedRepository.mClickAndGetPool(clicksJsonArray, enabledMask, currentPool)
                .collect { response ->
                    when (response) {
                        is ApiResponse.Loading -> {
                            _cardsPoolLiveData.postValue(
                                CardsPoolUiState(
                                    loading = true,
                                    error = false,
                                    emptyList()
                                )
                            )
                        }

                        is ApiResponse.Success -> {
                            val mClickAndGetPoolResponse: MClickAndGetPoolResponse = response.data
                            val list = arrayListOf<GameCard>()
                            // Entries that mapGameCard turns into null are dropped, so the posted
                            // list can be shorter than the response.
                            mClickAndGetPoolResponse.cards.forEach { card ->
                                mapGameCard(card)?.apply { list.add(this) }
                            }

                            // Overwritten on each successful response; a value of zero or below
                            // turns off both advert checks.
                            swipeCountForAdvert = mClickAndGetPoolResponse.countClickForAdvert

                            _cardsPoolLiveData.postValue(
                                CardsPoolUiState(
                                    loading = false,
                                    error = false,
                                    list = list
                                )
                            )
                        }

                        is ApiResponse.Error -> {
                            _cardsPoolLiveData.postValue(
                                CardsPoolUiState(
                                    loading = false,
                                    error = true,
                                    emptyList()
                                )
                            )
                        }
                    }
                }
        }
    }

    private fun mapGameCard(jsonObject: JsonObject): GameCard? {
        // A missing "type" falls back to the user card id, and a missing "data" becomes an empty
        // object.
        val type = jsonObject.get("type")?.asInt ?: CardType.USER.id
        val data = jsonObject.get("data")?.asJsonObject ?: JsonObject()
        return GameCardsFabric().createGameCardEx(type, data)
    }

    fun sendClicks() {
        viewModelScope.launch(Dispatchers.IO) {
            val clicksJsonArray = synchronized(storedClicksArray) {
                val json = Gson().toJsonTree(storedClicksArray).asJsonArray
                storedClicksArray.clear()
                json
            }
            // The empty collect only drives the request; its responses are ignored.
            feedRepository.mClick(clicksJsonArray, 1, arrayListOf())
                .collect { }
        }
    }

    fun storeClick(itemClick: Click?) {
        itemClick?.apply {
            synchronized(storedClicksArray) {
                storedClicksArray.add(this)
            }
        }
    }

    fun deleteLastClick(): Click? {
        return synchronized(storedClicksArray) {
            // Returns null when nothing is buffered; it takes back the newest click that has not
            // yet been flushed.
            storedClicksArray.removeLastOrNull()
        }
    }

    fun incrementSwipedCardCount() {
        cardsSwipeCount++
    }

    fun incrementTotalSwipedCards() {
        totalSwipedCards++
    }

    fun isNeedToShowAdvert(): Boolean {
        // With swipeCountForAdvert 5 this turns true once cardsSwipeCount reaches 5 and stays true
        // until resetSwipedCardCount.
        return swipeCountForAdvert.takeIf { it > 0 }?.let { cardsSwipeCount >= it } ?: false
    }

    fun isNeedToSendAdLogIntent(): Boolean {
        // With 5 this is true at totals 5, 10, 15 and so on, and also at 0, since 0 % 5 == 0.
        return swipeCountForAdvert.takeIf { it > 0 }?.let { totalSwipedCards % it == 0 } ?: false
    }

    fun resetSwipedCardCount() {
        cardsSwipeCount = 0
    }
}
