package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Collections;

public class ClubTrackActivityTest extends SignedInAppScreens {

    /**
     * Shot overview of a round, as its scorecard opens it on the approach tab: the club selector opens the club picker
     * for request 9999, and the set picked there comes back to the selector and goes into the next picker.
     */
    @Test
    public void pickedClubSetComesBackToTheSelector() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).create().get();
        ScorecardSummaryDTO round = new ScorecardSummaryDTO();
        round.id = 4711L;
        ClubTrackActivity.Companion.launch(caller, "APPROACH", round);
        ClubTrackActivity activity = launch(Shadows.shadowOf(caller).getNextStartedActivity());
        assertEquals(activity.getString(R.string.golf_lbl_shot_overview), activity.getTitle().toString());
        assertEquals("APPROACH", activity.getSceneName());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        IntentForResult picker = openPicker(activity);
        assertTrue(picker.intent.getStringArrayListExtra("SELECTED_CLUB_IDS").isEmpty());
        ClubSelectionActivity selection = launch(picker.intent);
        ShadowActivity picked = Shadows.shadowOf(selection);
        assertTrue(picked.clickMenuItem(R.id.action_apply));
        shadow.receiveResult(picker.intent, picked.getResultCode(), picked.getResultIntent());

        assertEquals(activity.getString(R.string.golf_lbl_all_clubs), activity.binding.clubSelector.getText().toString());
        assertEquals(Collections.singletonList("-1"), openPicker(activity).intent.getStringArrayListExtra("SELECTED_CLUB_IDS"));
    }

    /** Shot overview on a 360x640dp phone, opened on the drive tab: its bottom sheet peeks below Left, Fairway and Right. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void driveTabsLabelsShowAboveTheSheet() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).create().get();
        ScorecardSummaryDTO round = new ScorecardSummaryDTO();
        round.id = 4711L;
        ClubTrackActivity.Companion.launch(caller, "DRIVE", round);
        ClubTrackActivity activity = launch(Shadows.shadowOf(caller).getNextStartedActivity());
        int[] labels = new int[2];
        int[] sheet = new int[2];
        activity.binding.driveLabels.getLocationInWindow(labels);
        activity.getBottomSheetBinding().getRoot().getLocationInWindow(sheet);
        assertTrue(activity.binding.driveLabels.isShown() && activity.binding.rightAccuracyValue.getWidth() > 0);
        assertTrue(labels[1] + activity.binding.driveLabels.getHeight() <= sheet[1]);
    }

    /** Taps the club selector and hands back the picker it opened for result, checked to be the club picker for 9999. */
    private static IntentForResult openPicker(ClubTrackActivity activity) {
        activity.binding.clubSelector.performClick();
        IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ClubSelectionActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(9999, picker.requestCode);
        return picker;
    }
}
