/*
 * Shows the latest leaderboard page by page, and falls back to an upcoming-events query when there
 * is nothing to show. loadPage starts a fetch through bizMgr with leaderboardResultListener. Its
 * onResults stores the payload in latestLeaderboard, and its onComplete binds that payload and
 * then branches on the status: on success it calls fetchLeaderboard, on NO_DATA it starts an
 * upcoming-events fetch whose listener picks the empty-state image and title, and on any other
 * status it shows a retry dialog. Both operation ids are kept so that onStop can cancel pending
 * work.
 */
package com.garmin.android.apps.golf.ui.fragments.leaderboard;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingsDTO;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentsDTO;
import com.garmin.android.apps.golf.ui.activities.leaderboard.NinePlusNineScorecardSettingsActivity;
import com.garmin.android.apps.golf.ui.activities.leaderboard.ScorecardSettingsActivity;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager;

import java.util.List;

public class LatestLeaderboardFragment extends LeaderboardFragment {
   /**
    * Id of the pending leaderboard fetch, or -1 before any fetch and after one completes; onStop
    * cancels it only when it is not -1.
    */
   public long leaderboardOperationId = -1L;
   /**
    * Set only by onResults and never cleared here, so onComplete binds whatever payload arrived
    * most recently.
    */
   public LeaderboardWithSummaryDTO latestLeaderboard;
   public final BizOperation.BizOperationResultListener leaderboardResultListener = new BizOperation.BizOperationResultListener() {
      @Override
      public final void onComplete(long operationId, @NonNull BizOperation.OperationStatus status) {
         // Cleared first, before the guards, so onStop does not try to cancel an operation that
         // has already finished.
         LatestLeaderboardFragment.this.leaderboardOperationId = -1L;
         // Without a UI handler or an attached activity, nothing is bound and no follow-up fetch
         // or dialog is started.
         if (LatestLeaderboardFragment.this.mUIHandler != null && LatestLeaderboardFragment.this.getActivity() != null) {
            Glog.debug2("LatestLeaderboardFrag", "mFetchLeaderboardListener.onComplete");
            if (LatestLeaderboardFragment.this.latestLeaderboard != null) {
               LatestLeaderboardFragment.this.bindLeaderboard(LatestLeaderboardFragment.this.latestLeaderboard.leaderboard);
            } else {
               Glog.debug2("LatestLeaderboardFrag", "mFetchLeaderboardListener.onComplete() : mLeaderboardWithSummaryDTO is null.");
            }

            // SUCCESS goes on to fetchLeaderboard. NO_DATA means there is no latest leaderboard,
            // so upcoming events are queried to choose the empty-state art. Every other status
            // shows the retry dialog.
            if (status == BizOperation.OperationStatus.SUCCESS) {
               LatestLeaderboardFragment.this.fetchLeaderboard();
            } else if (status != BizOperation.OperationStatus.NO_DATA) {
               showErrorDialog(LatestLeaderboardFragment.this, status);
            } else {
               // The id is kept so onStop can cancel this query too.
               LatestLeaderboardFragment.this.upcomingEventsOperationId = LatestLeaderboardFragment.this.bizMgr.fetchUpcomingEvents(LatestLeaderboardFragment.this.getActivity(), 1, 1, Integer.valueOf(1), Integer.valueOf(1), BizOperation.Priority.UI_PRIORITY, LatestLeaderboardFragment.this.upcomingEventsResultListener);
            }
         } else {
            Glog.debug2("LatestLeaderboardFrag", "mFetchLeaderboardListener.onComplete() : mUIHandler or Activity is null. Taking no further action.");
         }

      }

      @Override
      public final void onResults(long operationId, @NonNull BizOperation.ResultSource source, @NonNull Object result) {
         Glog.debug2("LatestLeaderboardFrag", "mResultListener.onResults");
         // Only stores the payload; binding waits for onComplete, which runs the status checks.
         LatestLeaderboardFragment.this.latestLeaderboard = (LeaderboardWithSummaryDTO)result;
      }
   };
   public long upcomingEventsOperationId = -1L;
   /**
    * Decides how the empty state looks from the upcoming-events result; it only changes the empty
    * state and never binds rows.
    */
   public final BizOperation.BizOperationResultListener upcomingEventsResultListener = new BizOperation.BizOperationResultListener() {
      // Filled by onResults before onComplete reads totalRows.
      public TournamentsDTO tournaments;

      @Override
      public final void onComplete(long operationId, @NonNull BizOperation.OperationStatus status) {
         // The loading indicator is hidden for every status, since this listener is the last step
         // of the load chain.
         LatestLeaderboardFragment.this.hideLoadingIndicator(0);
         if (status == BizOperation.OperationStatus.SUCCESS) {
            // A non-zero totalRows picks the played image and title, and zero picks the no-events
            // ones; for example, totalRows 3 gives empty_state_played.
            LatestLeaderboardFragment.this.mRecyclerViewEmptyState.setImageRes(this.tournaments.totalRows.intValue() != 0 ? R.drawable.empty_state_played : R.drawable.empty_state_leaderboard);
            LatestLeaderboardFragment.this.mRecyclerViewEmptyState.setTitleRes(this.tournaments.totalRows.intValue() != 0 ? R.string.leaderboard_no_played_events_title : R.string.leaderboard_no_events_title);
         } else if (status == BizOperation.OperationStatus.NO_DATA) {
            LatestLeaderboardFragment.this.mRecyclerViewEmptyState.setImageRes(R.drawable.empty_state_leaderboard);
            LatestLeaderboardFragment.this.mRecyclerViewEmptyState.setTitleRes(R.string.leaderboard_no_events_title);
         } else {
            // On failure the empty state is shown only when the adapter is missing or has no rows,
            // so rows already listed stay visible.
            boolean isEmpty = LatestLeaderboardFragment.this.adapter == null || LatestLeaderboardFragment.this.adapter.getCount() == 0;
            LatestLeaderboardFragment.this.mRecyclerViewEmptyState.setShown(isEmpty);
            showErrorDialog(LatestLeaderboardFragment.this, status);
         }

         // Success and NO_DATA both end with the empty state shown.
         if (status == BizOperation.OperationStatus.SUCCESS || status == BizOperation.OperationStatus.NO_DATA) {
            LatestLeaderboardFragment.this.mRecyclerViewEmptyState.setShown(true);
         }
      }

      @Override
      public final void onResults(long operationId, @NonNull BizOperation.ResultSource source, @NonNull Object result) {
         this.tournaments = (TournamentsDTO)result;
      }
   };

