/*
 * Handles clicks on the birth-date setup screen, with the constructor id choosing the action: 0
 * opens a date picker, 1 clears the date, 2 skips the step, and any other id saves the user
 * settings. The picker starts at the stored birth date, and the fragment's prefValue sets the
 * latest day that can be picked.
 */
package app.golf.accountsetup

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupDobBinding
import com.garmin.android.apps.golf.ui.activities.settings.SettingsDateSetListener
import com.garmin.android.apps.golf.ui.fragments.accountsetup.DOBSetupFragment
import org.joda.time.DateTime
import app.golf.click.DialogClickListener2

class DobClickListener(private val fragment: DOBSetupFragment, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                // Nothing is shown when the fragment has no context.
                fragment.getContext()?.let { context ->
                    val now = DateTime.now()

                    // With no stored birth date, the picker starts on the same day 41 years back.
                    val startOfDay = (fragment.userSettings?.userData?.birthDate?.toDateTimeAtStartOfDay()
                        ?: now.minusYears(41))

                    val year = startOfDay.year
                    // Joda-Time months run from 1 to 12 while DatePickerDialog expects 0 to 11, so
                    // March (3) is passed as 2.
                    val month = startOfDay.monthOfYear - 1
                    val day = startOfDay.dayOfMonth

                    val dialog = DatePickerDialog(
                        context,
                        R.style.AlertDialogTheme,
                        SettingsDateSetListener(fragment, 3),
                        year,
                        month,
                        day
                    )

                    dialog.setButton(
                        DialogInterface.BUTTON_NEUTRAL,
                        fragment.getString(R.string.remove_date),
                        DialogClickListener2(fragment, 19)
                    )

                    val dp = dialog.getDatePicker()
                    // The earliest selectable day is 100 years back and the latest is prefValue
                    // years back, both at start of day; with prefValue 13, no date less than 13
                    // years ago can be picked.
                    dp.minDate = now.minusYears(100).withTimeAtStartOfDay().millis
                    dp.maxDate = now.minusYears(fragment.prefValue).withTimeAtStartOfDay().millis
                    // Applies the starting date again now that the bounds are set.
                    dialog.updateDate(year, month, day)
                    dialog.show()
                }
            }
            1 -> {
                // Clearing drops the birth date, shows the no-value text and enables the next button.
                fragment.userSettings?.userData?.birthDate = null
                fragment.requireBinding(null).dOBBtn.text =
                    fragment.getString(R.string.no_value)
                fragment.requireBinding(null).dOBBtn.contentDescription =
                    fragment.getString(R.string.lbl_birthdate)
                fragment.requireBinding(null).nextBtn.isEnabled = true
            }
            2 -> fragment.accountSetupGateway.skipStep("DOBSetupFragment")

            3 -> fragment.saveUserSettings()

            else -> fragment.saveUserSettings()
        }
    }

}
