/*
 * Robolectric tests that open the leaderboard comments screen with a tournament passed as the
 * "extra.leaderboard" extra, send comments through its input, and then read the local server's
 * comment endpoint for that tournament to check what was stored. Each wait idles the main looper
 * up to 200 times at 50 ms, about 10 seconds, so background replies can reach the screen. The
 * second test runs under phone qualifiers and checks, from on-screen rectangles, where the rows
 * lie relative to the input bar.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LeaderboardCommentsActivityTest extends SignedInAppScreens {

    /**
     * A tournament's comments (as its leaderboard's comments badge opens them): a comment typed and sent is kept on the
     * back end as typed, and the screen, opened again, lists it from there under the event's header.
     */
    @Test
    public void aSentCommentReachesTheBackEndAndIsListed() throws Exception {
        LeaderboardDTO tournament = tournament("");
        // The same intent is launched twice, so the second screen asks the server for the same
        // tournament id.
        Intent comments = new Intent(app, LeaderboardCommentsActivity.class).putExtra("extra.leaderboard", tournament);
        LeaderboardCommentsActivity activity = launch(comments);
        assertEquals(activity.getString(R.string.challenge_comments), activity.getSupportActionBar().getTitle());
        assertEquals("Cedar Hollow Golf Club - North", activity.mCourseNameTextView.getText().toString());
        assertEquals("Club championship", activity.mEventNameTextView.getText().toString());

        activity.mInputCommentMessage.setText("Walter, that 3 on the first was pure luck");
        activity.mSendComment.performClick();
        // The send button is treated as hidden while a send is in flight; its return to VISIBLE
        // ends the wait.
        for (int i = 0; i < 200 && activity.mSendComment.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A cleared input means the screen handled the send as a success.
        assertEquals("", activity.mInputCommentMessage.getText().toString());
        // The endpoint is read straight from the server, not through the app, so the stored body
        // is checked apart from what the screen shows.
        String held = new String(new URL("http://127.0.0.1:" + server.port() + "/gcs-golfcommunity/api/v2/leaderboard/"
                + tournament.id + "/comment").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("Walter, that 3 on the first was pure luck", JsonParser.parseString(held).getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("commentBody").getAsString());

        // A fresh launch can only list the comment by loading it from the server.
        LeaderboardCommentsActivity again = launch(comments);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.contains("Walter, that 3 on the first was pure luck"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // The list is rebuilt on each pass, so texts from an earlier pass are dropped.
            shown = texts(again.mRecyclerView, new ArrayList<>());
        }
        assertTrue(shown.contains("Walter, that 3 on the first was pure luck"));
    }

    /**
     * On a 360x640dp phone, two comments sent with finger taps show in the comments list, above the bar at the screen's
     * foot; a blank one is not sent.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void postedCommentsShowInTheListAboveTheBar() throws Exception {
        home();
        LeaderboardDTO tournament = tournament("");
        LeaderboardCommentsActivity activity = launch(new Intent(app, LeaderboardCommentsActivity.class)
                .putExtra("extra.leaderboard", tournament));
        List<String> posted = List.of("Morven, that 3 on the second was class", "Greens ran quick after the frost");
        // The whitespace-only third entry is why the server must hold exactly 2 rows below.
        for (String comment : List.of(posted.get(0), posted.get(1), "   ")) {
            activity.mInputCommentMessage.setText(comment);
            // Unlike performClick, a tap goes through touch dispatch, so it fails if another view
            // covers the button.
            tapOnScreen(activity.mSendComment);
            for (int i = 0; i < 200 && activity.mSendComment.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        }
        String held = new String(new URL("http://127.0.0.1:" + server.port() + "/gcs-golfcommunity/api/v2/leaderboard/"
                + tournament.id + "/comment").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(2, JsonParser.parseString(held).getAsJsonObject().get("totalRows").getAsInt());

        Rect bar = new Rect(), row = new Rect();
        assertTrue(activity.mInputCommentMessage.getGlobalVisibleRect(bar));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < activity.mRecyclerView.getChildCount(); i++) {
            View item = activity.mRecyclerView.getChildAt(i);
            // A row counts only if it is fully visible and ends at or above the bar's top. For
            // example, a 48 px row with only 30 px visible is skipped.
            if (item.getGlobalVisibleRect(row) && row.height() == item.getHeight() && row.bottom <= bar.top) {
                texts(item, shown);
            }
        }
        // The collected texts become the failure message.
        assertTrue(shown.toString(), shown.containsAll(posted));
    }
}
