/*
 * Adapts a key function taking both index and row to one taking only the index: it fetches the row
 * at that index and returns itemKey's result.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData

internal class IndexedItemFunction(
    private val itemKey: (Int, ShotTableRowData) -> Any,
    private val items: List<ShotTableRowData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return items[index].let { item ->
            itemKey.invoke(index, item)
        }
    }
}
