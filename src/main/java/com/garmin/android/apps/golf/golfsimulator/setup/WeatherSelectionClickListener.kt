/*
 * Makes one of three weather sources the active choice on the weather screen: code 0 picks custom,
 * code 1 picks the course location, and any other code picks the user's location. Each branch
 * checks only the chosen entry, unchecks the other two and points currentConditions at that
 * source's conditions.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.view.View
import com.garmin.android.apps.golf.enums.GolfSimFeatureType

class WeatherSelectionClickListener(
    @JvmField val activity: WeatherConditionsActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.run {
                    courseLocationSelection.setCheckmark(false)
                    yourLocationSelection.setCheckmark(false)
                    customSelection.setCheckmark(true)
                    // Only in this feature mode is wind forced to NONE. The buttons are then
                    // redrawn so the one whose matching windConditions entry equals NONE is marked
                    // and all others are cleared.
                    if (featureType === GolfSimFeatureType.HOME_TEE_HERO) {
                        windCondition = WindCondition.NONE
                        val length: Int = windConditionButtons.size
                        var i: Int = 0
                        // Pairs buttons and windConditions by index. If NONE sits at index 0,
                        // button 0 is selected with its icon shown and every other button is
                        // cleared.
                        while (i < length) {
                            if (windCondition === windConditions.get(i)) {
                                windConditionButtons[i].setRightIconVisibility(View.VISIBLE)
                                windConditionButtons[i].setSelected(true)
                            } else {
                                windConditionButtons[i].setRightIconVisibility(View.INVISIBLE)
                                windConditionButtons[i].setSelected(false)
                            }
                            i++
                        }
                    }
                    // Unlike the other branches, this one does not call updateSliderValues.
                    currentConditions = customConditions
                }
            }
            1 -> {
                activity.run {
                    // An entry in error ignores the click, leaving all checkmarks and conditions
                    // as they were.
                    if (!courseLocationSelection.error) {
                        courseLocationSelection.setCheckmark(true)
                        yourLocationSelection.setCheckmark(false)
                        customSelection.setCheckmark(false)
                        currentConditions = courseConditions
                        // Must come after currentConditions is reassigned, so the wind is read
                        // from the newly chosen source.
                        windCondition = currentConditions.windCondition
                        // Runs after both fields are set so the sliders reflect the new source.
                        updateSliderValues()
                    }
                }
            }
            else -> {
                // Reached for code 2, which LocationUpdateListener assigns to the "your location"
                // entry, and for any other unlisted code.
                activity.run {
                    if (!yourLocationSelection.error) {
                        courseLocationSelection.setCheckmark(false)
                        yourLocationSelection.setCheckmark(true)
                        customSelection.setCheckmark(false)
                        currentConditions = yourConditions
                        windCondition = currentConditions.windCondition
                        updateSliderValues()
                    }
                }
            }
        }
    }
}
