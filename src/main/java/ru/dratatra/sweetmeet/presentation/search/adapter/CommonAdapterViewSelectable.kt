/*
 * Marks an adapter item that carries a mutable selection flag.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter

interface CommonAdapterViewSelectable {

    var selected: Boolean
    
}
