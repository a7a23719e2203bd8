package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.ArrayList;

public class LeaderboardCommentsActivityTest extends SignedInAppScreens {

    /**
     * A tournament's comments badge opens its comments under the event's header; a comment whose sending fails (the
     * golf-community call stops for want of the OAuth1 consumer key) stays typed, behind an error dialog.
     */
    @Test
    public void commentsOpenUnderTheTournamentAndAFailedCommentStaysTyped() throws Exception {
        LeaderboardDTO tournament = new LeaderboardDTO();
        tournament.id = 11L;
        tournament.name = "Club championship";
        tournament.courseName = "Pebble Beach Golf Links";
        tournament.roundType = "BACK_9";
        tournament.accessType = "PRIVATE";
        tournament.startTime = DateTime.now().minusHours(3);
        tournament.finishTime = tournament.startTime.plusDays(1);
        LeaderboardCommentsActivity activity = launch(new Intent(app, LeaderboardCommentsActivity.class)
                .putExtra("extra.leaderboard", tournament));
        assertEquals(activity.getString(R.string.challenge_comments), activity.getSupportActionBar().getTitle());
        assertEquals("Pebble Beach Golf Links", activity.mCourseNameTextView.getText().toString());
        assertEquals("Club championship", activity.mEventNameTextView.getText().toString());
        assertEquals(activity.getString(R.string.golf_lbl_round_type) + ": " + activity.getString(R.string.golf_round_type_back_9),
                activity.mRoundTypeTextView.getText().toString());
        assertTrue(texts(activity.mRecyclerViewEmptyState, new ArrayList<>()).contains(activity.getString(R.string.leaderboard_no_comments)));

        activity.mInputCommentMessage.setText("Great round");
        activity.mSendComment.performClick();
        errorDialog(activity);
        assertEquals("Great round", activity.mInputCommentMessage.getText().toString());
        assertEquals(View.VISIBLE, activity.mSendingCommentProgressBar.getVisibility());
    }
}
