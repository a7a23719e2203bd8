package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardCommentsActivityTest extends SignedInAppScreens {

    /**
     * A tournament's comments (as its leaderboard's comments badge opens them) list the comments on the back end under
     * the event's header; a comment that can't be sent (the back end can't be reached) stays typed, behind an error
     * dialog.
     */
    @Test
    public void commentsOfATournamentAreListedAndAnUnsentCommentStaysTyped() throws Exception {
        LeaderboardDTO tournament = tournament("");
        post("/gcs-golfcommunity/api/v2/leaderboard/" + tournament.id + "/comment", "{\"commentBody\": \"Greens were quick\"}");
        LeaderboardCommentsActivity activity = launch(new Intent(app, LeaderboardCommentsActivity.class)
                .putExtra("extra.leaderboard", tournament));
        assertEquals(activity.getString(R.string.challenge_comments), activity.getSupportActionBar().getTitle());
        assertEquals("Cedar Hollow Golf Club - North", activity.mCourseNameTextView.getText().toString());
        assertEquals("Club championship", activity.mEventNameTextView.getText().toString());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.contains("Greens were quick"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = texts(activity.mRecyclerView, new ArrayList<>());
        }
        assertTrue(shown.contains("Greens were quick"));

        server.stop();
        activity.mInputCommentMessage.setText("Great round");
        activity.mSendComment.performClick();
        errorDialog(activity);
        assertEquals("Great round", activity.mInputCommentMessage.getText().toString());
        assertEquals(View.VISIBLE, activity.mSendingCommentProgressBar.getVisibility());
    }
}
