package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.view.View
import android.widget.CompoundButton
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.google.android.material.chip.Chip

/**
 * Type 0 shows or hides the temporary record shot button of the driving range and stores the choice
 * in the developer preferences; any other type forwards the change to the chip.
 */
class SolriNoCheckedChangeListener(private val context: Any, private val listenerType: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * The type of context depends on listenerType: the play menu sheet for 0, a Chip otherwise; a
     * mismatch throws ClassCastException.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (listenerType) {
            0 -> {
                val sheet = context as SolriNoPlayMenuBottomSheet
                val currentActivity = sheet.solriNoActivity
                // Without an activity neither the button nor the preference changes.
                if (currentActivity != null) {
                    val solriNoActivity = currentActivity
                    val recordTempShotButton = solriNoActivity.tempRecordShotBtn
                    recordTempShotButton.visibility = if (isChecked) View.VISIBLE else View.GONE
                    // Drop this temporary shot button toggle into developer preferences
                    val developerPreferences = PreferencesCacheHelper.getPreferencesByName("developer")
                    androidx.documentfile.provider.a_2.r(R.string.pref_key_training_mode_test_shot, developerPreferences.edit(), isChecked)
                }

                return
            }

            else -> {
                // The chip's own checked-change lambda (private in the served Chip, by reflection).
                Chip::class.java.getDeclaredMethod("lambda\$new\$0", CompoundButton::class.java, Boolean::class.javaPrimitiveType)
                    .apply { isAccessible = true }
                    .invoke(context as Chip, buttonView, isChecked)
                return
            }
        }
    }
}
