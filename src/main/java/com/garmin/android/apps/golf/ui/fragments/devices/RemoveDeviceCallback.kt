/*
 * Handles the pairing server's answer to a request to remove the device shown on the details
 * screen. onComplete passes the result to notifyRemoveResult on the fragment's UI handler. On
 * success, notifyRemoveResult deletes the device's stored location rows on an IO coroutine and
 * pops the back stack. An unsuccessful result or a thrown failure shows the no-network alert
 * instead.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import androidx.fragment.app.FragmentActivity
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.util.RemoveResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoveDeviceCallback(
    private val fragment: DeviceDetailsFragment,
    private val activity: FragmentActivity
) : PairingServerDelegate.PairingServerCallback<RemoveResult> {

    override fun onComplete(result: RemoveResult) {
        // If mUIHandler is null, the result is dropped and the screen stays as it is.
        fragment.mUIHandler?.post { notifyRemoveResult(result, fragment, activity) }
    }

    override fun onFailure(e: Throwable) {
        ScorecardShotsMapCallbacks.logError("click_area.setOnLongClickListener Remove device failed! Device = ", fragment.mDeviceDto.productDisplayName, "DeviceDetailsFragment")
        fragment.showNoNetworkConnectionAlert()
    }

    companion object {
        @JvmStatic
        fun notifyRemoveResult(result: RemoveResult?, fragment: DeviceDetailsFragment, activity: FragmentActivity) {
            // A null result is ignored: no alert is shown and the screen stays open.
            if (result != null) {
                if (result.success) {
                    val unitId = fragment.mUnitId
                    // The delete runs in a new scope not tied to the fragment, so popping the back
                    // stack right after does not cancel it.
                    CoroutineScope(Dispatchers.IO).launch {
                        // remove local database data for the device
                        GolfDatabase.getDatabase(GarminGolfApplication.getAppContext()).getDeviceLocationDataDAO().deleteByUnitId(unitId)
                    }

                    activity.supportFragmentManager.popBackStack()
                } else {
                    fragment.showNoNetworkConnectionAlert()
                }
            }
        }
    }
}
