/*
 * When the played-course stats dialog appears, this lets its title wrap and gives list item views
 * accessibility descriptions. The titles and descriptions lists are parallel: entry i of each
 * belongs to the same item. It reads the activity's dialog field rather than the DialogInterface
 * passed in, so it does nothing when that field is null.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewGroupKt;

import com.garmin.android.apps.golf.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.FilteringSequence$iterator$1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class PlayedCourseDialogShowListener implements DialogInterface.OnShowListener {
    public final PlayedCourseStatsDetailsActivity activity;
    public final ArrayList descriptions;
    public final ArrayList titles;

    public PlayedCourseDialogShowListener(PlayedCourseStatsDetailsActivity activity, ArrayList descriptions, ArrayList titles) {
        this.activity = activity;
        this.descriptions = descriptions;
        this.titles = titles;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatDialog appCompatDialog = this.activity.dialog;
        if (appCompatDialog != null) {
            TextView titleView = (TextView) appCompatDialog.findViewById(R.id.alertTitle);
            if (titleView != null) {
                // Turning single-line off lets a long title wrap onto several lines.
                titleView.setSingleLine(false);
            }
        }
        AlertDialog alertDialog = this.activity.dialog;
        if (alertDialog == null) {
            return;
        }
        ListView listView = alertDialog.getListView();
        if (listView == null) {
            return;
        }
        Sequence<View> children = ViewGroupKt.getChildren(listView);
        if (children == null) {
            return;
        }
        FilteringSequence filtered = SequencesKt.h(children, new CoursestatsSwitchLambda(0));
        // Counts only the children that pass the filter, so index is an item's position among the
        // filtered children, not among all children.
        int index = 0;
        FilteringSequence$iterator$1 it = new FilteringSequence$iterator$1(filtered);
        // Gives each list item whose text matches its title the matching content description.
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            TextView itemText = null;
            if (index < 0) {
                CollectionsKt.Q0();
                throw null;
            }
            View view = (View) next;
            if (view instanceof TextView) {
                // A child that is not a TextView is skipped but still advances index.
                itemText = (TextView) view;
            }
            if (itemText != null) {
                // Only descriptions bounds the index, so titles must be at least as long. For
                // example, with 3 descriptions the item at index 3 is skipped, and an item whose
                // text differs from titles.get(index) keeps its old description.
                if (index < this.descriptions.size() && itemText.getText().equals(this.titles.get(index))) {
                    itemText.setContentDescription((CharSequence) this.descriptions.get(index));
                }
            }
            index = nextIndex;
        }
    }
}
