/*
 * Binds the fragment's view fields: the constructor looks up the recycler view and the empty state
 * view by id in the given root view and assigns them to the target, and unbind sets both back to
 * null. Butter Knife's required-view lookup throws if a view with that id is missing.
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

public class UpcomingEventsListFragment_ViewBinding implements Unbinder {
  public UpcomingEventsListFragment target;

  @UiThread
  public UpcomingEventsListFragment_ViewBinding(UpcomingEventsListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.empty_state_view, "field 'mEmptyStateView'"), R.id.empty_state_view, "field 'mEmptyStateView'", EmptyStateView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    UpcomingEventsListFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyStateView = null;
  }
}
