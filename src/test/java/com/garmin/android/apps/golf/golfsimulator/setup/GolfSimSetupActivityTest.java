package com.garmin.android.apps.golf.golfsimulator.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel;
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerRepository;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class GolfSimSetupActivityTest extends SignedInAppScreens {

    /** Simulator set-up: a saved guest waits on the bench; tapped, it joins the starters that Continue keeps. */
    @Test
    public void benchedGuestTappedJoinsTheStarters() throws Exception {
        GolfSimPlayerModel guest = GolfSimPlayerModel.newGuestPlayer("Sam Snead");
        GolfSimPlayerRepository.INSTANCE.savePlayer(guest);
        // As the start screen's simulator tile shows it (StartActivityNavigation).
        GolfSimSetupActivity.show(app, Intent.FLAG_ACTIVITY_NEW_TASK);
        GolfSimSetupActivity activity = launch(Shadows.shadowOf(app).getNextStartedActivity());
        SelectPlayersFragment players = (SelectPlayersFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.generic_frame_layout);
        RecyclerView bench = players.requireView().findViewById(R.id.bench_player_list)
                .findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && bench.getAdapter().getItemCount() == 0; i++) {
            // The set-up reads the saved players on the repository's background thread.
            GolfSimPlayerRepository.INSTANCE.retrievePlayers();
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, bench.getAdapter().getItemCount());
        assertFalse(players.requireView().findViewById(R.id.continue_with_players).isEnabled());

        bench.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_row_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, bench.getAdapter().getItemCount());
        assertTrue(players.requireView().findViewById(R.id.continue_with_players).performClick());
        assertEquals("Sam Snead", activity.getStarters().get(0).getName());
        assertEquals(1, activity.getStarters().size());
    }
}
