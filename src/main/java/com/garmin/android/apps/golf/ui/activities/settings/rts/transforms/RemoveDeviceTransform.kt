/*
 * Removes a paired device, first moving the preferred-activity-tracker role to another device when
 * the one being removed holds it. showRemoveDialog saves the operation listener, then removes the
 * device directly, reassigns the role to the only remaining candidate, or lets the user pick a
 * candidate from a list. Reassignment goes through switchPreferredTracker, which runs
 * removeDeviceFromServer once the change is observed. The result of the removal reaches the saved
 * listener. isProgressShown is shared between the two steps so that the loading dialog appears
 * once across both.
 */
package com.garmin.android.apps.golf.ui.activities.settings.rts.transforms

import android.content.DialogInterface
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.v3.profile.devices.util.DeviceSettingUtility
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.DeviceRemoveOperationListener
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.realtimesettings.app.transforms.menu.MenuRemoveDeviceTransform
import com.garmin.realtimesettings.app.util.isActivityUsable

class RemoveDeviceTransform(
    private val deviceId: Long,
    context: Context,
    private val sessionKey: String?,
    internal val deviceName: String
    ) : MenuRemoveDeviceTransform(context) {
    /**
     * Set only in showRemoveDialog. The removal result handler reads it, so calling
     * removeDeviceFromServer before showRemoveDialog throws UninitializedPropertyAccessException
     * when the result arrives.
     */
    lateinit var mDeviceRemoveOperationListener: DeviceRemoveOperationListener
    /**
     * Set true by switchPreferredTracker after it shows the loading dialog, so
     * removeDeviceFromServer skips showing a second one. It is reset when the removal result
     * arrives.
     */
    private var isProgressShown = false

    override fun getRemoveMessage(): String {
        return context.getString(R.string.golf_remove_device_message)
    }

    override fun showRemoveDialog(deviceRemoveOperationListener: DeviceRemoveOperationListener) {
        mDeviceRemoveOperationListener = deviceRemoveOperationListener

        val preferredActivityTrackerId = PreferencesCacheHelper.getPrimaryActivityTrackerId()
        if (deviceId == preferredActivityTrackerId) {
            // If this is the case then we need to set a new preferred tracker
            // Get all devices and filter out the one we are deleting
            val allPairedDevices = DeviceDAO.getInstance().selectQuery.retrieveAllPaired()?.filter {
                // Skip this device and devices whose primary activity tracker option is 3
                it.unitID != deviceId
                        && GarminDeviceType.deviceTypesByProductNumber[it.productNumber]?.handshakeOptions?.mPrimaryActivityTrackerOption != 3
            } ?: emptyList()
            when {
                // No candidate remains, so the device is removed without choosing a new tracker.
                allPairedDevices.isEmpty() -> {
                    removeDeviceFromServer()
                }
                allPairedDevices.size == 1 -> {
                    // A single candidate becomes the preferred tracker without asking, and removal
                    // starts only once that change is observed.
                    switchPreferredTracker(allPairedDevices[0]) { removeDeviceFromServer() }
                }
                else -> {
                    val callback = { removeDeviceFromServer() }
                    // It's more appropriate to use user defined names instead of DeviceName
                    val devices = allPairedDevices.map {
                        // Putting the pairs into a HashSet drops exact duplicates. deviceNames is
                        // mapped from this same set, so list index i and devices.elementAt(i)
                        // refer to the same entry. For example, with pairs (A, 1) and (B, 2),
                        // tapping the name at index 1 yields the id paired with it in the set's
                        // order.
                        Pair(it.displayName ?: it.productDisplayName, it.unitID)
                    }.toHashSet()
                    // Looks the tapped id up again in the filtered list, so the full record is
                    // passed to switchPreferredTracker, and removal follows as its callback.
                    val completion = { unitId: Long ->
                        switchPreferredTracker(allPairedDevices.first { it.unitID == unitId }, callback)
                    }
                    val that = mDeviceRemoveOperationListener.fragment
                    val deviceNames = devices.map { it.first }
                    val title = that.requireContext().getString(R.string.device_settings_remove_select_new_preferred_tracker)
                    val cancelLabel = that.requireContext().getString(R.string.lbl_cancel)
                    val activity = that.activity
                    if (activity != null && activity.isActivityUsable()) {
                        val dialog = UserDialogsHelper.createDialog(that.requireContext(), title, null,
                                Pair(cancelLabel) { _: DialogInterface, _: Int -> },
                                itemsDataPair = Pair(deviceNames.toTypedArray<CharSequence>()) { _: DialogInterface, whichItem: Int ->
                                    completion(devices.elementAt(whichItem).second)
                                })
                        UserDialogsHelper.showDialog(dialog, activity)
                        return
                    }
                    // When the activity can't show the dialog, neither reassignment nor removal
                    // happens and the listener is not called.
                    ViewCoordinatorUtility.logger.d("handleDeviceRemoval: view is not visible, could not show a dialog.")
                    return
                }
            }

        } else {
            // If the device being deleted is not preferred activity tracker we can safely remove it
            removeDeviceFromServer()
        }
    }

    fun removeDeviceFromServer() {
        // Returns silently when the context is not a LifecycleOwner, and the listener then gets no
        // result.
        if (context !is LifecycleOwner) return

        if (!isProgressShown) {
            UserDialogsHelper.showLoadingDialog(context)
        }

        // Remove this device
        val removeResultListener = { success: Boolean ->
            isProgressShown = false
            mDeviceRemoveOperationListener.onDeviceRemoved(success)
        }
        // Hands the removal to DeviceSettingUtility, and the lambda above relays its success flag
        // to the saved listener.
        DeviceSettingUtility.removeDevice(deviceId, sessionKey, removeResultListener)
    }

    internal fun switchPreferredTracker(newPrimaryActivityTracker: DeviceDatabaseRecord, function: () -> Unit) {
        // Without a LifecycleOwner context, the role is not switched and the callback never runs,
        // so removal does not happen either.
        val that = context as? LifecycleOwner ?: return

        UserDialogsHelper.showLoadingDialog(context)
        isProgressShown = true
        val setPrimaryActivityTrackerObservable =
                DeviceDashboardViewModel.instance.setPreferredActivityTracker(
                        newPrimaryActivityTracker)

        // The emitted value is ignored: the callback runs whenever this observer fires, tied to
        // the lifecycle of the context.
        setPrimaryActivityTrackerObservable.observe(that) {
            function()
        }
    }
}
