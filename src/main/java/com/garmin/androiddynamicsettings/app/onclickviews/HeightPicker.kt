/*
 * Fills one of two number pickers for a height setting from a state map that the transform builds
 * for each view id, and records upper bounds that callers can read afterwards. Each call launches
 * its own coroutine, so the public max fields change only once that work has run. Id 1 updates
 * firstMaxValue, any other id updates secondMaxValue, and id 2 also updates dependencyMaxValue.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.getLifecycleScope
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

class HeightPicker(
    val context: Context,
    val transform: Transform,
    val settingsViewModel: SettingsViewModel,
    val viewAttrs: Map<String, Any?>
) {

    val logger = LogUtil("HeightPicker", "HEIGHT")

    var firstMaxValue: Int = 0
    var secondMaxValue: Int = 0
    var dependencyMaxValue: Int = 0

    /**
     * Frame individual height picker.
     */
    fun frameHeightPicker(viewId: Int, picker: NumberPicker, view: StyledTextView) {
        context.getLifecycleScope().launch {
            logger.checkMessage("frameHeightPicker: viewId=[$viewId]")
            // A null state map leaves the picker and label untouched; entries are cast straight to
            // Int or String, so an entry of another type throws.
            transform.createStateMap(settingsViewModel, viewAttrs, viewId)?.let {
                if (it.containsKey("MINIMUM_VALUE") and it.containsKey("MAXIMUM_VALUE")) {
                    picker.minValue = it["MINIMUM_VALUE"] as Int
                    val maxValue = it["MAXIMUM_VALUE"] as Int
                    if (viewId == 1) {
                        firstMaxValue = maxValue
                    } else {
                        secondMaxValue = maxValue
                    }
                    picker.maxValue = maxValue
                    if (it.containsKey("SELECTED_VALUE")) {
                        picker.value = it["SELECTED_VALUE"] as Int
                    }
                    if (viewId == 2) {
                        // Falls back to this picker's own maximum, so with MAXIMUM_VALUE 11 and no
                        // dependency entry the result is 11.
                        dependencyMaxValue =
                            if (it.containsKey("MAXIMUM_VALUE_FOR_DEPENDENCY")) (it["MAXIMUM_VALUE_FOR_DEPENDENCY"] as Int) else secondMaxValue
                    }
                } else {
                    // Without both bounds the picker is hidden, but the label below is still
                    // applied.
                    picker.visibility = View.GONE
                }
                if (it.containsKey("LABEL_VALUE")) view.text =
                    it["LABEL_VALUE"] as String
            }
        }
    }
}
