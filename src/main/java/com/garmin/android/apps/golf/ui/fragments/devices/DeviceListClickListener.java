/*
 * Dispatches clicks on DeviceListFragment views to seven static handlers, chosen by the kind set
 * at construction.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import android.view.View;

public final class DeviceListClickListener implements View.OnClickListener {

    public final int kind;
    public final DeviceListFragment fragment;

    /**
     * Each handler receives this fragment along with the clicked view.
     */
    public DeviceListClickListener(DeviceListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 open permission dialogs, 2 requests Bluetooth, 3 opens overlay settings,
        // and 4 and 5 handle gear and connection help; any other kind, for example 6, opens the
        // support page.
        switch (kind) {
            case 0:

                DeviceListFragment.openLocationPermissionDialog(fragment, view);
                return;
            case 1:
                DeviceListFragment.openNearbyDevicesPermissionDialog(fragment, view);
                return;
            case 2:
                DeviceListFragment.requestBluetoothEnableOnClick(fragment, view);
                return;
            case 3:
                DeviceListFragment.openOverlayPermissionSettings(fragment, view);
                return;
            case 4:
                DeviceListFragment.onFindMyGearClicked(fragment, view);
                return;
            case 5:
                DeviceListFragment.onTroubleConnectingClicked(fragment, view);
                return;
            default:
                DeviceListFragment.openSupportPage(fragment, view);
        }
    }
}
