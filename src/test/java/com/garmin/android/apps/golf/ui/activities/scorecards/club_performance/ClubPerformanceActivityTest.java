package com.garmin.android.apps.golf.ui.activities.scorecards.club_performance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.compose.ui.semantics.SemanticsActions;

import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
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
