/*
 * Handles the buttons of the find-my-gear onboarding dialog, with action choosing the outcome, and
 * every branch ends by dismissing the dialog. Actions 0, 1 and any value other than 2 or 3 only
 * mark onboarding as shown on the dialog listener's host. Action 2 opens the help screen and 3
 * opens the insufficient-permissions screen, both with the dialog's context, device name and unit
 * id.
 */
package ui.dialogs;

import android.view.View;

import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearHelpActivity;
import com.garmin.android.apps.golf.ui.activities.findmygear.InsufficientPermissionsActivity;
import com.garmin.android.apps.golf.ui.widget.dialogs.FindMyGearOnboardingDialog;

public final class FindMyGearDialogClickListener implements View.OnClickListener {
    public final int action;
    public final FindMyGearOnboardingDialog dialog;

    public FindMyGearDialogClickListener(FindMyGearOnboardingDialog findMyGearOnboardingDialog, int action) {
        this.action = action;
        this.dialog = findMyGearOnboardingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // findMyGearDialogListener and its host must be non-null in every branch except 2.
                // Otherwise the click throws NullPointerException before the dialog is dismissed.
                this.dialog.findMyGearDialogListener.host.onboardingShown = true;
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.findMyGearDialogListener.host.onboardingShown = true;
                this.dialog.dismiss();
                return;
            case 2:
                // Unlike the other actions, this help path leaves onboardingShown as it was.
                FindMyGearHelpActivity.Companion.startActivity(this.dialog.mContext, this.dialog.mDeviceName, this.dialog.mDeviceUnitId);
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.findMyGearDialogListener.host.onboardingShown = true;
                int unsetValue = InsufficientPermissionsActivity.UNSET_VALUE;
                InsufficientPermissionsActivity.Companion companion = InsufficientPermissionsActivity.Companion;
                FindMyGearOnboardingDialog findMyGearOnboardingDialog = this.dialog;
                // The permissions screen gets null as its fourth argument, and the onboarding flag
                // is already set before it starts.
                companion.start(findMyGearOnboardingDialog.mContext, findMyGearOnboardingDialog.mDeviceName, findMyGearOnboardingDialog.mDeviceUnitId, null);
                this.dialog.dismiss();
                return;
            default:
                this.dialog.findMyGearDialogListener.host.onboardingShown = true;
                this.dialog.dismiss();
                return;
        }
    }
}
