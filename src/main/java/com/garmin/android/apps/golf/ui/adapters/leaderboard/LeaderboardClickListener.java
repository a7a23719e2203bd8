/*
 * Routes a click on a leaderboard row to one of three static handlers on LeaderboardAdapter. The
 * handler is chosen by the action code fixed at construction, and it receives the adapter, the
 * row's view holder and the clicked view.
 */
package com.garmin.android.apps.golf.ui.adapters.leaderboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LeaderboardClickListener implements View.OnClickListener {
    public final int action;
    public final LeaderboardAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public LeaderboardClickListener(LeaderboardAdapter leaderboardAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.action = i;
        this.adapter = leaderboardAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to onSpecifiedHighlightClick and 1 to onNotRankedRowClick. Any other
        // value, negatives included, goes to onHighlightedIndexClick.
        switch (this.action) {
            case 0:
                LeaderboardAdapter.onSpecifiedHighlightClick(this.adapter, this.holder, view);
                return;
            case 1:
                LeaderboardAdapter.onNotRankedRowClick(this.adapter, this.holder, view);
                return;
            default:
                LeaderboardAdapter.onHighlightedIndexClick(this.adapter, this.holder, view);
                return;
        }
    }
}
