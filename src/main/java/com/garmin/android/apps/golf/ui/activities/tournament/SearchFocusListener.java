/*
 * Focus listener that switches the invite screen from the invitee list to the search results
 * fragment when the search field gains focus while invitees are showing. It builds the fragment
 * once, sets the activity as its updater, and passes it the currently selected invitees as
 * arguments.
 */
package com.garmin.android.apps.golf.ui.activities.tournament;

import android.os.Bundle;
import android.view.View;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.fragments.tournament.InviteeSearchResultsFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final InvitePlayersActivity activity;

    public SearchFocusListener(InvitePlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The flag is cleared first, so later focus gains do nothing until showingInvitees is
            // set back to true.
            if (this.activity.showingInvitees) {
                this.activity.showingInvitees = false;
                if (this.activity.searchResultsFragment == null) {
                    this.activity.searchResultsFragment = new InviteeSearchResultsFragment();
                    this.activity.searchResultsFragment.updater = activity;
                }
                Bundle bundle = new Bundle();
                // With no selection the fragment still gets a new, empty bundle, which replaces
                // any arguments from an earlier switch.
                if (!this.activity.viewModel.getSelectedInvitees().isEmpty()) {
                    bundle.putParcelableArrayList("extra.tournament.non.connection.invitees", activity.viewModel.getSelectedInvitees());
                }
                this.activity.searchResultsFragment.setArguments(bundle);
                this.activity.mDoneBtn.setVisibility(View.VISIBLE);
                this.activity.loadFragment(this.activity.searchResultsFragment, R.id.connections_frame, false, "SelectNonConnFrag");
            }
        } else {
            int defaultValue = InvitePlayersActivity.DEFAULT_VALUE;
        }
    }
}
