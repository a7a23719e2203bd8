/*
 * Binds the invitees screen's two views into ShowInviteesFragment when constructed and clears them
 * again on unbind. A second unbind is rejected.
 */
package com.garmin.android.apps.golf.ui.fragments.tournament;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;

public class ShowInviteesFragment_ViewBinding implements Unbinder {
  public ShowInviteesFragment target;

  @UiThread
  public ShowInviteesFragment_ViewBinding(ShowInviteesFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from source. castView also throws if the view has a
    // different type, so a layout change fails here rather than later.
    target.mEmptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'mEmptyStateView'", EmptyStateView.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.invitees_list, "field 'mRecyclerView'"), R.id.invitees_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ShowInviteesFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyStateView = null;
    target.mRecyclerView = null;
  }
}
