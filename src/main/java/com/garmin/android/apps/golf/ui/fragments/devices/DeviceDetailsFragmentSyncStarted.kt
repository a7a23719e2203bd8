/*
 * Marks a sync as in progress and then calls setSyncStarted only when the broadcast's remote
 * device id matches this fragment's unit.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.content.Intent

private fun DeviceDetailsFragment.handleSyncStarted(intent: Intent) {
    if (!mIsSyncProgress) {
        mIsSyncProgress = true
    }
    if (mIsSyncProgress) {
        // A missing extra gives -1L, which matches only when mUnitId is also -1.
        val remoteDeviceId =
            intent.getLongExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", -1L)
        if (mUnitId != remoteDeviceId) {
            return
        }
        setSyncStarted()
    }
}
