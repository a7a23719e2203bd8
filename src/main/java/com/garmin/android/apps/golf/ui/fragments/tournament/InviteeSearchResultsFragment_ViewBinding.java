/*
 * Binds InviteeSearchResultsFragment's annotated views and string from the inflated layout, and
 * clears the views again on unbind.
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

public class InviteeSearchResultsFragment_ViewBinding implements Unbinder {
    public InviteeSearchResultsFragment target;

    @UiThread
    public InviteeSearchResultsFragment_ViewBinding(InviteeSearchResultsFragment target, View source) {
        this.target = target;

        // The required-view lookups throw if the id is absent from the layout, so a missing view
        // fails here rather than at first use.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nonconnection_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoResultView = Utils.castView(Utils.findRequiredView(source, R.id.no_result, "field 'mNoResultView'"), R.id.no_result, "field 'mNoResultView'", EmptyStateView.class);
        // The no-results message is resolved once from the source view's resources; unbind leaves
        // it in place.
        target.mNoResultMessage = source.getContext().getResources().getString(R.string.connection_search_no_results);
    }

    @Override
    @CallSuper
    public final void unbind() {
        InviteeSearchResultsFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNoResultView = null;
    }
}
