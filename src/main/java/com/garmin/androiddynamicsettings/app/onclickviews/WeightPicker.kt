/*
 * Fills a number picker and its label from a state map that the transform builds for a view id.
 * The work runs in a coroutine on the context's lifecycle scope. The picker's range is set only
 * when both bounds are present, and otherwise the picker is hidden. The label is set separately.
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

class WeightPicker(val context: Context, val transform: Transform, val settingsViewModel: SettingsViewModel, val viewAttrs: Map<String, Any?>){
    val logUtil= LogUtil("WeightPicker", "WEIGHT")

    fun frameWeightPicker(viewId:Int, np: NumberPicker, tv: StyledTextView){
        // The views change only when this coroutine runs, which can be after frameWeightPicker has
        // returned.
        context.getLifecycleScope().launch {
            logUtil.message ("frameWeightPicker: viewId=[$viewId]")
            val propertyMap = transform.createStateMap(settingsViewModel, viewAttrs, viewId)
            // A null map leaves both views untouched.
            propertyMap?.let {
                if (it.containsKey("MINIMUM_VALUE") && it.containsKey("MAXIMUM_VALUE")) {
                    np.minValue = it["MINIMUM_VALUE"] as Int
                    np.maxValue = it["MAXIMUM_VALUE"] as Int
                    // The selection is applied after both bounds, so NumberPicker clamps it into
                    // the new range. Each value must be an Int, or the cast throws.
                    if (it.containsKey("SELECTED_VALUE")) {
                        np.value = it["SELECTED_VALUE"] as Int
                    }
                } else {
                    // Without both bounds the picker is removed from the layout, but the label is
                    // still set below.
                    np.visibility = View.GONE
                }
                if (it.containsKey("LABEL_VALUE")) {
                    val text = it["LABEL_VALUE"] as String
                    tv.text = text
                }
            }
        }
    }
}
