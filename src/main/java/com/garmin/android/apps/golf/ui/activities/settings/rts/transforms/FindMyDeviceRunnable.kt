package com.garmin.android.apps.golf.ui.activities.settings.rts.transforms

import android.content.DialogInterface
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.realtimesettings.app.constants.CustomViewState
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.isActivityUsable

/**
 * A Runnable implementation for handling the finding of a Golf device.
 */
class FindMyDeviceRunnable(
    private val transform: FindMyDeviceTransform,
    private val fragment: SettingsDeviceFragment,
    private val result: Int
) : Runnable {

    override fun run() {
        when (result) {
            // Results 0 and 1 both mean the device could not be reached. Any other value is
            // treated as found.
            0, 1 -> {
                // The view state returns to DEFAULT before any dialog in both branches.
                transform.listener?.onStateChanged(CustomViewState.DEFAULT)
                transform.apply { showNotConnectedDialog(fragment) }
            }
            else -> {
                transform.listener?.onStateChanged(CustomViewState.DEFAULT)
                with(transform.context) {
                    val titleStr = getString(R.string.find_my_watch_found_title)
                    val msgStr = getString(R.string.find_my_watch_found_msg)
                    val buttonText = getString(R.string.lbl_close)
                    val fragmentActivity = fragment.activity
                    // The found dialog is shown only if the fragment still has a live activity.
                    // Otherwise the result is dropped without notice.
                    if (fragmentActivity != null && fragmentActivity.isActivityUsable()) {
                        UserDialogsHelper.createDialog(
                            fragment.requireContext(),
                            titleStr,
                            msgStr,
                            Pair(buttonText, { _: DialogInterface, _: Int -> }),
                        ).show()
                    }
                }
            }
        }
    }
}
