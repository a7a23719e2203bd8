package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.dialog.DeclineTournamentDialogFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.LatestLeaderboardFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.PlayedLeaderboardFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.UpcomingLeaderboardFragment;
import com.garmin.android.apps.golf.util.GolfUtility;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeaderboardActivityTest extends SignedInAppScreens {

    /**
     * The leaderboard entry (as the profile screen opens it) shows the latest tournament on the back end: its players,
     * best first, with their scores to par; its comments badge opens the tournament's comments.
     */
    @Test
    public void latestLeaderboardListsItsPlayersAndScores() throws Exception {
        LeaderboardDTO tournament = tournament("");
        saveRound("\"courseGlobalId\": 1001, \"playerProfileId\": 77, \"roundPlayerName\": \"Sam Putter\", "
                + "\"startTime\": \"2026-05-01T09:00:00.000Z\", \"endTime\": \"2026-05-01T11:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 4}, {\"number\": 2, \"strokes\": 4}, {\"number\": 3, \"strokes\": 3}]");
        saveRound("\"courseGlobalId\": 1001, \"roundPlayerName\": \"Pat Golfer\", "
                + "\"startTime\": \"2026-05-01T10:00:00.000Z\", \"endTime\": \"2026-05-01T12:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 6}, {\"number\": 2, \"strokes\": 5}, {\"number\": 3, \"strokes\": 4}]");
        LeaderboardActivity.startLeaderboard(app, 0, null);
        LeaderboardActivity activity = launch(Shadows.shadowOf(app).getNextStartedActivity());

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.contains("Pat Golfer"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        List<String> expected = Arrays.asList("Sam Putter", GolfUtility.formatToPar(activity, -1),
                "Pat Golfer", GolfUtility.formatToPar(activity, 3));
        shown.retainAll(expected);
        assertEquals(expected, shown);

        View header = shown(activity, LatestLeaderboardFragment.class).getHeaderView();
        header.findViewById(R.id.comments_layout).findViewWithTag(R.layout.leaderboard_comments_badge_layout)
                .findViewById(R.id.badge_root_layout).performClick();
        Intent comments = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderboardCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(tournament.id, comments.getParcelableExtra("extra.leaderboard", LeaderboardDTO.class).id);
    }

    /** A played event opens its leaderboard headed by the event's course and round type; back closes it with no edit to hand back. */
    @Test
    public void playedEventOpensItsLeaderboard() throws Exception {
        LeaderboardDTO event = new LeaderboardDTO();
        event.id = 11L;
        event.courseGlobalId = 7001;
        event.courseName = "Pebble Beach Golf Links";
        event.roundType = "FRONT_9";
        event.accessType = "PUBLIC";
        event.startTime = DateTime.now().minusDays(9);
        event.finishTime = event.startTime.plusDays(7);
        Activity events = Robolectric.buildActivity(Activity.class).create().get();
        LeaderboardNoDrawerActivity.startLeaderboardNoDrawer(events, 1, event, null);
        LeaderboardNoDrawerActivity activity = launch(Shadows.shadowOf(events).getNextStartedActivity());
        errorDialog(activity);

        View header = shown(activity, PlayedLeaderboardFragment.class).getHeaderView();
        assertEquals("Pebble Beach Golf Links", ((TextView) header.findViewById(R.id.course_name_text_view)).getText().toString());
        assertEquals(activity.getString(R.string.golf_lbl_round_type) + ": " + activity.getString(R.string.golf_round_type_front_9),
                ((TextView) header.findViewById(R.id.event_extra_information_text_view)).getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }

    /** An invited player's tournament offers the decline button until it starts and the comments badge from then on. */
    @Test
    public void tournamentOffersDeclineBeforeItStartsAndCommentsOnceStarted() throws Exception {
        TournamentDTO tournament = new TournamentDTO();
        tournament.leaderboard = new LeaderboardDTO();
        tournament.leaderboard.id = 12L;
        tournament.leaderboard.name = "Club championship";
        tournament.leaderboard.courseName = "Pebble Beach Golf Links";
        tournament.leaderboard.roundType = "ALL";
        tournament.leaderboard.accessType = "PRIVATE";
        tournament.leaderboard.ownerProfileId = 9L;
        tournament.leaderboard.startTime = DateTime.now().plusDays(2);
        tournament.leaderboard.finishTime = tournament.leaderboard.startTime.plusDays(1);
        LeaderboardNoDrawerActivity upcoming = launch(new LeaderboardNoDrawerActivity.UpdateTournamentResultContract()
                .createIntent(app, tournament));
        errorDialog(upcoming);
        View header = shown(upcoming, UpcomingLeaderboardFragment.class).getHeaderView();
        Button decline = header.findViewById(R.id.oval_button);
        assertEquals(upcoming.getString(R.string.golf_btn_decline), decline.getText().toString());
        assertNull(header.findViewWithTag(R.layout.leaderboard_comments_badge_layout));
        decline.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(upcoming.getSupportFragmentManager().findFragmentByTag("DeclineTournamentDialog")
                instanceof DeclineTournamentDialogFragment);

        tournament.leaderboard.startTime = DateTime.now().minusHours(2);
        LeaderboardNoDrawerActivity started = launch(new LeaderboardNoDrawerActivity.UpdateTournamentResultContract()
                .createIntent(app, tournament));
        errorDialog(started);
        header = shown(started, UpcomingLeaderboardFragment.class).getHeaderView();
        assertEquals(View.GONE, header.findViewById(R.id.oval_button).getVisibility());
        header.findViewById(R.id.comments_layout).findViewWithTag(R.layout.leaderboard_comments_badge_layout)
                .findViewById(R.id.badge_root_layout).performClick();
        Intent comments = Shadows.shadowOf(started).getNextStartedActivity();
        assertEquals(LeaderboardCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(12L, comments.getParcelableExtra("extra.leaderboard", LeaderboardDTO.class).id.longValue());
    }

    /** The activity's fragment of the given type. */
    private static <T extends Fragment> T shown(LeaderboardActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
