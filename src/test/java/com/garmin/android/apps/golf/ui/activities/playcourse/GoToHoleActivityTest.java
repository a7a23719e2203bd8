package com.garmin.android.apps.golf.ui.activities.playcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class GoToHoleActivityTest extends StartedAppScreens {

    /**
     * Go to hole (nothing in the code starts it; opened from the extras it reads): the grid shows each hole with its
     * par, and picking one hands its index back to the screen that asked.
     */
    @Test
    public void pickingAHoleHandsItsIndexBack() throws Exception {
        GoToHoleActivity screen = launch(new Intent(app, GoToHoleActivity.class)
                .putExtra("EXTRA_HOLE_MAP_URIS", new String[] {"hole1.png", "hole2.png"})
                .putExtra("EXTRA_HOLE_PARS", new short[] {4, 3}));
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        GolfServiceSession.waitFor("the grid showed no holes", () -> grid.findViewHolderForAdapterPosition(1) != null);
        assertTrue(texts(grid, new ArrayList<>()).toString(), texts(grid, new ArrayList<>()).contains("2"));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity shown = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shown.getResultCode());
        assertEquals(1, shown.getResultIntent().getIntExtra("extra.hole.index", -1));
        assertTrue(screen.isFinishing());
    }
}
