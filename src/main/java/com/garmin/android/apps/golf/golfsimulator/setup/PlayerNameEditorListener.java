/*
 * Commits a player's edited name when the keyboard's next or done action fires, for bench rows
 * (type 0) or starting rows (any other type). Trimmed input is passed through truncateToWidth with
 * the adapter's context, and blank input falls back to the name given at construction. A non-empty
 * result is set on the player, saved through the fragment if one is attached, and all rows are
 * refreshed. The row is then rebound with the result whether or not it was saved.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.golfsimulator.extentions.GolfSimExtentionsKtKt;
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel;

import kotlin.text.StringsKt;

/**
 * The type decides the holder and adapter casts, so it must agree with the adapter that created
 * this listener.
 */
public final class PlayerNameEditorListener implements TextView.OnEditorActionListener {
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    /**
     * Name used when the trimmed input is empty; it may itself be empty, in which case nothing is
     * saved.
     */
    public final String fallbackName;
    public final GolfSimPlayerModel player;

    public PlayerNameEditorListener(RecyclerView.ViewHolder viewHolder, RecyclerView.Adapter adapter, String str, GolfSimPlayerModel golfSimPlayerModel, int i) {
        this.type = i;
        this.holder = viewHolder;
        this.adapter = adapter;
        this.fallbackName = str;
        this.player = golfSimPlayerModel;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String str;
        boolean isEmpty;
        switch (this.type) {
            case 0:
                BenchPlayersAdapter.ViewHolder benchViewHolder = (BenchPlayersAdapter.ViewHolder) this.holder;
                BenchPlayersAdapter benchPlayersAdapter = (BenchPlayersAdapter) this.adapter;
                // IME actions "next" (5) and "done" (6) commit the edited name
                switch (i & 255) {
                    case 5:
                    case 6:
                        // Shows the action view again, which PlayerFocusChangeListener hid while
                        // the name field had focus.
                        benchViewHolder.playerAction.setVisibility(0);
                        // Trimming first means whitespace-only input counts as empty; for example
                        // "   " becomes "" and takes the fallback branch.
                        String enteredName = StringsKt.trim(benchViewHolder.editablePlayerName.getText().toString()).toString();
                        if (!TextUtils.isEmpty(enteredName)) {
                            str = GolfSimExtentionsKtKt.truncateToWidth(enteredName, benchPlayersAdapter.context);
                        } else {
                            str = this.fallbackName;
                        }
                        // Both branches can yield an empty name only through the fallback, since
                        // trimmed input is non-empty before truncation.
                        isEmpty = TextUtils.isEmpty(str);
                        GolfSimPlayerModel golfSimPlayerModel2 = this.player;
                        if (!isEmpty) {
                            golfSimPlayerModel2.setName(str);
                            SelectPlayersFragment selectPlayersFragment2 = benchPlayersAdapter.selectPlayersFragment;
                            // Without a fragment the new name lives only in the model and is not
                            // saved.
                            if (selectPlayersFragment2 != null) {
                                selectPlayersFragment2.savePlayer(golfSimPlayerModel2);
                            }
                            // notifyDataSetChanged redraws every row, not just the edited one.
                            benchPlayersAdapter.notifyDataSetChanged();
                        }
                        // Rebinding runs even when the name is empty, so the row always leaves
                        // edit mode with the displayed result.
                        benchPlayersAdapter.bindPlayerName(benchViewHolder, golfSimPlayerModel2, str);
                        return true;
                }
                // Any other action is not consumed, so the default editor handling still runs.
                return false;
            // Starting-player rows follow the same steps but read playerNameEditable and the
            // adapter's fragment field.
            default:
                StartingPlayersAdapter.ViewHolder viewHolder = (StartingPlayersAdapter.ViewHolder) this.holder;
                StartingPlayersAdapter startingPlayersAdapter = (StartingPlayersAdapter) this.adapter;
                switch (i & 255) {
                    case 5:
                    case 6:
                        viewHolder.playerAction.setVisibility(0);
                        String enteredName = StringsKt.trim(viewHolder.playerNameEditable.getText().toString()).toString();
                        if (!TextUtils.isEmpty(enteredName)) {
                            str = GolfSimExtentionsKtKt.truncateToWidth(enteredName, startingPlayersAdapter.context);
                        } else {
                            str = this.fallbackName;
                        }
                        isEmpty = TextUtils.isEmpty(str);
                        GolfSimPlayerModel golfSimPlayerModel = this.player;
                        if (!isEmpty) {
                            golfSimPlayerModel.setName(str);
                            SelectPlayersFragment selectPlayersFragment = startingPlayersAdapter.fragment;
                            if (selectPlayersFragment != null) {
                                selectPlayersFragment.savePlayer(golfSimPlayerModel);
                            }
                            startingPlayersAdapter.notifyDataSetChanged();
                        }
                        // Returning true consumes the action so the keyboard does not also run its
                        // default behaviour.
                        startingPlayersAdapter.bindEditablePlayerName(viewHolder, golfSimPlayerModel, str);
                        return true;
                }
        }
        return false;
    }
}
