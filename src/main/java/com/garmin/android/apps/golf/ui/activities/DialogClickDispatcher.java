/*
 * A dialog button listener that passes the dialog and the clicked button value to one of two
 * activity methods, chosen by the construction index.
 */
package com.garmin.android.apps.golf.ui.activities;

import android.content.DialogInterface;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final BaseGolfActivity activity;
    public final int index;

    public DialogClickDispatcher(BaseGolfActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface target, int value) {
        // Every non-zero index prompts for authentication; only 0 shows the explanation.
        if (this.index != 0) {
            this.activity.promptAuthenticateAction(target, value);
        } else {
            this.activity.showExplanationAction(target, value);
        }
    }
}
