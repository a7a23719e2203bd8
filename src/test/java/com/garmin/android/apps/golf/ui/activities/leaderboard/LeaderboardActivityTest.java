/*
 * Tests the leaderboard screens against the back end the signed-in base class serves. Tournaments,
 * comments and rounds are saved with post and saveRound, and screens are launched from the intents
 * the app starts. Each test then polls the view tree, idling the main looper between passes, until
 * an expected text appears, and compares the texts it finds in screen order. The private helpers
 * build the tournament and round JSON, filter a view's texts and find a fragment by type. Two
 * tests build their DTOs locally and launch LeaderboardNoDrawerActivity without the back end's
 * data.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.dialog.DeclineTournamentDialogFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.LatestLeaderboardFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.PlayedLeaderboardFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.UpcomingLeaderboardFragment;
import com.garmin.android.apps.golf.util.GolfUtility;

import com.google.gson.JsonParser;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LeaderboardActivityTest extends SignedInAppScreens {

    /**
     * The leaderboard entry (as the profile screen opens it) shows the latest tournament on the back end: its players,
     * best first, with their scores to par; its comments badge shows the comment count, and a finger tap on it opens
     * the tournament's comments.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void latestLeaderboardListsItsPlayersAndScores() throws Exception {
        home();
        // An empty string adds no fields to the tournament; the not-ranked test passes an invitee
        // list here instead.
        LeaderboardDTO tournament = tournament("");
        // One comment is posted, which is why the badge below must read "1".
        post("/gcs-golfcommunity/api/v2/leaderboard/" + tournament.id + "/comment", "{\"commentBody\": \"Good luck all\"}");
        // Sam's strokes are 4+4+3 = 11 and Pat's are 6+5+4 = 15. With the expected -1 and +3 to
        // par, the three holes' par works out to 12, and Sam ranks first.
        saveRound("\"courseGlobalId\": 1001, \"playerProfileId\": 77, \"roundPlayerName\": \"Sam Putter\", "
                + "\"startTime\": \"2026-05-01T09:00:00.000Z\", \"endTime\": \"2026-05-01T11:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 4}, {\"number\": 2, \"strokes\": 4}, {\"number\": 3, \"strokes\": 3}]");
        saveRound("\"courseGlobalId\": 1001, \"roundPlayerName\": \"Pat Golfer\", "
                + "\"startTime\": \"2026-05-01T10:00:00.000Z\", \"endTime\": \"2026-05-01T12:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 6}, {\"number\": 2, \"strokes\": 5}, {\"number\": 3, \"strokes\": 4}]");
        // The leaderboard is started from the application context with 0 and null, so the intent
        // to launch is read from the app's shadow.
        LeaderboardActivity.startLeaderboard(app, 0, null);
        LeaderboardActivity activity = launch(Shadows.shadowOf(app).getNextStartedActivity());

        List<String> shown = new ArrayList<>();
        // Up to 200 passes of 50 ms, about ten seconds; the loop stops once Pat Golfer, the last
        // row, has appeared.
        for (int i = 0; i < 200 && !shown.contains("Pat Golfer"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        List<String> expected = Arrays.asList("Sam Putter", GolfUtility.formatToPar(activity, -1),
                "Pat Golfer", GolfUtility.formatToPar(activity, 3));
        // retainAll drops every text that is not expected but keeps the screen order, so the
        // equality checks both the rows and their best-first order.
        shown.retainAll(expected);
        assertEquals(expected, shown);

        // The badge is found by a tag equal to its layout resource id.
        View badge = shown(activity, LatestLeaderboardFragment.class).getHeaderView().findViewById(R.id.comments_layout)
                .findViewWithTag(R.layout.leaderboard_comments_badge_layout);
        assertEquals("1", ((TextView) badge.findViewById(R.id.number_of_comments)).getText().toString());
        // A finger tap on the screen is used here rather than performClick, matching the test's
        // stated tap.
        tapOnScreen(badge.findViewById(R.id.badge_root_layout));
        Intent comments = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderboardCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen must receive the same tournament under "extra.leaderboard".
        assertEquals(tournament.id, comments.getParcelableExtra("extra.leaderboard", LeaderboardDTO.class).id);
    }

    /** The classic leaderboard's row of an invited player with no round breaks "Player not ranked" between words only. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notRankedBreaksBetweenWords() throws Exception {
        home();
        // Invitee 88 has accepted but has no round, so that row shows the not-ranked text; Pat's
        // one-hole round gives the board a ranked player as well.
        tournament(", \"invitees\": [{\"playerProfileId\": 88, \"playerName\": \"Morven Hale\", \"status\": \"ACCEPTED\"}]");
        saveRound("\"courseGlobalId\": 1001, \"roundPlayerName\": \"Pat Golfer\", \"startTime\": \"2026-05-01T10:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T12:00:00.000Z\", \"holes\": [{\"number\": 1, \"strokes\": 6}]");
        LeaderboardActivity.startLeaderboard(app, 0, null);
        LeaderboardActivity activity = launch(Shadows.shadowOf(app).getNextStartedActivity());
        String notRanked = activity.getString(R.string.lbl_player_not_ranked);
        ArrayList<View> found = new ArrayList<>();
        // If the text never appears within the 200 passes, found stays empty and found.get(0)
        // throws.
        for (int i = 0; i < 200 && found.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            activity.getWindow().getDecorView().findViewsWithText(found, notRanked, View.FIND_VIEWS_WITH_TEXT);
        }
        // Native graphics and the fixed 360dp width give real text measurement, so the TextView's
        // layout has true line breaks.
        Layout lines = ((TextView) found.get(0)).getLayout();
        // Each line except the last must end just after a space. For example, "Player not " then
        // "ranked" passes, while a break inside a word fails. This assumes the view's text equals
        // the resource string exactly.
        for (int line = 0; line < lines.getLineCount() - 1; line++) {
            assertEquals(' ', notRanked.charAt(lines.getLineEnd(line) - 1));
        }
    }

    /** A played event opens its leaderboard headed by the event's course and round type; back closes it with no edit to hand back. */
    @Test
    public void playedEventOpensItsLeaderboard() throws Exception {
        // The event started nine days ago and finished two days ago, so it is a played event.
        LeaderboardDTO event = new LeaderboardDTO();
        event.id = 11L;
        event.courseGlobalId = 7001;
        event.courseName = "Pebble Beach Golf Links";
        event.roundType = "FRONT_9";
        event.accessType = "PUBLIC";
        event.startTime = DateTime.now().minusDays(9);
        event.finishTime = event.startTime.plusDays(7);
        // A plain Activity serves as the caller, so the intent that startLeaderboardNoDrawer
        // starts can be read from its shadow.
        Activity events = Robolectric.buildActivity(Activity.class).create().get();
        LeaderboardNoDrawerActivity.startLeaderboardNoDrawer(events, 1, event, null);
        LeaderboardNoDrawerActivity activity = launch(Shadows.shadowOf(events).getNextStartedActivity());
        errorDialog(activity);

        View header = shown(activity, PlayedLeaderboardFragment.class).getHeaderView();
        assertEquals("Pebble Beach Golf Links", ((TextView) header.findViewById(R.id.course_name_text_view)).getText().toString());
        // The header joins the round-type label, ": " and the FRONT_9 round-type string.
        assertEquals(activity.getString(R.string.golf_lbl_round_type) + ": " + activity.getString(R.string.golf_round_type_front_9),
                ((TextView) header.findViewById(R.id.event_extra_information_text_view)).getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        // RESULT_CANCELED is what shows that back handed no edit to the caller.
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
        // A start two days ahead makes the tournament upcoming, so the decline button is offered.
        tournament.leaderboard.startTime = DateTime.now().plusDays(2);
        tournament.leaderboard.finishTime = tournament.leaderboard.startTime.plusDays(1);
        // The screen is launched from the intent the result contract builds, as a caller
        // registered with that contract would launch it.
        LeaderboardNoDrawerActivity upcoming = launch(new LeaderboardNoDrawerActivity.UpdateTournamentResultContract()
                .createIntent(app, tournament));
        errorDialog(upcoming);
        View header = shown(upcoming, UpcomingLeaderboardFragment.class).getHeaderView();
        Button decline = header.findViewById(R.id.oval_button);
        assertEquals(upcoming.getString(R.string.golf_btn_decline), decline.getText().toString());
        // Before the start there must be no comments badge in the header.
        assertNull(header.findViewWithTag(R.layout.leaderboard_comments_badge_layout));
        decline.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(upcoming.getSupportFragmentManager().findFragmentByTag("DeclineTournamentDialog")
                instanceof DeclineTournamentDialogFragment);

        // The same DTO is moved to a start two hours ago and turned into a new intent and
        // activity; the first activity is left as it was.
        tournament.leaderboard.startTime = DateTime.now().minusHours(2);
        LeaderboardNoDrawerActivity started = launch(new LeaderboardNoDrawerActivity.UpdateTournamentResultContract()
                .createIntent(app, tournament));
        errorDialog(started);
        header = shown(started, UpcomingLeaderboardFragment.class).getHeaderView();
        // Once started, the decline button is GONE, not just disabled, while the same fragment
        // type stays shown.
        assertEquals(View.GONE, header.findViewById(R.id.oval_button).getVisibility());
        header.findViewById(R.id.comments_layout).findViewWithTag(R.layout.leaderboard_comments_badge_layout)
                .findViewById(R.id.badge_root_layout).performClick();
        Intent comments = Shadows.shadowOf(started).getNextStartedActivity();
        assertEquals(LeaderboardCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(12L, comments.getParcelableExtra("extra.leaderboard", LeaderboardDTO.class).id.longValue());
    }

    /**
     * Two finished tournaments of the user's own on the back end, and a newer one that only another player played:
     * Profile's Leaderboard card shows the user's latest one, and its toolbar's Played events lists the user's two, the
     * latest first, with course, name, end date, rank, holes played and score to par; a tap on a row opens that
     * tournament's leaderboard.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playedEventsListTheUsersTournamentsAndARowOpensItsLeaderboard() throws Exception {
        // Medal is 42 days ago, Stableford 28, and the Twilight Open 21. Only the Kingsbarns id is
        // kept, for the row-tap check.
        LocalDate medal = LocalDate.now().minusDays(42), stableford = medal.plusDays(14);
        long kingsbarns = tournament("Kingsbarns Autumn Medal", 1001, medal);
        tournament("Harbour Point Stableford", 2001, stableford);
        // Rounds without a playerProfileId count as the user's, as the Played events list below
        // bears out. Sam (77) alone plays the newest tournament, so it stays off the user's list.
        round("\"courseGlobalId\": 1001, \"roundPlayerName\": \"Pat Golfer\"", medal, 5, 5, 3);
        round("\"courseGlobalId\": 1001, \"playerProfileId\": 77, \"roundPlayerName\": \"Sam Putter\"", medal, 4, 4, 3);
        round("\"courseGlobalId\": 2001, \"roundPlayerName\": \"Pat Golfer\"", stableford, 5, 4, 4, 3);
        tournament("Cedar Hollow Twilight Open", 1001, stableford.plusDays(7));
        round("\"courseGlobalId\": 1001, \"playerProfileId\": 77, \"roundPlayerName\": \"Sam Putter\"", stableford.plusDays(7), 4);
        // Clearing the started activities after opening Profile makes the next one read the intent
        // the Leaderboard card starts.
        Activity home = home();
        AppWindows.click(home.getString(R.string.lbl_profile));
        Shadows.shadowOf(home).clearNextStartedActivities();
        AppWindows.click(home.getString(R.string.challenge_leaderboard_tab_label));
        LeaderboardActivity board = launch(Shadows.shadowOf(home).getNextStartedActivity());
        // The loop also stops if the board finishes, so the next assertion fails with a clear
        // message instead of timing out.
        for (int i = 0; i < 200 && !board.isFinishing() && !texts(board.getWindow().getDecorView(), new ArrayList<>())
                .contains("Harbour Point Links"); i++) {
            AppWindows.idle();
        }
        assertFalse("the Leaderboard card closed", board.isFinishing());
        // Harbour Point, 28 days ago, is the user's latest; the newer Twilight Open was played
        // only by Sam, so it is not shown.
        assertEquals("Harbour Point Links", ((TextView) board.findViewById(R.id.course_name_text_view)).getText().toString());
        TextView playedEvents = board.findViewById(R.id.played_events_menu_item);
        assertEquals(board.getString(R.string.played_events_option), playedEvents.getText().toString());
        tapOnScreen(playedEvents);
        for (int i = 0; i < 200 && !texts(board.getWindow().getDecorView(), new ArrayList<>()).contains("Kingsbarns Autumn Medal"); i++) {
            AppWindows.idle();
        }

        RecyclerView list = board.findViewById(R.id.recycler_view);
        String plusOne = GolfUtility.formatToPar(board, 1);
        // Stableford row: rank 1 as the only player, 4 holes played, and 5+4+4+3 = 16, which is +1
        // to a par of 15.
        assertEquals(List.of("1", "Harbour Point Links", "Harbour Point Stableford", "4", plusOne),
                shownOf(list.getChildAt(0), "1", "Harbour Point Links", "Harbour Point Stableford", "4", plusOne));
        // Kingsbarns row: rank 2 behind Sam's 11, 3 holes played, and Pat's 5+5+3 = 13, which is
        // +1 to a par of 12.
        assertEquals(List.of("2", "Cedar Hollow Golf Club - North", "Kingsbarns Autumn Medal", "3", plusOne),
                shownOf(list.getChildAt(1), "2", "Cedar Hollow Golf Club - North", "Kingsbarns Autumn Medal", "3", plusOne));
        // The row's date must start with the ended prefix and contain the day after the start,
        // written in US long form.
        String ended = ((TextView) list.getChildAt(1).findViewById(R.id.event_date_text_view)).getText().toString();
        assertTrue(ended, ended.startsWith(board.getString(R.string.played_event_ended_prefix))
                && ended.contains(medal.plusDays(1).format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US))));

        // Row 1 is Kingsbarns, so its leaderboard must carry the id saved for it.
        tapOnScreen(list.getChildAt(1));
        Intent opened = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals(kingsbarns, opened.getParcelableExtra("extra.leaderboard", LeaderboardDTO.class).id.longValue());
        LeaderboardNoDrawerActivity played = launch(opened);
        for (int i = 0; i < 200 && !texts(played.getWindow().getDecorView(), new ArrayList<>()).contains("Pat Golfer"); i++) {
            AppWindows.idle();
        }
        // Sam's 11 ranks above Pat's 13 on the Kingsbarns board, in that order.
        assertEquals(List.of("Sam Putter", GolfUtility.formatToPar(played, -1), "Pat Golfer", plusOne),
                shownOf(played.getWindow().getDecorView(), "Sam Putter", GolfUtility.formatToPar(played, -1), "Pat Golfer", plusOne));
    }

    /** The user's tournament of the name on the course, starting at noon on the day; answers its id. */
    private long tournament(String name, int course, LocalDate day) throws Exception {
        // The response body of the post is the saved tournament; its id is taken from the nested
        // leaderboard object.
        String saved = post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"" + name + "\", \"courseGlobalId\": "
                + course + ", \"roundType\": \"ALL\", \"startDate\": \"" + day + "\", \"startHour\": 12}");
        return JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("leaderboard").get("id").getAsLong();
    }

    /** A round played in the afternoon of the day, with the strokes of holes 1, 2, ... */
    private void round(String fields, LocalDate day, int... strokes) throws Exception {
        // For strokes 5, 5, 3 this builds holes numbered from 1 with those strokes; the first
        // entry gets no leading comma.
        StringBuilder holes = new StringBuilder();
        for (int h = 0; h < strokes.length; h++) {
            holes.append(h == 0 ? "" : ", ").append("{\"number\": ").append(h + 1).append(", \"strokes\": ").append(strokes[h]).append('}');
        }
        // Times carry a Z suffix, so the round runs from 13:00 to 15:00 UTC on the given day.
        saveRound(fields + ", \"startTime\": \"" + day + "T13:00:00.000Z\", \"endTime\": \"" + day + "T15:00:00.000Z\", \"holes\": [" + holes + "]");
    }

    /** The view's texts among the given ones, in the order shown. */
    private static List<String> shownOf(View view, String... expected) {
        // Order and duplicates from the view tree are kept; only texts outside the expected ones
        // are dropped.
        List<String> shown = texts(view, new ArrayList<>());
        shown.retainAll(Arrays.asList(expected));
        return shown;
    }

    /** The activity's fragment of the given type. */
    private static <T extends Fragment> T shown(LeaderboardActivity activity, Class<T> type) {
        // The first fragment of the type wins. Because the method accepts
        // LeaderboardNoDrawerActivity, that class must be a subclass of LeaderboardActivity.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // An AssertionError here fails the test with the missing fragment's name, instead of a
        // null surfacing later.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
