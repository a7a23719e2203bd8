/*
 * Hides a player row's action view while its name field has focus and shows it again when focus
 * leaves. Types 0 and 1 treat the holder as a starting-players row, and any other type treats it
 * as a bench row.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlayerFocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final RecyclerView.ViewHolder holder;

    public PlayerFocusChangeListener(int i, RecyclerView.ViewHolder viewHolder) {
        this.type = i;
        this.holder = viewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The type must match the holder's adapter, because each branch casts the holder and a
        // mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                ((StartingPlayersAdapter.ViewHolder) this.holder).playerAction.setVisibility(z ? 4 : 0);
                return;
            case 1:
                ((StartingPlayersAdapter.ViewHolder) this.holder).playerAction.setVisibility(z ? 4 : 0);
                return;
            default:
                ((BenchPlayersAdapter.ViewHolder) this.holder).playerAction.setVisibility(z ? 4 : 0);
                return;
        }
    }
}
