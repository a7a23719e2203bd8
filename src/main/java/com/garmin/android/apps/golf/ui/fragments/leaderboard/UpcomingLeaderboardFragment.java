/*
 * Shows the leaderboard of one upcoming tournament, which onCreate reads from the fragment
 * arguments. loadPage requests a page of standings through bizMgr, and resultListener appends each
 * returned standings page to standingPages. On success it posts UpdateUIViewsRunnable to
 * mUIHandler with the whole accumulated list. onStart sets isInitialLoad so that the next loadPage
 * clears standingPages and the adapter and shows the loading indicator, while on failure the empty
 * state is shown if nothing is listed and an error dialog offers a retry through loadPage.
 */
package com.garmin.android.apps.golf.ui.fragments.leaderboard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingsDTO;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

import java.util.ArrayList;
import java.util.List;

public class UpcomingLeaderboardFragment extends LeaderboardFragment {
    public final BizOperation.BizOperationResultListener resultListener = new BizOperation.BizOperationResultListener() {
        @Override
        public final void onResults(final long operationId, @NonNull final BizOperation.ResultSource result, @NonNull final Object rawDataPage) {
            LeaderboardWithSummaryDTO leaderboardWithSummaryDTO = (LeaderboardWithSummaryDTO) rawDataPage;
            // Appends to the current list in place; a result without standings adds nothing.
            List<LeaderboardStandingsDTO> currStandingPages = standingPages;
            LeaderboardStandingsDTO standingsDTO = leaderboardWithSummaryDTO.standings;

            if (standingsDTO != null) {
                currStandingPages.add(standingsDTO);
            }
            standingPages = currStandingPages;
        }

        @Override
        public final void onComplete(final long operationId, @NonNull final BizOperation.OperationStatus result) {

            // Posting the update and showing the error dialog both need these, so when any of them
            // is missing the completion is dropped.
            if (mUIHandler == null || getActivity() == null || getFragmentManager() == null) {
                // there is no usable fall back for us if mUIHandler or Activity is null so we halt.
                Glog.debug2("UpcomingLdrboardFgmt", "onComplete : mUIHandler or Activity or FragmentManager is null. Halting.");
                return;
            }

            if (result == BizOperation.OperationStatus.SUCCESS) {
                // The runnable gets every page accumulated so far, not only the latest one.
                mUIHandler.post(new UpcomingLeaderboardFragment.UpdateUIViewsRunnable(standingPages));
            } else {
                final boolean showEmptyState = (adapter == null) || (adapter.getCount() == 0);
                mRecyclerViewEmptyState.setShown(showEmptyState);

                hideLoadingIndicator(0);

                final ErrorDialogFragment dialog = ErrorDialogFragment.forStatus(result, -1);
                dialog.buttonClickListener = new ErrorDialogFragment.ButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The retry calls loadPage again with the current page number and
                        // isInitialLoad.
                        loadPage();
                    }
                    @Override
                    public void onNegativeClick() {
                    }
                };
                dialog.show(getFragmentManager(), "ErrorDialogFragment");


            }
        }
    };

    @NonNull
    @Override
    public final List<LeaderboardStandingsDTO> mergeStandingsPage(@NonNull final List<LeaderboardStandingsDTO> standingPages, @Nullable final LeaderboardStandingsDTO newPage) {
        if (newPage != null) {
            standingPages.add(newPage);
        }
        return standingPages;
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; invitees are read from extra.invitees only when
        // extra.leaderboard holds a leaderboard.
        LeaderboardDTO parcelable = getArguments().getParcelable("extra.leaderboard");
        if (parcelable != null) {
            bindLeaderboard(parcelable);
            invitees = getArguments().getParcelable("extra.invitees");
        } else {
            // without a leaderboard, some of the code following may throw exceptions.
            Glog.debug2("UpcomingLdrboardFgmt", "onCreate :  leaderboardDTO parcelable is null! Expect problems.");
        }
    }

    @Override
    public final void configureAdapter() {
        mRecyclerViewEmptyState.setImageRes(R.drawable.empty_state_upcoming);
        mRecyclerViewEmptyState.setTitleRes(R.string.leaderboard_no_upcoming_events_title);
        mRecyclerViewEmptyState.setSubtitleRes(R.string.leaderboard_no_upcoming_events_subtitle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set after the base onStart, so the next loadPage starts a fresh load.
        this.isInitialLoad = true;
    }

    @Override
    public final void loadPage() {

        if (mUIHandler == null || getActivity() == null) {
            Glog.debug2("UpcomingLdrboardFgmt", "fetchData : mUIHandler or Activity is null. Halting.");
            return;
        }
        // Without a leaderboard, as when onCreate found none, only the empty state is shown.
        if (leaderboard == null ) {
            mRecyclerViewEmptyState.setShown(true);
            return;
        }

        if (this.isInitialLoad) {
            // fresh request. empty everything and show that loading indicator
            standingPages.clear();
            adapter.setItems(new ArrayList<>());

            showLoadingIndicator(0);
        }

        // Requests page pageNumber of this leaderboard's standings at UI priority; results arrive
        // through resultListener.
        bizMgr.fetchLeaderboard(getActivity(), leaderboard.id, pageNumber, 20,
                BizOperation.Priority.UI_PRIORITY, resultListener);
    }
}
