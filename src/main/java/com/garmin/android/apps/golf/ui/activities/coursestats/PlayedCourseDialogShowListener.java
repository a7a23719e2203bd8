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

/**
 * When the dialog shows, this lets the title wrap over several lines and gives list items content
 * descriptions. Titles and descriptions are matched by position.
 */
public final class PlayedCourseDialogShowListener implements DialogInterface.OnShowListener {
    public final PlayedCourseStatsDetailsActivity activity;
    public final ArrayList descriptions;
    public final ArrayList titles;

    public PlayedCourseDialogShowListener(PlayedCourseStatsDetailsActivity playedCourseStatsDetailsActivity, ArrayList arrayList, ArrayList arrayList2) {
        this.activity = playedCourseStatsDetailsActivity;
        this.descriptions = arrayList;
        this.titles = arrayList2;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ArrayList arrayList = this.titles;
        PlayedCourseStatsDetailsActivity playedCourseStatsDetailsActivity = this.activity;
        AppCompatDialog appCompatDialog = playedCourseStatsDetailsActivity.dialog;
        if (appCompatDialog != null) {
            // If the title view is not found, wrapping is skipped and tagging still proceeds.
            TextView textView = (TextView) appCompatDialog.findViewById(R.id.alertTitle);
            if (textView != null) {
                textView.setSingleLine(false);
            }
        }
        AlertDialog alertDialog = playedCourseStatsDetailsActivity.dialog;
        // A null dialog, list or child sequence ends the method with nothing tagged.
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
        // The index counts only children that pass the filter. Titles must be in the same order as
        // the filtered children.
        FilteringSequence filtered = SequencesKt.h(children, new CoursestatsSwitchLambda(0));
        int i2 = 0;
        FilteringSequence$iterator$1 it = new FilteringSequence$iterator$1(filtered);
        // Gives each list item whose text matches its title the matching content description.
        while (it.hasNext()) {
            Object next = it.next();
            int i3 = i2 + 1;
            TextView textView2 = null;
            // The index goes negative only on int overflow, and that branch ends in a throw.
            if (i2 < 0) {
                CollectionsKt.Q0();
                throw null;
            }
            View view = (View) next;
            if (view instanceof TextView) {
                textView2 = (TextView) view;
            }
            if (textView2 != null) {
                ArrayList arrayList2 = this.descriptions;
                // The size check covers descriptions shorter than the list. Titles is indexed at
                // the same position, so it must hold at least as many entries as descriptions.
                // Items whose text does not match keep their existing description.
                if (i2 < arrayList2.size() && textView2.getText().equals(arrayList.get(i2))) {
                    textView2.setContentDescription((CharSequence) arrayList2.get(i2));
                }
            }
            i2 = i3;
        }
    }
}
