/*
 * Builds the SelectionOptions that a selection row shows as its chosen value. The index comes from
 * selectedIndex in dataValueMap, and the subtext comes from the chosen row's title or from
 * overrideSubTextMap. When the attributes have no linkOptions.selectionOptions, only a
 * SELECTION_ITEM row still gets a result, using its own title. Every other case with missing,
 * mistyped or out-of-range data returns null.
 */
package com.garmin.realtimesettings.app.baseviews.doublelabel.selection

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.util.toLocalizedStringsBundle

internal class SelectionDataHandler {
    companion object {
        @JvmStatic
        fun createSelectionOptions(
            selectionAttributeDataMap: Map<String, Any?>,
            dataValueMap: Map<String, Any>?,
            overrideSubTextMap: Map<String, Any>?,
        ): SelectionOptions? {
            // With no dataValueMap or no selectedIndex, the text passed to parseToInt is "null".
            val selectedIndex = Conversions.parseToInt(dataValueMap?.get("selectedIndex").toString())
            val selectedText: LocalizedStringsBundle
            val linkOptionsValueMap: Map<String, Any>?

            linkOptionsValueMap = selectionAttributeDataMap["linkOptions"] as? Map<String, Any>?
            val selectionOptionsMap = linkOptionsValueMap?.get("selectionOptions") as? Map<String, Any>
            // Link degrade catch condition
            if (selectionOptionsMap == null) {
                // Normal degrade catch condition
                if ((selectionAttributeDataMap as Map<String, Any>)["type"] == "SELECTION_ITEM") {
                    // In this fallback the index is not checked against any rows.
                    selectedText = (selectionAttributeDataMap["title"] as? Map<String, Any>).toLocalizedStringsBundle()
                } else {
                    return null
                }
            } else {
                val dataList = selectionOptionsMap["rows"] as? ArrayList<*>
                // The index must fall inside the rows list. For example, with 3 rows only 0, 1 or
                // 2 pass and anything else returns null.
                if (dataList != null && selectedIndex in 0..dataList.size - 1) {
                    val rowObj = dataList[selectedIndex] as? Map<String, Any>
                    if (rowObj == null) {
                        return null
                    } else {
                        // When overrideSubTextMap is given, it replaces the row's title, yet the
                        // index still has to point at a valid map row.
                        selectedText = (overrideSubTextMap ?: rowObj["title"] as? Map<String, Any>).toLocalizedStringsBundle()
                    }
                } else {
                    return null
                }
            }

            return SelectionOptions(selectedIndex, selectedText)
        }
    }
}
