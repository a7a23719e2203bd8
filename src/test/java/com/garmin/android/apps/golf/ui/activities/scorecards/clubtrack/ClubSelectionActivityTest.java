package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ClubSelectionActivityTest extends StartedAppScreens {

    /** Club picker as the club track screen opens it for a scene without clubs: empty state, and Apply hands back "all clubs". */
    @Test
    public void noClubsShowsTheEmptyStateAndAppliesAllClubs() throws Exception {
        Intent intent = new Intent(app, ClubSelectionActivity.class)
                .putParcelableArrayListExtra("PLAYER_CLUBS", new ArrayList<PlayerClubDTO>())
                .putStringArrayListExtra("SELECTED_CLUB_IDS", new ArrayList<>());
        ClubSelectionActivity activity = launch(intent);
        assertEquals(activity.getString(R.string.golf_select_club), activity.getTitle().toString());
        View emptyState = activity.binding.recyclerViewLayout.emptyStateView;
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        assertEquals(View.GONE, activity.binding.recyclerViewLayout.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.golf_lbl_no_clubs),
                ((TextView) emptyState.findViewById(R.id.title_view)).getText().toString());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(shadow.clickMenuItem(R.id.action_apply));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Collections.singletonList("-1"), shadow.getResultIntent().getStringArrayListExtra("SELECTED_CLUB_IDS"));
    }
}
