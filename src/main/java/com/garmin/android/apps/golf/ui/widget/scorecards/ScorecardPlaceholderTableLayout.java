package com.garmin.android.apps.golf.ui.widget.scorecards;

import androidx.fragment.app.FragmentActivity;

/**
 * An empty placeholder table layout for scorecards.
 */
public class ScorecardPlaceholderTableLayout extends ScorecardTableLayout {

    /**
     * Adds no rows or behavior of its own beyond ScorecardTableLayout.
     */
    public ScorecardPlaceholderTableLayout(FragmentActivity context) {
        super(context);
    }
}
