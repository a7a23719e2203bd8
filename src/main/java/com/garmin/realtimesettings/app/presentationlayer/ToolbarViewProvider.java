/*
 * Looks up one toolbar-related view in the activity, chosen by kind, and returns it as an Object
 * for the caller to cast.
 */
package com.garmin.realtimesettings.app.presentationlayer;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import com.garmin.realtimesettings.app.baseviews.views.StyledTextView;

import kotlin.jvm.functions.Function0;

public final class ToolbarViewProvider implements Function0 {
    // Selects which toolbar view invoke() looks up.
    public final int kind;
    public final SettingsBaseActivity activity;

    public ToolbarViewProvider(SettingsBaseActivity settingsBaseActivity, int kind) {
        this.kind = kind;
        this.activity = settingsBaseActivity;
    }

    /**
     * Kinds 0 to 4 map to the toolbar, title text, left text, start guideline and end guideline;
     * any other value, such as 5 or -1, returns the action bar divider as an uncast View.
     */
    public final Object invoke() {
        int kind = this.kind;
        SettingsBaseActivity settingsBaseActivity = this.activity;
        switch (kind) {
            case 0: {
                // findViewById returns null when the id is absent from the current layout, and the
                // cast passes null through, so call this only after the content view is set.
                return (Toolbar) settingsBaseActivity.findViewById(com.garmin.android.apps.golf.R.id.toolbar);
            }
            case 1: {
                return (StyledTextView) settingsBaseActivity.findViewById(com.garmin.android.apps.golf.R.id.toolbar_title_text_view);
            }
            case 2: {
                return (StyledTextView) settingsBaseActivity.findViewById(com.garmin.android.apps.golf.R.id.toolbar_left_text_view);
            }
            case 3: {
                return (Guideline) settingsBaseActivity.findViewById(com.garmin.android.apps.golf.R.id.toolbar_start_guideline);
            }
            case 4: {
                return (Guideline) settingsBaseActivity.findViewById(com.garmin.android.apps.golf.R.id.toolbar_end_guideline);
            }
            default: {
                return settingsBaseActivity.findViewById(com.garmin.android.apps.golf.R.id.action_bar_divider);
            }
        }
    }
}
