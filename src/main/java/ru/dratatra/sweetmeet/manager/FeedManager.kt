/*
 * Keeps one shared FeedManager that signals new feed items: gotNewItem emits 1 on the main scope,
 * and collectors get the flow from newItemsObs.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

public class FeedManager {

    /**
     * With default settings there is no replay, so a signal sent while nothing is collecting is
     * lost.
     */
    private val mNewItemsAvailableSubj = MutableSharedFlow<Int>()

    fun gotNewItem() {
        MainScope().launch {
            mNewItemsAvailableSubj.emit(1)
        }
    }

    fun newItemsObs() : Flow<Int> {
        return mNewItemsAvailableSubj;
    }

    companion object {
        private var sInstance : FeedManager? = null;

        @JvmStatic
        @Synchronized
        public fun getInstance(): FeedManager {
            if (sInstance == null) {
                sInstance = FeedManager();
            }
            return sInstance!!;
        }
    }
}
