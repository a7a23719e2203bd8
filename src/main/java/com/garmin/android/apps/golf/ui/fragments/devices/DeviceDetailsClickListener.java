/*
 * Dispatches clicks on DeviceDetailsFragment views to ten static handlers, keyed by the kind given
 * at construction.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import android.view.View;

public final class DeviceDetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final DeviceDetailsFragment fragment;

    /**
     * Keeps the fragment so each handler receives it together with the clicked view.
     */
    public DeviceDetailsClickListener(DeviceDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 go to handlers on DeviceDetailsFragment$updateCacheDependentUI$1 rather
        // than the fragment class itself, and kinds 2 to 8 go to DeviceDetailsFragment statics.
        switch (kind) {
            case 0:

                DeviceDetailsFragment$updateCacheDependentUI$1.onGcmClick(fragment, view);
                return;
            case 1:
                DeviceDetailsFragment$updateCacheDependentUI$1.onConnectIqClick(fragment, view);
                return;
            case 2:
                DeviceDetailsFragment.onStatusIconClicked(fragment, view);
                return;
            case 3:
                DeviceDetailsFragment.onSyncListenerClicked(fragment, view);
                return;
            case 4:
                DeviceDetailsFragment.onGcmActionOneClicked(fragment, view);
                return;
            case 5:
                DeviceDetailsFragment.onSensitivePermissionsClicked(fragment, view);
                return;
            case 6:
                DeviceDetailsFragment.onEnableBluetoothClicked(fragment, view);
                return;
            case 7:
                DeviceDetailsFragment.onSupportCenterClicked(fragment, view);
                return;
            case 8:
                DeviceDetailsFragment.onGcmFeatureFiveClicked(fragment, view);
                return;
            // Every unlisted kind, such as 9 or a negative value, lands on onGcmNetworkClicked.
            default:
                DeviceDetailsFragment.onGcmNetworkClicked(fragment, view);
        }
    }
}
