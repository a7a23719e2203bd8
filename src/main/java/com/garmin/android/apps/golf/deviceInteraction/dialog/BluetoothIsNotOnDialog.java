/*
 * Builds an alert dialog telling the user that Bluetooth is off, with OK and Cancel buttons that
 * both route to this object's onClick. The constructor configures the builder and creates the
 * dialog into the dialog field, so the dialog exists once construction returns. Either button
 * closes the dialog, but only the positive button reaches the Callback.
 */
package com.garmin.android.apps.golf.deviceInteraction.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder;

public class BluetoothIsNotOnDialog extends AlertDialogADABuilder implements DialogInterface.OnClickListener {

    public interface Callback {
        void onConfirmed();
    }

    @NonNull
    public final Callback callback;

    @Nullable
    public AlertDialog dialog = null;

    public BluetoothIsNotOnDialog(@NonNull final Activity hostingActivity, @NonNull final Callback callback) {
        super(hostingActivity);

        this.callback = callback;

        setTitle(R.string.card_bluetooth_turned_off);
        setMessage(hostingActivity.getString(R.string.golf_lbl_turn_on_bluetooth_banner_message));
        setPositiveButton(hostingActivity.getString(R.string.lbl_ok), this);
        setNegativeButton(hostingActivity.getString(R.string.lbl_cancel), this);

        dialog = create();
    }

    @Override
    public final void onClick(@NonNull final DialogInterface dialogInterface, final int which) {

        // The dialog is dismissed before the button is checked, so Cancel, or any button other
        // than the positive one, only closes it.
        dialogInterface.dismiss();

        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                callback.onConfirmed();
                break;

            default:
                break;
        }
    }
}
