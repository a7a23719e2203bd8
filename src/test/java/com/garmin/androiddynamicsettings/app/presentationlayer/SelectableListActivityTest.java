package com.garmin.androiddynamicsettings.app.presentationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * SelectableListActivity, the settings library's single-choice list, opened from the extras it reads (title,
 * header, items, selected index): nothing in the app starts it.
 */
public class SelectableListActivityTest extends StartedAppScreens {

    /**
     * Job: pick one of a list. The list shows its title, header and items with the selected one marked; tapping
     * another item moves the mark, and back returns the new index.
     */
    @Test
    public void pickingAnotherItemReturnsItsIndex() throws Exception {
        ArrayList<SelectableItem> items = new ArrayList<>(List.of(new SelectableItem(1, "Fairway"),
                new SelectableItem(2, "Green")));
        Activity list = launch(new Intent(app, SelectableListActivity.class)
                .putExtra(SelectableListActivity.TITLE_KEY, "Target")
                .putExtra(SelectableListActivity.HEADER_TEXT_KEY, "Aim at")
                .putParcelableArrayListExtra(SelectableListActivity.LIST_KEY, items)
                .putExtra(SelectableListActivity.SELECTED_INDEX_KEY, 0));
        List<String> shown = texts(list.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Target", "Aim at", "Fairway", "Green")));
        RecyclerView rows = list.findViewById(R.id.selectable_list_recycler_view);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.selected_option_image_view).getVisibility());

        rows.getChildAt(1).performClick();
        Shadows.shadowOf(list.getMainLooper()).idle();
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.selected_option_image_view).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.selected_option_image_view).getVisibility());
        list.onBackPressed();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        assertEquals(1, Shadows.shadowOf(list).getResultIntent().getIntExtra(SelectableListActivity.SELECTED_INDEX_KEY, -1));
    }
}
