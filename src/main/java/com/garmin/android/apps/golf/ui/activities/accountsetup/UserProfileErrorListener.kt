/*
 * Button actions for the dialog shown when the profile and settings fetch fails: the positive
 * button fetches again, and the negative one calls popToMainActivityAndRelaunch on the activity.
 */
package com.garmin.android.apps.golf.ui.activities.accountsetup

import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

class UserProfileErrorListener(private val activity: AccountSetupActivity) :
	ErrorDialogFragment.ButtonClickListener {
	override fun onPositiveClick() {
        activity.fetchUserProfileAndSettings()
	}

	override fun onNegativeClick() {
		activity.popToMainActivityAndRelaunch()
	}
}
