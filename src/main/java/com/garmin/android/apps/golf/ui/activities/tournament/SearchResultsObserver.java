/*
 * Lifecycle observer that handles, depending on mode, either a page of player search results or
 * the outcome of loading invitees. Search pages go into the search results fragment, and
 * searchStartFrom counts the results received. The invitee path hides the loading indicator, then
 * shows either an error dialog or the invitee list and player count.
 */
package com.garmin.android.apps.golf.ui.activities.tournament;

import android.view.View;

import androidx.lifecycle.Observer;

import com.garmin.android.apps.golf.ui.fragments.tournament.InviteeSearchResultsFragment;

import java.util.List;

public final class SearchResultsObserver implements Observer {
    public final InvitePlayersActivity activity;
    // 0: search results, otherwise: invitees loaded
    public final int mode;

    public SearchResultsObserver(InvitePlayersActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
  final  public void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                final List results = (List) value;
                // operationId is reset to -1 whenever a page arrives, even when the fragment is
                // not shown and the page is dropped.
                if (this.activity.searchRunnable != null) {
                    this.activity.searchRunnable.operationId = -1;
                }
                if (this.activity.searchResultsFragment != null && this.activity.searchResultsFragment.isAdded() && this.activity.searchRunnable != null) {
                    // resetResults marks a new search: an empty page shows the no-results state,
                    // while a non-empty one replaces the list and sets the offset to its size.
                    if (results.isEmpty() && this.activity.searchRunnable.resetResults) {
                        this.activity.searchResultsFragment.showNoResults();
                    } else {
                        if (this.activity.searchRunnable.resetResults) {
                            this.activity.searchStartFrom = results.size();
                            this.activity.searchResultsFragment.setSearchResults(results);
                        } else if (results.isEmpty()) {
                            this.activity.searchResultsFragment.loadingMore = true;
                        } else {
                            this.activity.searchStartFrom += results.size();
                            this.activity.searchResultsFragment.addSearchResults(results);
                        }
                    }
                    InviteeSearchResultsFragment fragment = this.activity.searchResultsFragment;
                    // The load-more footer is removed after every handled page, whatever the
                    // outcome.
                    View loadMoreFooter = fragment.footerView;
                    if (loadMoreFooter != null) {
                        fragment.adapter.removeFooter(loadMoreFooter);
                        fragment.footerView = null;
                    }
                    return;
                }
                return;
            default:
                int i = InvitePlayersActivity.DEFAULT_VALUE;
                this.activity.hideLoadingIndicator(0);
                // A null value means loading failed; any non-null value counts as success.
                if (value == null) {
                    this.activity.showErrorDialog();
                } else {
                    this.activity.showInvitees();
                    this.activity.updatePlayerCount();
                }
                return;
        }
    }

}
