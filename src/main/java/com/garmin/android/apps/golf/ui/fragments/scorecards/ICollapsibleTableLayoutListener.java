package com.garmin.android.apps.golf.ui.fragments.scorecards;

import androidx.annotation.NonNull;

/**
 * Told when a collapsible section of a scorecard table opens or closes, so the tables shown beside
 * it can follow.
 */
public interface ICollapsibleTableLayoutListener {

    /**
     * @param type "OPEN" or "CLOSE"
     * @param tag  the tag of the rows that make up the section
     */
    void onTableSectionChanged(@NonNull String type, @NonNull String tag);
}
