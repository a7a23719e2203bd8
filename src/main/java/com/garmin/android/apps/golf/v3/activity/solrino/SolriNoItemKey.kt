package com.garmin.android.apps.golf.v3.activity.solrino

import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import java.util.ArrayList

class SolriNoItemKey(private val combinedRows: ArrayList<ShotTableRowData>) : (Int) -> Any?
{
    /**
     * index must lie within combinedRows; an out-of-range index throws before null is returned.
     */
    override fun invoke(index: Int): Any?
    {
        // The row is read, but no value is derived from it.
        val data: ShotTableRowData = combinedRows[index]
        return null
    }
}
