/*
 * Exposes a paged feed from GetFeedRepository, five items per page, cached in viewModelScope so
 * collectors share it and it outlives configuration changes.
 */
package ru.dratatra.sweetmeet.activity.activity_feed.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import ru.dratatra.sweetmeet.activity.activity_feed.repository.GetFeedRepository

class ActivityFeedViewModel(private val feedRepo: GetFeedRepository) : ViewModel() {

    private val LIMIT = 5
    val feed =
        feedRepo.getMessagesPaged(LIMIT).cachedIn(viewModelScope)
}
