/*
 * Exercises tournament settings in create mode with a course passed in. The first test checks that
 * save stays disabled until both a name and a start time are set, the time coming from the picker
 * dialog. The second taps the round-type field as a touch and picks the second entry in its choice
 * dialog.
 */
package com.garmin.android.apps.golf.ui.activities.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class TournamentSettingsActivityTest extends SignedInAppScreens {

    /** Tournament settings: a new event on the chosen course can be saved once it has a name and a start time. */
    @Test
    public void newTournamentNeedsANameAndAStartTime() throws Exception {
        GolfCourseDTO course = new GolfCourseDTO();
        course.GlobalLayoutId = 7001;
        course.Name = "Pebble Beach Golf Links";
        course.NumberOfHoles = 18;
        TournamentSettingsActivity activity = launch(new Intent(app, TournamentSettingsActivity.class)
                .putExtra("isModeCreate", true).putExtra("extra.course.dto", course));
        assertEquals("Pebble Beach Golf Links", activity.mCourseNameLabel.getText().toString());
        assertFalse(activity.saveMenuItem.isEnabled());

        activity.mTournamentNameLabel.setText("Club championship");
        // A name alone is not enough. The main looper runs so that anything reacting to the text
        // has acted before save is checked as still disabled.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.saveMenuItem.isEnabled());
        activity.mTimeValue.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.saveMenuItem.isEnabled());
        // The picker's 9 and 30 show as 9:30 AM, a 12-hour form with an AM marker.
        assertEquals("9:30 AM", activity.mTimeValue.getText().toString());
    }

    /** A new tournament's round type opens its choices on one finger tap, and shows the one tapped there. */
    @Test
    public void roundTypeOpensItsChoicesOnOneTap() throws Exception {
        home();
        GolfCourseDTO course = new GolfCourseDTO();
        // Only the hole count is given; this test sets no course id or name.
        course.NumberOfHoles = 18;
        TournamentSettingsActivity activity = launch(new Intent(app, TournamentSettingsActivity.class)
                .putExtra("isModeCreate", true).putExtra("extra.course.dto", course));
        // A touch on the screen is used rather than performClick, since the test is about the
        // choices opening on a single tap.
        tapOnScreen(activity.mRoundTypeValue);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 and id 1 pick the second choice, which the assertion expects to be the
        // front-nine label.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.golf_round_type_front_9), activity.mRoundTypeValue.getText().toString());
    }
}
