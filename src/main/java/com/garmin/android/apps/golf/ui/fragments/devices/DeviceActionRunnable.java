/*
 * Runs one of two deferred actions, where the type of target depends on kind.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;

public final class DeviceActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DeviceActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 needs a DeviceDetailsFragment target whose sync-finished UI is updated; any other
        // kind needs a DeviceDatabaseRecord for DeviceListFragment.deleteDeviceFromDatabase.
        switch (kind) {
            case 0:

                ((DeviceDetailsFragment) target).updateSyncFinishedUi();
                return;
            default:
                DeviceListFragment.deleteDeviceFromDatabase((DeviceDatabaseRecord) target);
        }
    }
}
