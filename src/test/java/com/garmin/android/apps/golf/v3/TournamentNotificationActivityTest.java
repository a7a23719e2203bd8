/*
 * Three Robolectric tests follow a tournament from its push or its saved record on the back end
 * into the app's screens. The first test hands an invitation payload to
 * TournamentPushNotificationHandler. It then opens the posted notification's saved intent and
 * reads the start intent that the closing screen leaves behind. The second test saves two
 * tournaments through the back end's HTTP API and follows the started activities from the
 * notification down to LeaderboardActivity. There it declines one invitation and checks the result
 * both on the back end and on home. The third test polls the Room database off the main thread
 * until home's start has stored the tournament's course.
 */
package com.garmin.android.apps.golf.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.CourseDetailsEntity;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardActivity;
import com.garmin.android.apps.golf.util.pushnotifications.TournamentPushNotificationHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TournamentNotificationActivityTest extends SignedInAppScreens {

    /**
     * A tournament invitation push: its notification opens TournamentNotificationActivity, which closes and, with the
     * home screen not running, starts the app at the invitation's leaderboard.
     */
    @Test
    public void invitationNotificationOpensTheAppAtItsLeaderboard() throws Exception {
        // The permission is granted before the push is handled, because the lookup below reads the
        // first posted notification and throws if none was posted.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Only leaderboardId is checked later: the string "4242" has to come back as the long
        // extra 4242.
        new TournamentPushNotificationHandler().handleNotification("pn_golf_tournament_invitation",
                Map.of("leaderboardId", "4242", "tournamentName", "Club championship", "courseName", "Pebble Beach",
                        "fullName", "Pat Golfer", "playDate", "May 1", "playTime", "9:30 AM"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        // The PendingIntent's saved intent is what a tap would send, so launching it stands in for
        // the user's tap.
        Intent opened = Shadows.shadowOf(notification.contentIntent).getSavedIntent();

        Activity activity = launch(opened);
        // Idling runs the work the screen posted, so its finish and its next start have happened
        // before the assertions.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        // The -1 defaults make a missing extra fail the test instead of matching a zero.
        assertEquals(4242L, next.getLongExtra("EXTRA_LEADERBOARD_ID", -1));
        assertEquals(3, next.getIntExtra("EXTRA_LEADERBOARD_CONTENT_TYPE", -1));
    }

    /**
     * Two other players' tournaments that invite the user, as their apps save them on the back end: the tap on one's
     * invitation push opens the app on the upcoming events, which list both; its Decline, tapped and confirmed, declines
     * the invitation on the back end and takes the tournament off the list, and home's Up next no longer offers it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void invitationIsListedAmongUpcomingEventsAndDeclinedThere() throws Exception {
        // This profile id is used both as an invitee in the saved tournaments and to pick the
        // user's own entry out of the back end's reply.
        long me = UserBizMgr.getSignedInUserProfileIDFromCache();
        // A start 30 days ahead keeps the tournament among the upcoming events, and both the owner
        // 5150 and the user are listed as INCLUDED invitees.
        String saved = post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Crail Winter Foursomes\", "
                + "\"courseGlobalId\": 1001, \"roundType\": \"ALL\", \"startDate\": \"" + LocalDate.now().plusDays(30)
                + "\", \"startHour\": 8, \"ownerProfileID\": 5150, \"invitees\": [{\"playerProfileId\": 5150, "
                + "\"playerName\": \"Ailsa Brodie\", \"status\": \"INCLUDED\"}, {\"playerProfileId\": " + me
                + ", \"status\": \"INCLUDED\"}]}");
        // The reply nests the new id under "leaderboard"; it becomes the push's leaderboardId and
        // the path of the GET request further down.
        long id = JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("leaderboard").get("id").getAsLong();
        // The second tournament starts a day later and gives its invitees no status; it must stay
        // listed after the decline, so the list wait below keys on it.
        post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Elie Spring Stableford\", \"courseGlobalId\": 1001, "
                + "\"roundType\": \"ALL\", \"startDate\": \"" + LocalDate.now().plusDays(31) + "\", \"startHour\": 9, "
                + "\"ownerProfileID\": 5160, \"invitees\": [{\"playerProfileId\": 5160, \"playerName\": \"Euan Cargill\"}, "
                + "{\"playerProfileId\": " + me + "}]}");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new TournamentPushNotificationHandler().handleNotification("pn_golf_tournament_invitation",
                Map.of("leaderboardId", String.valueOf(id), "tournamentName", "Crail Winter Foursomes",
                        "courseName", "Cedar Hollow Golf Club - North", "fullName", "Ailsa Brodie", "playDate", "Jan 16",
                        "playTime", "8:00 AM"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Opening the first notification's saved intent stands in for the user tapping the
        // invitation.
        launch(Shadows.shadowOf(Shadows.shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
        ShadowLooper.idleMainLooper();
        // The screen the notification opened has started a next activity, which is launched in
        // turn and goes on to start others.
        launch(Shadows.shadowOf(app).getNextStartedActivity());
        Intent events = null;
        // This waits up to 400 rounds of 50 ms each, about 20 s. getNextStartedActivity removes
        // each intent it returns, so starts that are not LeaderboardActivity are dropped.
        for (int i = 0; i < 400 && events == null; i++) {
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && LeaderboardActivity.class.getName().equals(next.getComponent().getClassName())) {
                events = next;
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the tap opened no leaderboard", events != null);
        // This is the same content type 3 as in the first test, but under the key that
        // LeaderboardActivity reads.
        assertEquals(3, events.getIntExtra("extra.content.type", -1));
        LeaderboardActivity activity = launch(events);
        // a new user's name prompt covers the screen until it is answered
        AppWindows.waitFor(activity.getString(R.string.title_name_confirmation));
        // The typed name and Continue answer the prompt, so the list beneath it can be reached.
        ComposeNodes.type(activity, "Pat Golfer");
        AppWindows.click(activity.getString(R.string.lbl_common_continue));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Each check collects the list's texts into a fresh list and waits up to 200 × 50 ms for
        // the later tournament to appear.
        for (int i = 0; i < 200 && !texts(list, new ArrayList<>()).contains("Elie Spring Stableford"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View row = null;
        // Only the rows currently attached as children are scanned. The row that contains the
        // Crail name is kept, and if several match, the last one wins.
        for (int c = 0; c < list.getChildCount(); c++) {
            if (texts(list.getChildAt(c), new ArrayList<>()).contains("Crail Winter Foursomes")) {
                row = list.getChildAt(c);
            }
        }
        // One assertion covers both failures: the Crail row missing, or the Elie tournament not
        // listed.
        assertTrue("both invitations are not among the upcoming events", row != null
                && texts(list, new ArrayList<>()).contains("Elie Spring Stableford"));
        // The row's oval button opens a dialog, and its positive button confirms the decline.
        tapOnScreen(row.findViewById(R.id.oval_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The loop idles up to 200 times while the declined tournament is still shown.
        for (int i = 0; i < 200 && texts(list, new ArrayList<>()).contains("Crail Winter Foursomes"); i++) {
            AppWindows.idle();
        }
        // Keeping only the texts that end in a tournament's last word drops the other row texts.
        // Equality then demands exactly one tournament left, the Elie one.
        assertEquals(List.of("Elie Spring Stableford"), texts(list, new ArrayList<>()).stream()
                .filter(text -> text.endsWith("Foursomes") || text.endsWith("Stableford")).toList());

        // The tournament is read straight from the local server on server.port(), so the check
        // does not go through the app.
        String held = new String(new URL("http://127.0.0.1:" + server.port() + "/gcs-golfcommunity/api/v2/tournament/" + id)
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        String status = null;
        // The invitees sit in an array under an "invitees" object. If no entry matches the user,
        // status stays null and the assertion fails.
        for (JsonElement invitee : JsonParser.parseString(held).getAsJsonObject().getAsJsonObject("invitees")
                .getAsJsonArray("invitees")) {
            if (invitee.getAsJsonObject().get("playerProfileId").getAsLong() == me) {
                status = invitee.getAsJsonObject().get("status").getAsString();
            }
        }
        assertEquals("DECLINED", status);

        closedAtTheEnd(start(new Intent(app, MainActivity.class)));
        // Waiting for the kept tournament first makes sure Up next has loaded before the declined
        // one's absence is checked.
        AppWindows.waitFor("Elie Spring Stableford");
        assertFalse(AppWindows.texts().contains("Crail Winter Foursomes"));
    }

    /** The user's own tournament starting within the hour: the home's start finds it open and fetches its course. */
    @Test
    public void ownTournamentStartingWithinTheHourHasItsCourseFetchedAtHomeStart() throws Exception {
        // This startDate is a full instant 30 minutes ahead rather than a date, and the tournament
        // has no owner or invitees, so it counts as the user's own.
        post("/gcs-golfcommunity/api/v2/tournament", "{\"name\": \"Anstruther Evening Medal\", \"courseGlobalId\": 1001, "
                + "\"roundType\": \"ALL\", \"startDate\": \"" + Instant.now().plus(30, ChronoUnit.MINUTES) + "\"}");
        String me = String.valueOf(UserBizMgr.getSignedInUserProfileIDFromCache());
        // The course row is looked up by global id "1001" and by the user's profile id, both as
        // strings.
        Callable<CourseDetailsEntity> cached = () -> GolfDatabase.getDatabase(app).getCourseDetailsDAO().getCourseDetail("1001", me);
        // The queries run on their own single thread, because Room rejects database access on the
        // main thread unless that is allowed.
        ExecutorService db = Executors.newSingleThreadExecutor();
        home();
        // Each round submits the lookup, blocks on its result, and idles the app until a row
        // exists, for up to 200 rounds.
        for (int i = 0; i < 200 && db.submit(cached).get() == null; i++) {
            AppWindows.idle();
        }
        CourseDetailsEntity course = db.submit(cached).get();
        db.shutdown();
        assertNotNull("the tournament's course was not fetched", course);
    }
}
