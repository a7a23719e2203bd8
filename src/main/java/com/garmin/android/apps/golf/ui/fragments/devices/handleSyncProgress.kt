/*
 * Marks the sync as in progress when the broadcast's device id matches this fragment's unit.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.content.Intent

internal fun DeviceDetailsFragment.handleSyncProgress(intent: Intent) {
    val unitId = intent.getLongExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", -1L)
    if ( mUnitId == unitId ) {
        setSyncProgress()
    }
}
