package com.garmin.android.apps.golf.v3.activity.solrino

import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData

// Content type of a row; rows declare none.
internal class IndexedItemKeyFunction(
    private val items: List<ShotTableRowData>
) : (Int) -> Any? {
    /**
     * The lookup still throws for an index outside items.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
