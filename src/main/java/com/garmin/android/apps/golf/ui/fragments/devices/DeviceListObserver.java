/*
 * Forwards observed value changes to DeviceListFragment static handlers, with the meaning of
 * target set by kind.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import androidx.lifecycle.Observer;

import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;

import java.util.List;

public final class DeviceListObserver implements Observer {

    public final int kind;
    public final Object target;

    public DeviceListObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 needs a DeviceDatabaseRecord target and a Boolean value; any other kind needs the
        // DeviceListFragment target and a List of devices.
        switch (kind) {
            case 0:

                DeviceListFragment.onPreferredActivityTrackerSet((DeviceDatabaseRecord) target, (Boolean) value);
                return;
            default:
                DeviceListFragment.passDeviceDataReady((DeviceListFragment) target, (List) value);
        }
    }
}
