package com.garmin.android.apps.golf.golfsimulator.setup

import android.view.View
import com.garmin.android.apps.golf.enums.GolfSimFeatureType

class WeatherSelectionClickListener(
    @JvmField val activity: WeatherConditionsActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    /**
     * Action 0 selects custom, 1 selects course, and any other value selects your location. Each
     * path leaves exactly one checkmark set.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.run {
                    mCourseLocationSelection.checkmark = false
                    mYourLocationSelection.checkmark = false
                    mCustomSelection.checkmark = true
                    // For HOME_TEE_HERO, custom resets wind to NONE. Only the button whose index
                    // in windConditions holds that value shows its icon and is selected. This
                    // expects windConditions to have at least as many entries as the buttons.
                    if (featureType === GolfSimFeatureType.HOME_TEE_HERO) {
                        windCondition = WindCondition.NONE
                        val length: Int = mWindConditionButtons.size
                        var i: Int = 0
                        while (i < length) {
                            if (windCondition === windConditions.get(i)) {
                                mWindConditionButtons[i].rightIconVisibility = View.VISIBLE
                                mWindConditionButtons[i].setSelected(true)
                            } else {
                                mWindConditionButtons[i].rightIconVisibility = View.INVISIBLE
                                mWindConditionButtons[i].setSelected(false)
                            }
                            i++
                        }
                    }
                    // Unlike the other paths, this does not call updateSliderValues().
                    currentConditions = customConditions
                }
            }
            1 -> {
                activity.run {
                    // A selection flagged with an error is ignored, and the checkmarks and
                    // conditions stay unchanged.
                    if (!mCourseLocationSelection.error) {
                        mCourseLocationSelection.checkmark = true
                        mYourLocationSelection.checkmark = false
                        mCustomSelection.checkmark = false
                        currentConditions = courseConditions
                        // Conditions and wind are both set before updateSliderValues() runs.
                        windCondition = currentConditions.getWindCondition()
                        updateSliderValues()
                    }
                }
            }
            else -> {
                activity.run {
                    if (!mYourLocationSelection.error) {
                        mCourseLocationSelection.checkmark = false
                        mYourLocationSelection.checkmark = true
                        mCustomSelection.checkmark = false
                        currentConditions = yourConditions
                        windCondition = currentConditions.getWindCondition()
                        updateSliderValues()
                    }
                }
            }
        }
    }
}
