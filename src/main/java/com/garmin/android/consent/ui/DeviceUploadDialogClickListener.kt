/*
 * Responds to the two buttons of a device upload dialog on DeviceUploadConsentFragment: branch 0
 * refreshes the child DeviceUploadViewFragment and closes the dialog, and any other branch opens a
 * ConsentFeatureFragment set to update device upload automatically.
 */
package com.garmin.android.consent.ui

import android.content.DialogInterface
import com.garmin.android.apps.golf.R

/**
 * Handles the buttons of the device upload dialog shown by the device upload consent screen
 */
class DeviceUploadDialogClickListener(
    val fragment: DeviceUploadConsentFragment,
    val branch: Int
) : DialogInterface.OnClickListener {
    override fun onClick(
        di: DialogInterface,
        i: Int
    ) {
        when (branch) {
            0 -> {
                // If no child carries the DeviceUploadViewFragment tag, the refresh is skipped but
                // the dialog is still dismissed.
                val deviceUploadViewFragment =
                    fragment.childFragmentManager.findFragmentByTag("DeviceUploadViewFragment") as DeviceUploadViewFragment?
                deviceUploadViewFragment?.updateDeviceUploadView()
                di.dismiss()
            }

            else -> {
                val fragment2 = ConsentFeatureFragment.newInstance(
                    status = null,
                    deviceUploadAction = DeviceUploadAction.UPDATE_DEVICE_UPLOAD_AUTOMATICALLY
                )

                val transaction = fragment.childFragmentManager.beginTransaction()
                transaction.replace(R.id.consent_feature_fragment_container, fragment2)
                // The entry is named, so popping the back stack by that name returns to the screen
                // it replaced.
                transaction.addToBackStack("ConsentFeatureFragment")
                transaction.commit()
            }
        }
    }
}
