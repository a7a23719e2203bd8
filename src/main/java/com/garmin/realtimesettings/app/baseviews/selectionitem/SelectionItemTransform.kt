/*
 * Applies a choice in a selection list by reading the row id and its stored index from the view
 * attributes and handing both to the view model.
 */
package com.garmin.realtimesettings.app.baseviews.selectionitem

import android.content.Context
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.transforms.base.Transform
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

class SelectionItemTransform(context: Context): Transform(context) {
    fun applySelection(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>,
                       newSelectedIndex: Any?) {
        // Nothing happens when the attribute map yields no row id.
        SettingsViewModel.getRowId(viewAttributeMap)?.let { rowId ->
            val oldSelectedIndex = Conversions.parseToInt(viewAttributeMap["index"].toString())
            // The callback is empty, so no extra work runs after the update.
            settingsViewModel.updateAndNotifyObservers(context, ViewType.VIEW_SINGLE_LABEL_LIST, rowId,
                    oldSelectedIndex) { }
        }
    }
}
