/*
 * Lets each adapter item report which CommonAdapterItemType it is rendered as.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter

interface CommonAdapterViewType {

    fun getViewType(): CommonAdapterItemType
    
}
