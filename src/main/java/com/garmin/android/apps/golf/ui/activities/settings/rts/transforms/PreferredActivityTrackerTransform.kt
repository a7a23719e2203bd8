/*
 * Drives the Device Settings row that either marks this device as the preferred activity tracker
 * or offers to make it one. getViewState compares the stored primary tracker id with deviceId,
 * pushes the matching label to the listener and returns the view state. bindAccessoryStatus runs
 * getViewState and shows a Yes/No dialog only when the state is DEFAULT. On Yes it sets this
 * device as the preferred tracker and calls getViewState again through the saved listener to
 * refresh the label. getAccessoryLabel looks up the current tracker's name separately, with no
 * link to deviceId.
 */
package com.garmin.android.apps.golf.ui.activities.settings.rts.transforms

import android.content.DialogInterface
import android.content.Context
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.realtimesettings.app.constants.CustomViewState
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.ViewAccessoryStateTransform
import com.garmin.realtimesettings.app.transforms.delegates.SingleLabelViewAccessoryStatusListener
import com.garmin.realtimesettings.app.util.isActivityUsable

/**
 * [ViewAccessoryStateTransform] for the top-level golf device on the Device Settings screen.
 * Either displays "Set as preferred activity tracker" or "<Device Name> is the user's preferred
 * activity tracker", depending on whether or not this device is the user's preferred activity
 * tracker.
 */
class PreferredActivityTrackerTransform(
        context: Context,
        private val deviceId: Long,
        internal val deviceName: String
) : ViewAccessoryStateTransform(context) {

    /**
     * Holds the listener from the last bindAccessoryStatus call that reached the dialog branch, so
     * the dialog's Yes handler can refresh the label later.
     */
    internal var statusListener: SingleLabelViewAccessoryStatusListener? = null

    /**
     * Returns a label naming the user's current preferred activity tracker, looked up in the
     * device database, or an empty string if that device can't be found.
     */
    override fun getAccessoryLabel(): String {
        // The lookup passes a null application key, so it matches on the stored unit id alone.
        val currentPrimaryActivityTracker = DeviceDAO.getInstance().selectQuery
                .byUnitIdAndApplicationKey(PreferencesCacheHelper.getPrimaryActivityTrackerId(), null)
        return if (currentPrimaryActivityTracker != null) {
            // The user-given display name wins, and the product name is used only when it is null.
            val deviceName = currentPrimaryActivityTracker.displayName
                    ?: currentPrimaryActivityTracker.productDisplayName
            context.getString(R.string.device_settings_device_is_preferred_activity_tracker, deviceName)
        } else {
            error("PreferredActivityTrackerTransform", "Could not find current preferred activity tracker.")
            ""
        }
    }

    /**
     * Besides returning the state, this always pushes a label to the listener, so calling it also
     * refreshes the row text.
     */
    override fun getViewState(singleLabelViewAccessoryStatusListener: SingleLabelViewAccessoryStatusListener): CustomViewState {
        val selectedPrimaryDeviceId = PreferencesCacheHelper.getPrimaryActivityTrackerId()

        // Equal ids mean this device is already the preferred tracker: that label is shown and no
        // dialog follows.
        if (selectedPrimaryDeviceId == deviceId) {
            // This device is the preferred activity tracker.
            val label = context.getString(R.string.device_settings_preferred_activity_tracker)
            singleLabelViewAccessoryStatusListener.onLabelChanged(label)
            return CustomViewState.PREFERRED_ACTIVITY_DEVICE_SELECTED
        } else {
            val label = context.getString(R.string.device_settings_set_as_preferred_activity_tracker_title)
            singleLabelViewAccessoryStatusListener.onLabelChanged(label)
        }
        return CustomViewState.DEFAULT
    }

    override fun bindAccessoryStatus(fragment: SettingsDeviceFragment, singleLabelViewAccessoryStatusListener: SingleLabelViewAccessoryStatusListener) {
        // The call also updates the label as a side effect, and only the DEFAULT state, where this
        // device is not the preferred tracker, leads to the dialog.
        if (getViewState(singleLabelViewAccessoryStatusListener) == CustomViewState.DEFAULT) {
            statusListener = singleLabelViewAccessoryStatusListener
            val alertTitle = context.getString(R.string.device_settings_set_as_preferred_activity_tracker_title_question, deviceName)
            val yesLabel = context.getString(R.string.lbl_yes)
            val cancelLabel = context.getString(R.string.lbl_no)

            val activity = fragment.activity
            // With a detached fragment or an unusable activity, nothing is shown and this call
            // only updated the label.
            if (activity != null && activity.isActivityUsable()) {
                // Null is passed as the dialog title and the question is passed as the message.
                // The No button's handler is empty, so it only closes the dialog.
                UserDialogsHelper.createDialog(fragment.requireContext(), null, alertTitle,
                        Pair(yesLabel) { _: DialogInterface, _: Int ->
                            DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(deviceId, null)?.let { record ->
                                DeviceDashboardViewModel.instance.setPreferredActivityTracker(record)
                            }
                            // The returned state is discarded, and the call is made only for its
                            // label update. If no record matched deviceId, the tracker is not
                            // changed, but the label is still recomputed.
                            statusListener?.let { getViewState(it) }
                        },
                        Pair(cancelLabel) { _: DialogInterface, _: Int -> })
                        .show()
            }
        }
    }
}
