package com.garmin.android.apps.golf.ui.activities.playcourse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class PlayCourseConfigOptionsActivityTest extends StartedAppScreens {

    /** Round settings: the picked tee is shown, and a round type chosen there goes back to the tee screen on back. */
    @Test
    public void chosenRoundTypeGoesBackWithTheTee() throws Exception {
        try (GolfServiceSession session = new GolfServiceSession()) {
            GolfCourseDetailsDTO course = session.course(1001);
            TeeboxDTO tee = course.Teeboxes[0];
            // As the tee box screen starts it for a full round.
            PlayCourseConfigOptionsActivity activity = launch(new Intent(app, PlayCourseConfigOptionsActivity.class)
                    .putExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_DETAILS, course)
                    .putExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_TEEBOX, tee));
            GolfServiceSession.waitFor("the social profile never reached the screen", () -> activity.socialProfile != null);
            assertEquals(tee.Name, activity.mTeeBox.getText().toString());
            assertEquals(app.getString(R.string.golf_round_type_all_holes), activity.mRoundTypeTextView.getText().toString());

            activity.mRoundTypeLayout.performClick();
            ListView types = activity.getRoundTypeDialog().getListView();
            types.performItemClick(types.getChildAt(1), 1, 1);
            ShadowLooper.idleMainLooper();
            assertEquals(app.getString(R.string.golf_round_type_front_9), activity.mRoundTypeTextView.getText().toString());

            activity.getOnBackPressedDispatcher().onBackPressed();
            ShadowActivity shadow = Shadows.shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent result = shadow.getResultIntent();
            assertEquals("FRONT_9", result.getStringExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_ROUND_TYPE));
            TeeboxDTO kept = result.getParcelableExtra(PlayCourseConfigOptionsActivity.EXTRA_COURSE_TEEBOX);
            assertEquals(tee.Name, kept.Name);
            assertEquals(activity.shareScorecardSetting(),
                    result.getIntExtra(PlayCourseConfigOptionsActivity.EXTRA_SHARE_SCORECARD, -1));
        }
    }
}
