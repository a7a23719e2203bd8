package com.garmin.realtimesettings.app.baseviews.util

import com.garmin.realtimesettings.app.util.Conversions

/**
 * Utility functions that return the row depending on ID.
 */
object SettingDataUtil {
    /**
     * Finds the row with the given id.
     *
     * @param dataValue The settings data holding the rows.
     * @param rowId The row id.
     * @return The row with the given row id.
     */
    fun findRowById(dataValue: Map<String, Any?>, rowId: Int): Map<String, Any>? {
        // If "rows" is missing or is not a list, this is null and the method returns null.
        val rowObjList = (dataValue.get("rows") as? List<Map<String, Any>>)

        rowObjList?.forEach { rowObject ->
            val id = Conversions.parseToInt(rowObject["rowId"].toString())
            // The first row whose converted "rowId" equals rowId wins, so a duplicate id resolves
            // to the earliest row.
            if (id == rowId) {
                return rowObject
            }
        }

        return null
    }
}
