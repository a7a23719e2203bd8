/*
 * Routes a click to PlayScorecardActivity according to the action code fixed at construction. Code
 * 0 opens the tray, 1 the scorecard, and any other value toggles the camera orientation.
 */
package com.garmin.android.apps.golf.ui.widget;

import android.view.View;

import com.garmin.android.apps.golf.enums.BriviVanCameraOrientationMode;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardActivity;

public final class PlayScorecardClickListener implements View.OnClickListener {
    public final int action;
    public final PlayScorecardActivity activity;

    public PlayScorecardClickListener(PlayScorecardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 calls onTrayActionClicked, action 1 calls onScorecardActionClicked, and any
        // other value falls to the camera toggle.
        switch (action) {
            case 0: {
                int trayActionId = BottomSlidingTray.TRAY_ACTION_ID;
                activity.onTrayActionClicked();
                return;
            }
            case 1: {
                int scorecardActionId = PlayScorecardActivity.SCORECARD_ACTION_ID;
                activity.onScorecardActionClicked();
                return;
            }
            default:
                // toggles the camera between compass-aligned and default orientation
                int ordinal = activity.cameraOrientationMode.ordinal();
                // The toggle depends on enum declaration order. Ordinal 0 switches to
                // ALIGN_TO_COMPASS, ordinals 1 and 2 switch to DEFAULT_LOCATION, and any higher
                // ordinal leaves the mode unchanged.
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        activity.setCameraOrientationMode(BriviVanCameraOrientationMode.DEFAULT_LOCATION);
                        return;
                    }
                    return;
                }
                activity.setCameraOrientationMode(BriviVanCameraOrientationMode.ALIGN_TO_COMPASS);
        }
    }
}
