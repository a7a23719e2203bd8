/*
 * One object serves device fragments as a do-not-show-again confirmation listener, an
 * activity-result callback and a Bluetooth-off dialog callback. Only onActivityResult reads kind;
 * both confirmation methods always cast fragment to DeviceListFragment.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.garmin.android.apps.golf.deviceInteraction.dialog.BluetoothIsNotOnDialog;
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment;

import java.util.Map;

public final class DeviceFragmentCallback implements DoNotShowAgainDialogFragment.IConfirmationListener, ActivityResultCallback, BluetoothIsNotOnDialog.Callback {

    public final int kind;
    public final Fragment fragment;

    public DeviceFragmentCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed() {

        // Throws ClassCastException whatever the kind if the fragment is not a DeviceListFragment.
        DeviceListFragment.requestEnableBluetooth((DeviceListFragment) fragment);
    }

    public void onLeaveAppConfirmed() {

        DeviceListFragment.openGcmInstallPage((DeviceListFragment) fragment);
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 1 sends the permission result map to DeviceListFragment; any other kind, such as 0,
        // sends it to DeviceDetailsFragment, so the fragment type must match the kind.
        switch (kind) {
            case 1:

                DeviceListFragment.onPermissionsResult((DeviceListFragment) fragment, (Map) result);
                return;
            default:
                DeviceDetailsFragment.onPermissionsResult((DeviceDetailsFragment) fragment, (Map) result);
        }
    }

}
