/*
 * Launches the range-picking screen the way another screen opens it, with a set-up affinity extra
 * and the new-task flag, then waits for the list's first row to bind and checks that row's texts
 * for the driving-range title and description strings.
 */
package com.garmin.android.apps.golf.ui.activities.solrino;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SolriNoMapSelectionActivityTest extends StartedAppScreens {

    /**
     * The range picker, as the subscription screen opens it (a new task in the set-up affinity): the driving range
     * is listed with its title and description.
     */
    @Test
    public void theDrivingRangeIsListed() throws Exception {
        SolriNoMapSelectionActivity screen = launch(new Intent(app, SolriNoMapSelectionActivity.class)
                .putExtra("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.setup")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        RecyclerView ranges = screen.findViewById(R.id.driving_range_options_view);
        // The wait ends once adapter position 0 has a view holder; reading it any earlier returns
        // null and the next line would throw.
        GolfServiceSession.waitFor("no range listed", () -> ranges.findViewHolderForAdapterPosition(0) != null);
        // The row's texts are checked by containment, so the assertions hold whatever order or
        // extra labels the row has, and the whole list serves as the failure message.
        List<String> row = texts(ranges.findViewHolderForAdapterPosition(0).itemView, new ArrayList<>());
        assertTrue(row.toString(), row.contains(app.getString(R.string.golf_lbl_driving_range_title)));
        assertTrue(row.toString(), row.contains(app.getString(R.string.golf_lbl_driving_range_feature_description)));
    }
}
