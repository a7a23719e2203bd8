/*
 * Binds the leaderboard fragment's recycler view and empty-state view from a root view by id, and
 * clears both fields again on unbind. The lookups use Butterknife's required-view helpers, so a
 * layout missing either id fails when the binding is built.
 */
package com.garmin.android.apps.golf.ui.fragments.leaderboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;

public class LeaderboardFragment_ViewBinding implements Unbinder {
    public LeaderboardFragment target;

    @UiThread
    public LeaderboardFragment_ViewBinding(LeaderboardFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerViewEmptyState = Utils.castView(Utils.findRequiredView(source, R.id.empty_state_view, "field 'mRecyclerViewEmptyState'"), R.id.empty_state_view, "field 'mRecyclerViewEmptyState'", EmptyStateView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        LeaderboardFragment target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRecyclerViewEmptyState = null;
    }
}
