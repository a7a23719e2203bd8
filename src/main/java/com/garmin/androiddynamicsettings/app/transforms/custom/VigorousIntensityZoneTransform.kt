package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * The vigorous zone picker offers only zones above the moderate zone, up to zone 5.
 */
class VigorousIntensityZoneTransform(context: Context) : Transform(context)
{
    private val logger = LogUtil("VigorousIntensityZoneTransform", "")
    override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String
    {
        if(!settingsViewModel.isDependentViewEnabled(viewAttributeMap)){
            // Shows the auto label while the dependent view is disabled
            return context.getString(R.string.lbl_auto_abbreviation)
        }
        try {
            // Check if the current value was set by user, show the selected value
            var value = Conversions.parseIntOrMinusOne(getDataValue(settingsViewModel, viewAttributeMap))

            if (value <= 0) {
                // Else set standard value to 4 and display
                value = 4
            }

            val displayString = context.getString(R.string.heart_rate_zone_name, value.toString())
            logger.verboseMessage("getDisplayFromDataModel: returning $displayString")

            return displayString
        }catch (e: NumberFormatException){
            logger.logException("Error finding data for display", e)
            return "--"
        }
    }

    override suspend fun createStateMap(
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        currentState: Int
    ): Map<String, Any?> {
        var currentValue = Conversions.parseIntOrMinusOne(getDataValue(model, attributes))

        // A value of zero or below falls back to zone 4, matching the default shown by getDisplay.
        if(currentValue <= 0){
            currentValue = 4
        }

        val possibleVigorousValues: Array<String>
        // Default lowest vigorous value when no moderate zone value is found
        var lowestVigorousValue = 3

        // Find the moderate zone value so we can generate a list of values for the max picker
        val dependents = model.getDependencies(attributes)
        // Only the first dependency is read, and it is taken as the moderate zone.
        val moderateDependent = dependents?.firstOrNull()
        if(dependents != null && moderateDependent != null){
            val moderateValue = Conversions.parseIntOrMinusOne(getDataValue(model, moderateDependent))

            logger.verboseMessage("Found value of moderate zone: $moderateValue")

            // A moderate value of zero or below keeps the default of 3.
            if(moderateValue > 0){
                lowestVigorousValue = moderateValue
            }
        }else{ // The dependentAttribute is not set, doing next best thing: setting lowest vigorous value to 3
            logger.logException("Could not find dependencies for the transform, setting to default: 3", null)
        }
        // Entries run from zone lowest+1 to 5, e.g. moderate zone 2 gives three entries for zones
        // 3, 4 and 5, and the default 3 gives zones 4 and 5.
        possibleVigorousValues = Array(5-lowestVigorousValue){i ->
            context.getString(R.string.heart_rate_zone_name, (i+lowestVigorousValue+1).toString()) // Zones start right above the moderate zone
        }

        // MINIMUM_VALUE equals the first listed zone, so index 0 of POSSIBLE_VALUES maps to it.
        return hashMapOf("POSSIBLE_VALUES" to possibleVigorousValues,
                "SELECTED_VALUE" to currentValue,
                "MINIMUM_VALUE" to lowestVigorousValue+1,
                "MAXIMUM_VALUE" to 5 // 5 is the max value for heart rate zones
        )
    }

    override fun applyValue(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>, value: Any?) {
        logger.verboseMessage("postDataValueFromDisplay: Received displayValue(zone) [$value]")
        // Get the json key i.e. valueId
        val id = viewAttributeMap["valueId"].toString()
        // The zone is stored in its string form under valueId.
        settingsViewModel.updateAndNotifyObservers(value.toString(), id)
    }
}
