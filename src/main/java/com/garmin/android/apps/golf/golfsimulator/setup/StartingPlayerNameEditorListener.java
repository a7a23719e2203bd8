/*
 * Creates a new starting player from a name field when the keyboard's next or done action fires.
 * It shows the row's action view again and hands the trimmed text to the adapter's
 * onNewPlayerCreated. Blank input creates nothing but still consumes the action.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.text.StringsKt;

public final class StartingPlayerNameEditorListener implements TextView.OnEditorActionListener {

    public final StartingPlayersAdapter.ViewHolder viewHolder;

    public final StartingPlayersAdapter adapter;

    public StartingPlayerNameEditorListener(StartingPlayersAdapter.ViewHolder viewHolder, StartingPlayersAdapter startingPlayersAdapter) {
        this.viewHolder = viewHolder;
        this.adapter = startingPlayersAdapter;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        StartingPlayersAdapter.ViewHolder viewHolder = this.viewHolder;
        StartingPlayersAdapter startingPlayersAdapter = this.adapter;
        // Masking with 255 keeps only the action bits (EditorInfo.IME_MASK_ACTION).
        int action = actionId & 255;
        // IME actions "next" (5) and "done" (6) create the new player
        if (action == 5 || action == 6) {
            viewHolder.playerAction.setVisibility(0);
            // For example "  Pro 2 " becomes "Pro 2", while "   " becomes "" and creates no
            // player.
            String enteredName = StringsKt.trim((CharSequence) viewHolder.playerNameEditable.getText().toString()).toString();
            if (!TextUtils.isEmpty(enteredName)) {
                startingPlayersAdapter.onNewPlayerCreated(enteredName);
            }
            // Returns true even for blank input, so the editor's default next or done handling
            // does not run.
            return true;
        }
        return false;
    }
}
