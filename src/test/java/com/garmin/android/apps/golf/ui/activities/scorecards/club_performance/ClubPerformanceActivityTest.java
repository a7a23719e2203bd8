package com.garmin.android.apps.golf.ui.activities.scorecards.club_performance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsActions;

import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executors;

public class ClubPerformanceActivityTest extends SignedInAppScreens {

    /**
     * Club stats, as the home screen's action opens them: when the clubs' refresh fails (the back end can't be
     * reached), the screen falls back to the clubs cached on the phone, listed active first, then retired.
     */
    @Test
    public void cachedClubsAreListedWhenTheRefreshFails() throws Exception {
        server.stop();
        Executors.newSingleThreadExecutor().submit(() -> GolfDatabase.getDatabase(app).getPlayerClubDAO().insert(
                PlayerClubConverter.toEntity(club(31L, "Old Putter", 23, true)),
                PlayerClubConverter.toEntity(club(12L, "Gamer Driver", 1, false)))).get();

        ClubPerformanceActivity activity = launch(new Intent(app, ClubPerformanceActivity.class));
        assertEquals(activity.getString(R.string.lbl_club_stats), activity.getTitle().toString());
        List<String> shown = shownWhen(activity, "Gamer Driver");
        ComposeNodes.find(activity, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex()))
                .getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(3);
        shown.addAll(shownWhen(activity, "Old Putter"));

        List<String> expected = Arrays.asList(activity.getString(R.string.lbl_gear_active), "Gamer Driver",
                activity.getString(R.string.lbl_gear_retired), "Old Putter");
        shown.retainAll(expected);
        assertEquals(expected, new ArrayList<>(new LinkedHashSet<>(shown)));
    }

    /**
     * Club stats from the Stats tab, over the shots of a round that the back end keeps: each club shows the average
     * and the longest of its shots, in meters, a new user's units (the driver's 200 and 240 m, the iron's 140 m).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachClubShowsTheAverageAndLongestOfItsShots() throws Exception {
        long driver = club("My driver", 1), iron = club("My 7 iron", 9);
        long round = saveRound("\"courseGlobalId\": 1001, \"startTime\": \"2026-05-01T09:00:00.000Z\", "
                + "\"holes\": [{\"number\": 1, \"strokes\": 4}, {\"number\": 2, \"strokes\": 5}]");
        put("/gcs-golfcommunity/api/v2/shot/scorecard/" + round + "/hole/1", "[" + shot(driver, 200) + ", " + shot(iron, 140) + "]");
        put("/gcs-golfcommunity/api/v2/shot/scorecard/" + round + "/hole/2", "[" + shot(driver, 240) + "]");

        ClubPerformanceActivity activity = fromStats(app.getString(R.string.lbl_club_stats));
        shownWhen(activity, "My driver");
        assertEquals(Arrays.asList("220", "240"), distances(activity, "My driver"));
        ComposeNodes.find(activity, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex()))
                .getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(2);
        shownWhen(activity, "My 7 iron");
        assertEquals(Arrays.asList("140", "140"), distances(activity, "My 7 iron"));
    }

    /** The average and longest distance shown in the row of the club. */
    private static List<String> distances(ClubPerformanceActivity activity, String club) {
        View row = (View) nameShown(activity.getWindow().getDecorView(), club).getParent();
        return Arrays.asList(((TextView) row.findViewById(R.id.avgLabel)).getText().toString(),
                ((TextView) row.findViewById(R.id.maxLabel)).getText().toString());
    }

    /** The club name view that shows the name, or null. */
    private static View nameShown(View view, String name) {
        if (view.getId() == R.id.clubName && ((TextView) view).getText().toString().equals(name)) {
            return view;
        }
        View found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) {
            found = nameShown(((ViewGroup) view).getChildAt(i), name);
        }
        return found;
    }

    /** The texts on the screen once it shows the given one, waited for up to ten seconds. */
    private static List<String> shownWhen(ClubPerformanceActivity activity, String text) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.contains(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        return shown;
    }

    private static PlayerClubDTO club(long id, String name, int type, boolean retired) {
        PlayerClubDTO club = new PlayerClubDTO();
        club.setId(id);
        club.setName(name);
        club.setClubTypeId(type);
        club.setRetired(retired);
        return club;
    }
}
