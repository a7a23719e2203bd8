/*
 * Assigns the course search screen's recycler view, empty state view and results header from the
 * source view. It attaches no listeners, and unbind clears the three fields.
 */
package com.garmin.android.apps.golf.ui.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;
import com.garmin.android.apps.golf.ui.widget.SectionHeader;

public final class SearchForCourseActivity_ViewBinding implements Unbinder {
  public SearchForCourseActivity target;

  @UiThread
  public SearchForCourseActivity_ViewBinding(SearchForCourseActivity target, View source) {
    this.target = target;

    // All three lookups are required, so the layout must provide recycler_view, empty_state_view
    // and search_results_heading, or construction throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // castView also checks the view's class and fails if the id belongs to a view of another type.
    target.mRecyclerViewEmptyState = Utils.castView(Utils.findRequiredView(source, R.id.empty_state_view, "field 'mRecyclerViewEmptyState'"), R.id.empty_state_view, "field 'mRecyclerViewEmptyState'", EmptyStateView.class);
    target.mSearchResultsHeader = Utils.castView(Utils.findRequiredView(source, R.id.search_results_heading, "field 'mSearchResultsHeader'"), R.id.search_results_heading, "field 'mSearchResultsHeader'", SectionHeader.class);
  }

  @Override
  public final void unbind() {
    SearchForCourseActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so nulling the three fields is all unbind has to undo.
    target.mRecyclerView = null;
    target.mRecyclerViewEmptyState = null;
    target.mSearchResultsHeader = null;
  }
}
