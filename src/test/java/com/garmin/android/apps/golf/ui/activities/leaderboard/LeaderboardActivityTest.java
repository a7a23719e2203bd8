package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.LatestLeaderboardFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.PlayedLeaderboardFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;

public class LeaderboardActivityTest extends SignedInAppScreens {

    /**
     * The leaderboard entry opens the latest leaderboard; when its fetch fails (the golf-community call stops for want
     * of the OAuth1 consumer key) the screen shows its empty state under an error dialog.
     */
    @Test
    public void latestLeaderboardShowsItsEmptyStateWhenTheFetchFails() throws Exception {
        LeaderboardActivity.startLeaderboard(app, 0, null);
        LeaderboardActivity activity = launch(Shadows.shadowOf(app).getNextStartedActivity());
        errorDialog(activity);

        assertEquals(activity.getString(R.string.challenge_leaderboard_tab_label), activity.getSupportActionBar().getTitle());
        View empty = shown(activity, LatestLeaderboardFragment.class).requireView().findViewById(R.id.empty_state_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(texts(empty, new ArrayList<>()).contains(activity.getString(R.string.leaderboard_no_played_events_title)));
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
