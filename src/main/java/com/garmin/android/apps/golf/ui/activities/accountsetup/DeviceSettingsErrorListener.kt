/*
 * Button actions for the dialog shown when the device settings fetch fails: the positive button
 * retries fetchDeviceSettings, and the negative one dismisses the activity's current error dialog.
 */
package com.garmin.android.apps.golf.ui.activities.accountsetup

import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

class DeviceSettingsErrorListener(private val activity: AccountSetupActivity) :
	ErrorDialogFragment.ButtonClickListener {
	override fun onPositiveClick() {
		activity.fetchDeviceSettings()
	}

	override fun onNegativeClick() {
		activity.mErrorDialog!!.dismiss()
	}
}
