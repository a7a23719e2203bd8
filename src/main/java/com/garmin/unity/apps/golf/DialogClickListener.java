/*
 * Routes a dialog button click to one of six static GolfSimulatorActivity handlers, chosen by the
 * id given at construction, so one class can serve several dialogs. The bound activity, the dialog
 * and the button index are passed through unchanged.
 */
package com.garmin.unity.apps.golf;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final GolfSimulatorActivity activity;

    public DialogClickListener(GolfSimulatorActivity golfSimulatorActivity, int id) {
        this.id = id;
        this.activity = golfSimulatorActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Ids 0 through 4 each map to their own handler. Any other id, including a negative one,
        // falls through to confirmEndRound. An unlisted id therefore ends a round instead of
        // failing.
        switch (this.id) {
            case 0:
                GolfSimulatorActivity.confirmPickUpBallOrCancel(this.activity, dialogInterface, which);
                break;
            case 1:
                GolfSimulatorActivity.confirmPickUpBall(this.activity, dialogInterface, which);
                break;
            case 2:
                GolfSimulatorActivity.cancelPickUpBall(this.activity, dialogInterface, which);
                break;
            case 3:
                GolfSimulatorActivity.confirmErrorDismiss(this.activity, dialogInterface, which);
                break;
            case 4:
                GolfSimulatorActivity.dismissLowBatteryAction(this.activity, dialogInterface, which);
                break;
            default:
                GolfSimulatorActivity.confirmEndRound(this.activity, dialogInterface, which);
                break;
        }
    }
}
