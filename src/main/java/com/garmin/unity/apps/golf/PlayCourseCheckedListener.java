/*
 * Handles switch toggles for the simulator play menu and for two round-setup screens, chosen by
 * id. Ids 0 and 1 pass the button and its new state to GolfSimulatorPlayMenuBottomSheet. Id 2 and
 * every other id write the new state into the static
 * AbstractPlayCourseActivity.isTournamentModeEnabled and log it under a screen-specific tag.
 * Unlike the other listeners here, it holds no target object, because every branch calls static
 * code.
 */
package com.garmin.unity.apps.golf;

import android.widget.CompoundButton;

import com.garmin.android.apps.golf.ui.activities.playcourse.AbstractPlayCourseActivity;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseConfigOptionsActivity;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseModifyRoundSettingsActivity;
import com.garmin.android.apps.golf.util.Glog;

public final class PlayCourseCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;

    public PlayCourseCheckedListener(int id) {
        this.id = id;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.id) {
            case 0:
                GolfSimulatorPlayMenuBottomSheet.onInGameSoundChanged(compoundButton, isChecked);
                break;
            case 1:
                GolfSimulatorPlayMenuBottomSheet.onUnityDevModeChanged(compoundButton, isChecked);
                break;
            case 2: {
                // reading the field initializes the activity class
                int value = PlayCourseConfigOptionsActivity.DEFAULT_VALUE;
                // The flag is a single static field, so toggling it from either screen changes the
                // value every reader of AbstractPlayCourseActivity sees.
                AbstractPlayCourseActivity.isTournamentModeEnabled = isChecked;
                Glog.debug2("PlyCrsCfgOptnsActivity", "updateUI: mIsTournamentModeEnabled = " + AbstractPlayCourseActivity.isTournamentModeEnabled);
                break;
            }
            default: {
                // reading the field initializes the activity class
                int value = PlayCourseModifyRoundSettingsActivity.DEFAULT_VALUE;
                // This is the same write as id 2; only the log tag and message differ. A change to
                // how the flag is handled must therefore be made in both branches.
                AbstractPlayCourseActivity.isTournamentModeEnabled = isChecked;
                Glog.debug2("ModifyRoundSettings", "onCreate: switched clicked: mIsTournamentModeEnabled = " + AbstractPlayCourseActivity.isTournamentModeEnabled);
                break;
            }
        }
    }
}
