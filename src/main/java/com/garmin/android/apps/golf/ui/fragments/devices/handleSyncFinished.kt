/*
 * Applies a sync-finished broadcast, but only while a sync is shown as in progress and the
 * broadcast names this fragment's unit.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.content.Intent

internal fun DeviceDetailsFragment.handleSyncFinished(intent: Intent) {
    if ( mIsSyncProgress ) {
        // A missing id defaults to -1, which matches only if mUnitId is -1.
        val unitId = intent.getLongExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", -1L)
        val progress = intent.getIntExtra("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", 0)
        // A missing status defaults to 0 and counts as finished; other values change nothing.
        if ( mUnitId == unitId ) {
            // overall status: 0 = finished, 1 = failed
            if ( progress == 0 ) {
                setSyncFinished()
            }
            if ( progress == 1 ) {
                setSyncFailed()
            }
        }
    }
}