   // Shows a retry dialog that reloads the current page.
   public static void showErrorDialog(LatestLeaderboardFragment fragment, BizOperation.OperationStatus status) {
      if (fragment.getFragmentManager() == null) {
         Glog.debug2("LatestLeaderboardFrag", "showErrorDialog : FragmentManager is null. Halting.");
         return;
      }

      // The empty state is shown only when nothing is listed, the same rule the listeners use.
      boolean isEmpty = fragment.adapter == null || fragment.adapter.getCount() == 0;
      fragment.mRecyclerViewEmptyState.setShown(isEmpty);
      fragment.hideLoadingIndicator(0);
      ErrorDialogFragment dialog = ErrorDialogFragment.forStatus(status, -1);
      dialog.buttonClickListener = new ErrorDialogFragment.ButtonClickListener() {
         @Override
         public final void onPositiveClick() {
            fragment.loadPage();
         }

         // The negative button takes no action here.
         @Override
         public final void onNegativeClick() {
         }
      };
      // show needs a FragmentManager, which is why the method returns early without one and no
      // dialog appears.
      dialog.show(fragment.getFragmentManager(), "ErrorDialogFragment");
   }

   /**
    * Appends page to pages and returns the same list; a null page leaves the list unchanged. When
    * the page's current-player standing has no rank, that standing is passed to
    * removeStandingFromPages and then to addStandingToPages.
    */
   @Override
   @NonNull
   public final List<LeaderboardStandingsDTO> mergeStandingsPage(@NonNull List<LeaderboardStandingsDTO> pages, @Nullable LeaderboardStandingsDTO page) {
      if (page != null) {
         pages.add(page);
         if (page.currentPlayerStanding.rank == null) {
            removeStandingFromPages(pages, page.currentPlayerStanding);
            addStandingToPages(pages, page.currentPlayerStanding);
         }
      }

      return pages;
   }

   @Override
   public final void onStop() {
      super.onStop();
      // The two ids are checked and cancelled independently, so either query that is still
      // recorded is stopped when the fragment stops.
      if (this.leaderboardOperationId != -1L) {
         BizOperationManager.instance.cancelOperation(this.leaderboardOperationId);
      }

      if (this.upcomingEventsOperationId != -1L) {
         BizOperationManager.instance.cancelOperation(this.upcomingEventsOperationId);
      }

   }

   @Override
   public final void loadPage() {
      if (this.mUIHandler != null && this.getActivity() != null) {
         // On the initial load, cached standing pages are dropped and the loading indicator is
         // shown, so later pages append to a fresh list.
         if (this.isInitialLoad) {
            this.showLoadingIndicator(0);
            this.standingPages.clear();
         }

         // Requests page pageNumber with 20 rows per page; the result arrives in
         // leaderboardResultListener.
         this.leaderboardOperationId = this.bizMgr.fetchLatestLeaderboard(this.getActivity(), this.pageNumber, 20, BizOperation.Priority.UI_PRIORITY, this.leaderboardResultListener);
      } else {
         Glog.debug2("LatestLeaderboardFrag", "fetchData: mUIHandler or Activity is null. Halting.");
      }
   }

   @Override
   public final void configureAdapter() {
      // Sets the default empty-state art and text; the upcoming-events listener may replace the
      // image and title later.
      this.mRecyclerViewEmptyState.setImageRes(R.drawable.empty_state_leaderboard);
      this.mRecyclerViewEmptyState.setTitleRes(R.string.leaderboard_no_played_events_title);
      this.mRecyclerViewEmptyState.setSubtitleRes(R.string.leaderboard_no_played_events_subtitle);
   }

   @Override
   public final void onScorecardClicked(int position, long scorecardId) {
      if (this.getActivity() == null) {
         Glog.debug2("LatestLeaderboardFrag", "onHighlightedItemClick : Activity is null. Halting.");
         return;
      }

      // A scorecard id of -1, or no bound leaderboard, opens nothing.
      if (this.leaderboard != null && scorecardId != -1L) {
         // A back-nine course id selects the nine-plus-nine settings screen; both screens get the
         // same three extras, with type LATEST.
         if (this.leaderboard.backNineCourseGlobalId != null) {
            Context context = this.getActivity();
            Intent intent = new Intent(context, NinePlusNineScorecardSettingsActivity.class);
            intent.putExtra("extra.scorecard.id", scorecardId);
            intent.putExtra("extra.leaderboard", this.leaderboard);
            intent.putExtra("extra.scorecard.type", "LATEST");
            context.startActivity(intent);
         } else {
            Context context = this.getActivity();
            Intent intent = new Intent(context, ScorecardSettingsActivity.class);
            intent.putExtra("extra.scorecard.id", scorecardId);
            intent.putExtra("extra.leaderboard", this.leaderboard);
            intent.putExtra("extra.scorecard.type", "LATEST");
            context.startActivity(intent);
         }

      }
   }
}
