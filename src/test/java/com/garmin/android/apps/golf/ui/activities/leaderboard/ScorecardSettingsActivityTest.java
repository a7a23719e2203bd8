package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

public class ScorecardSettingsActivityTest extends SignedInAppScreens {

    /**
     * A leaderboard row opens its scorecard's settings (as LatestLeaderboardFragment.onScorecardClicked does) with the
     * saved scorecard's values: its tee box and course handicap, shared on the leaderboard and left out of the stats.
     */
    @Test
    public void scorecardSettingsOpenWithTheSavedValues() throws Exception {
        long scorecard = saveRound("\"courseGlobalId\": 1001, \"teeBox\": \"White\", \"playerHandicap\": 12, "
                + "\"publicRound\": true, \"excludeFromStats\": true, \"startTime\": \"2026-05-01T10:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T12:00:00.000Z\", \"holes\": [{\"number\": 1, \"strokes\": 5}]");
        ScorecardSettingsActivity activity = launch(new Intent(app, ScorecardSettingsActivity.class)
                .putExtra("extra.scorecard.id", scorecard)
                .putExtra("extra.leaderboard", tournament(""))
                .putExtra("extra.scorecard.type", "LATEST"));
        for (int i = 0; i < 200 && activity.mTeeBoxView.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(activity.getString(R.string.golf_scorecard_settings_title), activity.getSupportActionBar().getTitle());
        assertEquals("White", activity.mTeeBoxView.getText().toString());
        assertEquals("12", activity.mPlayerHandicapView.getText().toString());
        assertTrue(activity.mShareScorecardSwitch.isChecked());
        assertTrue(activity.mExcludeStatsSwitch.isChecked());
    }

    /**
     * Tapping "Share scorecard" on a tournament whose leaderboard has no finish time (still open) asks to stop sharing
     * with the open leaderboard's message; it read the missing finish time for the week's bounds and crashed.
     */
    @Test
    public void sharingOnAnOpenLeaderboardWithNoFinishTimeAsksWithItsMessage() throws Exception {
        long scorecard = saveRound("\"courseGlobalId\": 1001, \"teeBox\": \"White\", \"publicRound\": true, "
                + "\"startTime\": \"2026-05-01T10:00:00.000Z\", \"endTime\": \"2026-05-01T12:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 5}]");
        LeaderboardDTO leaderboard = tournament("");
        leaderboard.finishTime = null;
        ScorecardSettingsActivity activity = settingsShown(scorecard, leaderboard);

        tapOnScreen(shown(activity.getWindow().getDecorView(), activity.getString(R.string.lbl_share_scorecard)));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.golf_open_leaderboard_public_to_private),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * On a phone, each switch of the scorecard settings has its label beside it, and the tee box that the user picks
     * with a finger from "Tee box"'s list of the course's tee boxes shows under it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theChosenTeeBoxAndEachSwitchsLabelShow() throws Exception {
        home();
        long scorecard = saveRound("\"courseGlobalId\": 1001, \"teeBox\": \"White\", \"startTime\": \"2026-05-01T10:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T12:00:00.000Z\", \"holes\": [{\"number\": 1, \"strokes\": 5}]");
        ScorecardSettingsActivity activity = settingsShown(scorecard, tournament(""));
        View window = activity.getWindow().getDecorView();
        assertBeside(shown(window, activity.getString(R.string.golf_round_excluded_from_stats_title)), activity.mExcludeStatsSwitch);
        assertBeside(shown(window, activity.getString(R.string.lbl_share_scorecard)), activity.mShareScorecardSwitch);

        tapOnScreen(shown(window, activity.getString(R.string.golf_lbl_tee_box)));
        Dialog teeBoxes = ShadowDialog.getLatestDialog();
        tapOnScreen(shown(teeBoxes.getWindow().getDecorView(), "Red"));
        for (int i = 0; i < 20 && teeBoxes.isShowing(); i++) {
            AppWindows.idle(); // the list acts once the row has shown as pressed
        }
        assertEquals("Red", activity.mTeeBoxView.getText().toString());
        assertTrue(activity.mTeeBoxView.isShown() && activity.mTeeBoxView.getWidth() > 0);
    }

    /**
     * The scorecard's settings as a leaderboard row opens them for the leaderboard (LatestLeaderboardFragment), once
     * the saved scorecard's tee box shows.
     */
    private ScorecardSettingsActivity settingsShown(long scorecard, LeaderboardDTO leaderboard) throws Exception {
        ScorecardSettingsActivity activity = launch(new Intent(app, ScorecardSettingsActivity.class)
                .putExtra("extra.scorecard.id", scorecard)
                .putExtra("extra.leaderboard", leaderboard)
                .putExtra("extra.scorecard.type", "LATEST"));
        for (int i = 0; i < 200 && activity.mTeeBoxView.getText().length() == 0; i++) {
            AppWindows.idle();
        }
        return activity;
    }

    /** The view that shows the text, on the screen. */
    private static View shown(View window, String text) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.isShown() || !((TextView) view).getText().toString().equals(text));
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** The label lies on the switch's row, before it. */
    private static void assertBeside(View label, View control) {
        Rect a = new Rect(), b = new Rect();
        assertTrue(label.getGlobalVisibleRect(a) && control.getGlobalVisibleRect(b));
        assertTrue(a + " beside " + b, a.right <= b.left && a.top < b.bottom && b.top < a.bottom);
    }
}
