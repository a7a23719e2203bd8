/*
 * Shows a paged list of upcoming tournaments with pull-to-refresh. Pages are fetched one at a time
 * through LeaderboardBizMgr and appended to an UpcomingEventsAdapter. onStart resets paging and
 * calls loadEvents; resultListener stores each result and, on success, posts UpdateUIViewsRunnable
 * to refreshHandler, which fills the adapter, recomputes hasMorePages and advances pageNumber. A
 * scroll listener requests the next page when the user scrolls down to the end while hasMorePages
 * is set, and clears that flag first so only one fetch starts. pageNumber, hasMorePages and
 * firstPageLoad are shared by the listener, the runnable, the scroll listener and the lifecycle
 * methods, and decline results come back through onActivityResult and remove the tournament
 * locally.
 */
package com.garmin.android.apps.golf.ui.fragments.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentsDTO;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardNoDrawerActivity;
import com.garmin.android.apps.golf.ui.activities.tournament.TournamentSettingsActivity;
import com.garmin.android.apps.golf.ui.adapters.events.UpcomingEventsAdapter;
import com.garmin.android.apps.golf.ui.fragments.BaseGolfPullToRefreshFragment;
import com.garmin.android.apps.golf.ui.fragments.dialog.DeclineTournamentDialogFragment;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager;

import app.dialog.DismissDialogListener;

import java.util.Arrays;

/**
 * Registered in onViewCreated as the adapter's click, edit and decline listener; each callback
 * receives the TournamentDTO of the row the user acted on.
 */
