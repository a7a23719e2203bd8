/*
 * Passes a tap on the keep-phone-on-you info sheet to the sheet's callback as a dismissal of the
 * reminder. action sets the flag that is passed: 0 sends false and any other value sends true.
 */
package app.brivivan;

import android.view.View;

import com.garmin.android.apps.golf.ui.widget.bottomsheets.KeepPhoneOnYouInfoBottomSheet;

public final class KeepPhoneOnYouInfoClickListener implements View.OnClickListener {
    public final int action;
    public final KeepPhoneOnYouInfoBottomSheet sheet;

    public KeepPhoneOnYouInfoClickListener(KeepPhoneOnYouInfoBottomSheet keepPhoneOnYouInfoBottomSheet, int action) {
        this.action = action;
        this.sheet = keepPhoneOnYouInfoBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The callback is read from the sheet on each click, so a callback set after this
                // listener was made still gets the event. With no callback set, the tap does
                // nothing.
                KeepPhoneOnYouInfoBottomSheet.KeepPhoneOnYouInfoBottomSheetCallback callback = this.sheet.getCallback();
                if (callback != null) {
                    callback.onReminderDismissed(false);
                    break;
                }
                break;
            }
            default: {
                KeepPhoneOnYouInfoBottomSheet.KeepPhoneOnYouInfoBottomSheetCallback callback = this.sheet.getCallback();
                if (callback != null) {
                    callback.onReminderDismissed(true);
                    break;
                }
                break;
            }
        }
    }
}
