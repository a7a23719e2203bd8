/*
 * Binds the played-events fragment's recycler view and empty-state view from a root view by id,
 * and clears both fields on unbind. The lookups use Butterknife's required-view helpers, so the
 * layout must hold both ids when the binding is built.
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

public class PlayedEventsListFragment_ViewBinding implements Unbinder {
    public PlayedEventsListFragment target;

    @UiThread
    public PlayedEventsListFragment_ViewBinding(PlayedEventsListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.empty_state_view, "field 'mEmptyStateView'"), R.id.empty_state_view, "field 'mEmptyStateView'", EmptyStateView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        PlayedEventsListFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyStateView = null;
    }
}