public class UpcomingEventsListFragment extends BaseGolfPullToRefreshFragment implements
        UpcomingEventsAdapter.OnEventClickListener, UpcomingEventsAdapter.OnEventEditListener,
        UpcomingEventsAdapter.OnEventDeclineListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_state_view)
    EmptyStateView mEmptyStateView;
    public Context context;
    /**
     * Set each time onEventDecline shows a dialog, so onStop can dismiss it if it is still
     * visible.
     */
    public DeclineTournamentDialogFragment declineDialog = null;
    /**
     * Operation id delivered to onActivityResult with request code 1101; onStop cancels it unless
     * it equals -1.
     */
    public long requestCode;
    //Pg nbr always starts at 1
    public int pageNumber = 1;
    /**
     * Id of the latest fetch started by loadEvents; onRefresh and onStop cancel it.
     */
    public long fetchOperationId;
    /**
     * True only while another page is known to exist and no fetch for it has started; the scroll
     * listener checks it and clears it.
     */
    public boolean hasMorePages = false;
    /**
     * True until a result has been rendered; it makes loadEvents clear the adapter and show the
     * loading indicator, and makes the runnable scroll to the top.
     */
    public boolean firstPageLoad = true;
    public UpcomingEventsAdapter adapter;
    public LinearLayoutManager layoutManager;

    public final LeaderboardBizMgr leaderboardManager = new LeaderboardBizMgr();

    public final BizOperation.BizOperationResultListener resultListener = new BizOperation.BizOperationResultListener() {

        // Written by onResults and read later by onComplete; it keeps the previous fetch's result
        // if onResults is not called for the current one.
        public TournamentsDTO pendingTournaments;

        @Override
        public final void onResults(long operationId, @NonNull BizOperation.ResultSource source, @NonNull Object resultDTO) {
            pendingTournaments = (TournamentsDTO) resultDTO;
        }

        @Override
        public final void onComplete(long operationId, @NonNull BizOperation.OperationStatus status) {
            // Every completed fetch, whatever its status, increments the activity's
            // TOURNAMENT_VIEWS feedback value, and this runs before the handler check.
            if (getActivity() instanceof BaseGolfActivity) {
                ((BaseGolfActivity)getActivity()).incrementFeedbackValue(FeedbackLoopEntity.Type.TOURNAMENT_VIEWS);
            }
            if (refreshHandler == null) {
                //without a handler there is no thread to post the update to
                return;
            }

            // NO_DATA empties the tournaments array of the stored result, then takes the
            // non-success branch below without an error dialog.
            if (status == BizOperation.OperationStatus.NO_DATA) {
                if (pendingTournaments != null) {
                    pendingTournaments.tournaments = null;
                }
            }
            if (status == BizOperation.OperationStatus.SUCCESS) {
                // UI updates run through refreshHandler; the runnable gets the stored result,
                // which is null if onResults has never run.
                refreshHandler.post(new UpdateUIViewsRunnable(pendingTournaments));
            } else {
                //If there is no data, show the empty state; if there was data, we'll keep it and show an error dialog.
                boolean showEmptyState = (adapter == null) || (adapter.getCount() == 0);
                mEmptyStateView.setShown(showEmptyState);
                hideLoadingIndicator(0);
                if (adapter != null) {
                    adapter.removeAllFooters();
                }

                //if the status is NO_DATA, we are good, dont show dialog
                if (status != BizOperation.OperationStatus.NO_DATA) {
                    // pageNumber was not advanced by the failed fetch, so re-arming the flag lets
                    // a scroll to the end retry the same page; on the first page it stays false.
                    // Example: page 3 fails, pageNumber is still 3, and the next scroll fetches
                    // page 3 again.
                    hasMorePages = pageNumber > 1;
                    ErrorDialogFragment dialog = ErrorDialogFragment.forStatus(status, -1);
                    dialog.buttonClickListener = new ErrorDialogFragment.ButtonClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // The retry refetches the current pageNumber; the flag is cleared so a
                            // scroll cannot start a second fetch while it runs.
                            hasMorePages = false;
                            loadEvents();
                        }
                        @Override
                        public void onNegativeClick() {
                        }
                    };
                    dialog.show(getFragmentManager(), "ErrorDialogFragment");
                }
            }
        }
    };

    /**
     * Update View's content (dto).
     */
    public class UpdateUIViewsRunnable implements Runnable {
        public final TournamentsDTO tournamentsData;

        public UpdateUIViewsRunnable(@Nullable final TournamentsDTO data) {
            tournamentsData = data;
        }

        @Override
        public final void run() {
            // If this is the first page, remove all old data
            if(pageNumber == 1) {
                adapter.clearData();
            }

            // A null result or a null array, as set for NO_DATA, shows the empty state instead of
            // the list; hasMorePages and pageNumber are left as they were.
            if(tournamentsData == null || tournamentsData.tournaments == null) {
                adapter.clearData();
                mEmptyStateView.setShown(true);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                adapter.addData(Arrays.asList(tournamentsData.tournaments));

                // Always remove all existing footers
                adapter.removeAllFooters();

                // Only this page's length decides, so any page with zero tournaments hides the
                // list and shows the empty state.
                boolean showEmptyState = tournamentsData.tournaments.length == 0;
                mEmptyStateView.setShown(showEmptyState);
                mRecyclerView.setVisibility(showEmptyState ? View.GONE : View.VISIBLE );

                // Scroll to top if this was the initial load
                if(firstPageLoad) {
                    mRecyclerView.scrollToPosition(0);
                }

                // Check if we have more pages available in this result set
                hasMorePages = tournamentsData.totalRows > (tournamentsData.rowsPerPage * tournamentsData.pageNumber);

                // Increment page number if there is another page.
                if(hasMorePages) {
                    // Example: totalRows 45, rowsPerPage 20 and pageNumber 2 give 45 > 40, so
                    // pageNumber becomes 3 for the next scroll fetch; on page 3, 45 > 60 is false
                    // and paging stops.
                    pageNumber++;
                }
            }

            hideLoadingIndicator(0);
            // Cleared on every path, so later loadEvents calls keep the existing rows and skip the
            // loading indicator.
            firstPageLoad = false;
        }
    }

    /**
     * Perform the request to fetch the next set of Tournaments
     */
    public final void loadEvents() {
        // Only the first load empties the adapter and shows the indicator before the request;
        // later pages and refreshes keep the current rows until the runnable replaces or extends
        // them.
        if (firstPageLoad) {
            showLoadingIndicator(0);
            adapter.clearData();
        }
        // Requests page pageNumber at UI priority, with results arriving in resultListener; it
        // uses context from onAttach and adapter from onViewCreated, so it must not run before
        // both.
        fetchOperationId = leaderboardManager.fetchUpcomingEvents(context, pageNumber,
                20, null, null, BizOperation.Priority.UI_PRIORITY, resultListener);
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        // Kept for loadEvents, onEventClick and the dialog built there.
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View inflatedLayout = inflater.inflate(R.layout.leaderboard_layout, container, false);

        //create pull-to-refresh layout
        refreshLayout = new SwipeRefreshLayout(getActivity());
        // A pull gesture calls this fragment's onRefresh.
        refreshLayout.setOnRefreshListener(this);

        if (inflatedLayout != null) {
            refreshLayout.addView(inflatedLayout);
        }

        // The refresh layout, not the inflated layout, becomes the fragment's root view.
        return refreshLayout;
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created here, so loadEvents and the result runnable can only run after
        // onViewCreated; onStart comes later in the lifecycle.
        adapter = new UpcomingEventsAdapter(getActivity());
        adapter.setOnEventClickListener(this);
        adapter.setOnEventDeclineListener(this);
        adapter.setOnEventEditListener(this);
        mRecyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(layoutManager);

        mEmptyStateView.setImageRes(R.drawable.empty_state_upcoming);
        mEmptyStateView.setTitleRes(R.string.leaderboard_no_upcoming_events_title);
        mEmptyStateView.setSubtitleRes(R.string.leaderboard_no_upcoming_events_subtitle);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //Is the page being scrolled down?
                if(dy > 0) {

                    // Example: 5 visible rows starting at index 15 of 20 give 5 + 15 >= 20, so the
                    // next page is requested.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();

                    // Is there another page of data available, and are we at the end of the current data set?
                    if(hasMorePages && (visibleItemCount + firstVisibleItemIndex >= totalItemCount)) {

                        // Clear hasMorePages to prevent rapid firing of this code
                        hasMorePages = false;

                        // Show loading indicator
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        // This footer is removed in UpdateUIViewsRunnable once the next page
                        // arrives, or in resultListener when the fetch fails.
                        View loadingView = inflater.inflate(R.layout.generic_recycler_view_load_more_layout, null);
                        adapter.addFooter(loadingView);

                        loadEvents();
                    }
                }
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Start for first request
        pageNumber = 1;
        hasMorePages = false;
        firstPageLoad = true;
        // Every start reloads from page one, so coming back to the fragment replaces the list with
        // fresh data.
        loadEvents();
    }

    /**
     * Cancel any outstanding operation when fragment is no longer visible to the user.
     *
     * {@inheritDoc}
     */
    @Override
    public final void onStop() {
        // requestCode comes from onActivityResult, which stores -1 when the result carries no id.
        if (requestCode != -1) {
            BizOperationManager.instance.cancelOperation(requestCode);
        }
        // Cancel the pending fetch.
        BizOperationManager.instance.cancelOperation(fetchOperationId);
        //If the dialog is still showing, we dismiss it
        if ((declineDialog != null) && (declineDialog.isVisible())) {
            declineDialog.dismiss();
        }
        super.onStop();

    }

    /**
     * Refresh the list based on new API call
     */
    @Override
    public final void onRefresh() {
        // Paging is reset but firstPageLoad is not, so the adapter is cleared only when page one
        // arrives in UpdateUIViewsRunnable; the running fetch is cancelled before the new request
        // starts.
        pageNumber = 1;
        hasMorePages = false;
        BizOperationManager.instance.cancelOperation(fetchOperationId);
        loadEvents();
    }

    @Override
    public final void onEventClick(@NonNull TournamentDTO event) {
        boolean allowEdit;
        // Editing needs a leaderboard with an owner profile id, and that id must match the
        // signed-in user's cached profile id.
        if (event.leaderboard != null && event.leaderboard.ownerProfileId != null) {
            allowEdit = event.leaderboard.ownerProfileId == UserBizMgr.getSignedInUserProfileIDFromCache();
        } else {
            allowEdit = false;
        }

        if (allowEdit) {
            // Owners open the leaderboard screen with the event's leaderboard and invitees;
            // everyone else gets an information dialog.
            LeaderboardNoDrawerActivity.startLeaderboardNoDrawer(context, 2, event.leaderboard, event.invitees);
        } else {
            new AlertDialogADABuilder(context, 0)
                    .setTitle(R.string.golf_lbl_tournament_details)
                    .setMessage(R.string.golf_lbl_tournament_details_availability)
                    .setPositiveButton(R.string.lbl_ok, new DismissDialogListener(3))
                    .show();
        }
    }

    @Override
    public final void onEventEdit(TournamentDTO event) {
        Activity activity = getActivity();
        // Opens tournament settings in edit mode, not create mode, passing the whole DTO.
        Intent intent = new Intent(activity, TournamentSettingsActivity.class);
        intent.putExtra("isModeCreate", false);
        intent.putExtra("extra.tournament.dto", event);
        activity.startActivity(intent);
    }

    @Override
    public final void onEventDecline(TournamentDTO event) {
        if (event != null && event.leaderboard != null) {
            DeclineTournamentDialogFragment dialog = new DeclineTournamentDialogFragment();
            // Request code 1100 sends the dialog's result to onActivityResult, which removes the
            // declined tournament.
            dialog.setTargetFragment(this, 1100);
            Bundle args = new Bundle(1);
            args.putParcelable("extra.tournament", event);
            dialog.setArguments(args);
            declineDialog = dialog;
            dialog.show(getActivity().getSupportFragmentManager(),
                    "DeclineTournamentDialog");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; other result codes and unknown request codes are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    //Remove the declined tournament from the list
                    TournamentDTO events = data.getParcelableExtra("extra.tournament");
                    if (events != null) {
                        // Removal is local, with no new fetch; the empty state and list visibility
                        // are then recomputed from the adapter's remaining count.
                        adapter.removeItem(events);
                        adapter.notifyDataSetChanged();
                        boolean showEmptyState = adapter.getCount() == 0;
                        mEmptyStateView.setShown(showEmptyState);
                        mRecyclerView.setVisibility(showEmptyState ? View.GONE : View.VISIBLE );
                    }
                    break;
                case 1101:
                    // keep the operation id so it can be cancelled in onStop
                    this.requestCode = data.getLongExtra("extra.request.code", -1);
                    break;
            }
        }
    }
}
