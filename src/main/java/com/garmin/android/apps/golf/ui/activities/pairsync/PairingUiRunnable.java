package com.garmin.android.apps.golf.ui.activities.pairsync;

import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.firebase.FirebaseEvent;

/**
 * A generic runnable for the device setup listener.
 * Dependent upon the parameter it runs different code.
 */
public final class PairingUiRunnable implements Runnable {

    /**
     * Parameter determining which action to perform
     */
    public final int mAction;

    /**
     * Used only to reach its activity.
     */
    public final PairingActivity$2 setupListener;

    /**
     * @param action Parameter deciding which action to perform
     */
    public PairingUiRunnable(PairingActivity$2 setupListener, int action) {
        this.mAction = action;
        this.setupListener = setupListener;
    }

    @Override
    public final void run() {

        // Action 0 shows the sync error and moves to RETRY, 1 logs the failure and prompts for
        // authentication, 2 shows the finishing texts, 3 shows "almost done", and any other value
        // refreshes the view.
        switch (mAction) {
            case 0:
                setupListener.activity.mSyncStatusImage.setVisibility(View.VISIBLE);
                setupListener.activity.mSyncStatusImage.setImageResource(R.drawable.bic_sync_error);
                // The step is set before updateView so the retry state is rendered.
                setupListener.activity.currentStep = PairingActivity.Steps.RETRY;
                setupListener.activity.updateView();
                break;
            case 1:
                FirebaseEvent.Companion loggingHelper = FirebaseEvent.Companion;
                loggingHelper.getClass();
                FirebaseEvent.Companion.logEvent("PairingActivity.deviceSetupFailed");
                setupListener.activity.promptUserToAuthenticate();
                break;
            case 2:
                setupListener.activity.setStatusText(setupListener.activity.getString(R.string.startup_finishing_setup));
                setupListener.activity.setToolbarTitle(setupListener.activity.getString(R.string.golf_lbl_connecting_device));
                break;
            case 3:
                setupListener.activity.setStatusText(setupListener.activity.getString(R.string.startup_syncnow_almost_done));
                break;
            default:
                setupListener.activity.updateView();
                break;
        }
    }
}
