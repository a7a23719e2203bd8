/*
 * A confirmation listener for DoNotShowAgainDialogFragment that forwards onConfirmed to one of two
 * static BaseGolfActivity handlers, picked by the index given at construction.
 */
package com.garmin.android.apps.golf.ui.activities;

import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment;

public final class ConfirmationDispatcher implements DoNotShowAgainDialogFragment.IConfirmationListener {
    public final BaseGolfActivity activity;
    public final int index;

    public ConfirmationDispatcher(BaseGolfActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onConfirmed() {
        // Index 0 selects the BLE event handler. Any other value, not just 1, selects the device
        // edit handler.
        if (this.index != 0) {
            BaseGolfActivity.handleEditSingleSelectionDeviceConfirmed(this.activity);
        } else {
            BaseGolfActivity.handleBleEventConfirmed(this.activity);
        }
    }
}
