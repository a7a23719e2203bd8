/*
 * Supplies the text shown as a selection row's value. getDisplayValue parses rowId from the view
 * attributes and asks the view model's data model for selection view options at that index. When
 * the result is a SelectionOptions, its subtext is translated. Any other result, or an empty
 * translation, gives an empty string.
 */
package com.garmin.realtimesettings.app.baseviews.doublelabel.selection

import android.content.Context
import com.garmin.realtimesettings.app.baseviews.doublelabel.DoubleLabelTransform
import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

internal class SelectionTransform(context: Context) : DoubleLabelTransform(context) {

    override fun getDisplayValue(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any>
    ): String {
        // Initially attempt to read from the view options
        var descString: LocalizedStringsBundle? = null
        val optionsIndex = Conversions.parseToInt(viewAttributeMap["rowId"]?.toString())

        val doubleLabelViewOptions =
            settingsViewModel.dataModel.getViewOptions(ViewType.VIEW_SELECTION, viewAttributeMap, optionsIndex)
        // Options of any other type are ignored, leaving descString null.
        if (doubleLabelViewOptions is SelectionOptions) {
            doubleLabelViewOptions.subtext?.let {
                descString = it
            }
        }
        descString?.let {
            val result = getTranslatedString(it)
            // An empty translation falls through to the same empty return as a missing subtext.
            if (result.isNotEmpty()) return result
        }
        return ""
    }
}
