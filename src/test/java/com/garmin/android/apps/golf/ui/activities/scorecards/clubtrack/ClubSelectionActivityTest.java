/*
 * Feeds the club picker its clubs and prior selection through intent extras, drives it with
 * touches and the Apply menu item, and reads the result from the activity's shadow. An empty club
 * list covers the empty state, where Apply answers with the single id "-1". Two clubs cover the
 * list, whose first row is the "all clubs" entry. Taps go through real touch events and a looper
 * idle so the toggles' own listeners run, and rows are read by position from the recycler view's
 * attached children.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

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
        // The empty state replaces the list rather than showing alongside it.
        assertEquals(View.GONE, activity.binding.recyclerViewLayout.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.golf_lbl_no_clubs),
                ((TextView) emptyState.findViewById(R.id.title_view)).getText().toString());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        // clickMenuItem is true only when the activity handled the Apply item.
        assertTrue(shadow.clickMenuItem(R.id.action_apply));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // With no clubs the result still holds one entry, "-1", the same value the club track test
        // reads back as the "all clubs" set.
        assertEquals(Collections.singletonList("-1"), shadow.getResultIntent().getStringArrayListExtra("SELECTED_CLUB_IDS"));
    }

    /** Club picker with the scene's clubs: "All clubs" comes first and is on; tapping two clubs replaces it, and Apply hands back their ids. */
    @Test
    public void pickedClubsAreHandedBack() throws Exception {
        ArrayList<PlayerClubDTO> clubs = new ArrayList<>(Arrays.asList(club(12L, "Gamer Driver", 1), club(31L, "Old Putter", 23)));
        Intent intent = new Intent(app, ClubSelectionActivity.class)
                .putParcelableArrayListExtra("PLAYER_CLUBS", clubs)
                .putStringArrayListExtra("SELECTED_CLUB_IDS", new ArrayList<>());
        ClubSelectionActivity activity = launch(intent);
        RecyclerView list = activity.binding.recyclerViewLayout.recyclerView;
        // Two clubs give three rows: "all clubs" at position 0, then the clubs in the order given.
        assertEquals(3, list.getChildCount());
        assertEquals(Arrays.asList(activity.getString(R.string.golf_lbl_all_clubs), "Gamer Driver", "Old Putter"),
                Arrays.asList(name(list, 0), name(list, 1), name(list, 2)));
        // Club type 23 shows in the type column as the putter abbreviation.
        assertEquals(activity.getString(R.string.club_type_putter_abbrev),
                ((TextView) list.getChildAt(2).findViewById(R.id.clubType)).getText().toString());
        assertTrue(toggle(list, 0).isChecked());

        // Tapping a club turns it on and turns "all clubs" off, and the second tap adds to the
        // first rather than replacing it, so the rows read false, true, true.
        tap(toggle(list, 1));
        tap(toggle(list, 2));
        assertEquals(Arrays.asList(false, true, true),
                Arrays.asList(toggle(list, 0).isChecked(), toggle(list, 1).isChecked(), toggle(list, 2).isChecked()));

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(shadow.clickMenuItem(R.id.action_apply));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The ids are compared as sets because only membership is checked; they come back as the
        // strings "12" and "31" of the long ids.
        assertEquals(new HashSet<>(Arrays.asList("12", "31")),
                new HashSet<>(shadow.getResultIntent().getStringArrayListExtra("SELECTED_CLUB_IDS")));
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.clubName)).getText().toString();
    }

    private static ToggleButton toggle(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.selection);
    }

    /** A finger's tap: down and up on the view, then the main looper runs what the tap posted. */
    private static void tap(View view) {
        // Both events share one down time, and the up event is stamped 50 ms later so the pair
        // reads as a short press at point (1, 1) inside the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a club with just the id the picker hands back and the name and type its rows display.
     */
    private static PlayerClubDTO club(long id, String name, int type) {
        PlayerClubDTO club = new PlayerClubDTO();
        club.setId(id);
        club.setName(name);
        club.setClubTypeId(type);
        return club;
    }
}
