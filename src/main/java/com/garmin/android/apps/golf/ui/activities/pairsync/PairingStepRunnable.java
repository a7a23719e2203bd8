package com.garmin.android.apps.golf.ui.activities.pairsync;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.firebase.FirebaseEvent;

/**
 * A generic runnable for the pairing activity.
 * The code that is executed depends upon the parameter value passed to the constructor
 */
public final class PairingStepRunnable implements Runnable {

    /**
     * Actions 0 and 1 both show the "almost done" text, 2 handles authentication, 3 refreshes the
     * view, and any other value opens the nearby-devices permission dialog.
     */
    public final int action;
    public final PairingActivity activity;

    /**
     * @param pairing Reference to main activity
     */
    public PairingStepRunnable(PairingActivity pairing, int action) {
        this.action = action;
        activity = pairing;
    }

    /**
     * Creates a runnable that updates the view; the text is not used.
     */
    public PairingStepRunnable(PairingActivity pairing, String text) {
        // This constructor always uses action 3.
        this.action = 3;
        activity = pairing;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.setStatusText(activity.getString(R.string.startup_syncnow_almost_done));
                break;
            case 1:
                activity.setStatusText(activity.getString(R.string.startup_syncnow_almost_done));
                break;
            case 2:
                FirebaseEvent.Companion loggingHelper = FirebaseEvent.Companion;
                loggingHelper.getClass();
                // The event is logged before either authentication path runs.
                FirebaseEvent.Companion.logEvent("PairingActivity.onCreate");
                String mProductNumber = activity.productNumber;
                // With a product number the user must authenticate and this activity closes;
                // without one the user is only prompted.
                if (mProductNumber != null) {
                    activity.forceUserToAuthenticate();
                    activity.finish();
                } else {
                    activity.promptUserToAuthenticate();
                }
                break;
            case 3:
                activity.updateView();
                break;
            default:
                activity.openNearbyDevicesPermissionDialog();
                break;
        }
    }
}
