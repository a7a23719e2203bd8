/*
 * Lets the Enter key activate the selected row of the opt-out fragment's list view.
 */
package com.garmin.android.gncs.settings;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyClickListener implements View.OnKeyListener {

    public final GNCSOptOutSettingsFragment optoutfragment;

    public EnterKeyClickListener(GNCSOptOutSettingsFragment fragment) {
        this.optoutfragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        GNCSOptOutSettingsFragment m = this.optoutfragment;
        // 66 is KeyEvent.KEYCODE_ENTER and action 0 is ACTION_DOWN, so one click fires per press.
        // Key-up events, other keys and an empty selection return false and leave the event
        // unconsumed.
        if (keyCode == 66) {
            switch (keyEvent.getAction()) {
                case 0:
                    View selected = m.listView.getSelectedView();
                    return selected != null && selected.performClick();
            }
        }
        return false;
    }
}
