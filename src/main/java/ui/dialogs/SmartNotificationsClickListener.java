/*
 * Sends the smart notifications dialog's two buttons to the dialog's callback: action 0 calls
 * onAllowAccess and any other value calls onNotNow. mCallback is called without a null check, so
 * it must be set before a click. The dialog is not dismissed here.
 */
package ui.dialogs;

import android.view.View;

import com.garmin.android.apps.golf.ui.widget.dialogs.SmartNotificationsDialog;

public final class SmartNotificationsClickListener implements View.OnClickListener {
    public final int action;
    public final SmartNotificationsDialog dialog;

    public SmartNotificationsClickListener(SmartNotificationsDialog smartNotificationsDialog, int action) {
        this.action = action;
        this.dialog = smartNotificationsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.mCallback.onAllowAccess();
                return;
            default:
                this.dialog.mCallback.onNotNow();
                return;
        }
    }
}
