package com.garmin.android.apps.golf.ui.activities;

import com.garmin.android.apps.golf.deviceInteraction.LaunchMonitorErrorHandler;
import com.garmin.android.apps.golf.deviceInteraction.LaunchMonitorErrorUserResponse;
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment;
import com.garmin.proto.generated.GDILaunchMonitorProto;

/**
 * Simple class that helps dismiss the incoming launch monitor errors.
 */
public final class LaunchMonitorErrorDismissListener implements DoNotShowAgainDialogFragment.IConfirmationListener, LaunchMonitorErrorUserResponse {

    /**
     * This timestamp is also passed along when the next queued error is shown.
     */
    public final long errorTimestamp;
    public final BaseGolfActivity.DeviceErrorDialogHandler handler;

    public LaunchMonitorErrorDismissListener(BaseGolfActivity.DeviceErrorDialogHandler handler, long timestamp) {
        this.handler = handler;
        this.errorTimestamp = timestamp;
    }

    /**
     * The user dismissed the current error, so, continue displaying any pending errors.
     */
    @Override
    public void onConfirmed() {
        // Dismiss the dialog if it is still visible
        if ((handler.getActivity().getMRadarInterferenceDialog() != null) &&
                handler.getActivity().getMRadarInterferenceDialog().isVisible()) {
            handler.getActivity().getMRadarInterferenceDialog().dismiss();
        }

        showNextError();
    }

    /**
     * Clears the showing flag and hands the next queued error, if any, to the handler with
     * errorTimestamp.
     */
    void showNextError() {
        // The flag is cleared before the next error is handed over, so that error is not treated
        // as already showing (handleError would then only log it).
        LaunchMonitorErrorHandler.Companion.setErrorShowing(false);

        // The error being answered left the queue when it was shown. Take the next error and show
        // it if there is one (handleError queues it again).
        GDILaunchMonitorProto.Error error = LaunchMonitorErrorHandler.Companion.getPendingErrors().poll();
        // An empty queue ends the chain here: poll returns null.
        if (error != null) {
            handler.handleError(error, errorTimestamp);
        }
    }
}
