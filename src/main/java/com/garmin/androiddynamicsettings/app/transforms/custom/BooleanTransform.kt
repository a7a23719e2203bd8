package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Shows on/off for a setting that depends on boolean values.
 * Any dependency that differs from the expected value turns the result to the opposite.
 */
class BooleanTransform(context: Context, private val expectedValue: Boolean): Transform(context) {

    private val logger = LogUtil("BooleanTransform", "")

    override fun getDisplay(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>
    ): String {
        val valueData = settingsViewModel.getDependencies(viewAttributeMap)
        // The first dependency whose value differs from expectedValue decides the result. Only
        // when every dependency matches does expectedValue itself show.
        valueData?.forEach { dataMap ->
            dataMap.forEach {
                // A missing or non-string "valueId", or any value other than "true" in any letter
                // case, counts as false.
                val dependencyActualValue = (dataMap["valueId"] as? String)?.let {
                    val dataValue = getDataValueFromModel(settingsViewModel, it)
                    dataValue.toBoolean()
                } ?: false
                logger.checkMessage("Dependency with key [${it.key}]=[${it.value}] = $dependencyActualValue")

                if (expectedValue && !dependencyActualValue) {
                    // If the default is true, then any false dependencies will invalidate the default and turn it off
                    return getStringResource(R.string.lbl_off)
                } else if (!expectedValue && dependencyActualValue) {
                    // If the default is false, then any true dependencies will invalidate the default and turn it on
                    return getStringResource(R.string.lbl_on)
                }
            }
        }

        if (expectedValue) {
            return getStringResource(R.string.lbl_on)
        }

        return getStringResource(R.string.lbl_off)
    }
}
