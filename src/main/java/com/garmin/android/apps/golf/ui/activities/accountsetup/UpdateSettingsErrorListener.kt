/*
 * Button actions for the dialog shown when saving the social profile fails: the positive button
 * resends the activity's current social profile, and the negative one dismisses the dialog passed
 * in here.
 */
package com.garmin.android.apps.golf.ui.activities.accountsetup

import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

class UpdateSettingsErrorListener(
    private val activity: AccountSetupActivity,
    private val fragment: ErrorDialogFragment
) : ErrorDialogFragment.ButtonClickListener {
	override fun onPositiveClick() {
		activity.savePrivacyChanges(activity.socialProfileAndUserSettings?.socialProfileDTO)
	}

	override fun onNegativeClick() {
		fragment.dismiss()
	}
}
