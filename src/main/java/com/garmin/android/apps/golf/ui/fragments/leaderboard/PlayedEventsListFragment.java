/*
 * Lists the user's played events page by page in a pull-to-refresh list, and opens a leaderboard
 * screen for a tapped event. loadPage asks LeaderboardBizMgr for page pageNumber. resultListener
 * keeps the payload from onResults, and in onComplete it either posts an UpdateUIViewsRunnable on
 * success or shows the empty state and a retry dialog on failure. The runnable appends rows, sets
 * hasMorePages and advances pageNumber, and the scroll listener reads these to fetch the next page
 * when the end of the list is reached. onStart and onRefresh restart at page 1, onStop cancels the
 * pending fetch, and the same consent check shows or hides the banner at start, on dismiss and
 * after each successful page.
 */
package com.garmin.android.apps.golf.ui.fragments.leaderboard;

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
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgr;
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory;
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature;
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentType;
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;
import com.garmin.android.apps.golf.dto.gcs.PersonalLeaderboardStandingDTO;
import com.garmin.android.apps.golf.dto.gcs.PersonalLeaderboardStandingsDTO;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardNoDrawerActivity;
import com.garmin.android.apps.golf.ui.adapters.events.PlayedEventsAdapter;
import com.garmin.android.apps.golf.ui.fragments.BaseGolfPullToRefreshFragment;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;
import com.garmin.android.apps.golf.ui.widget.GDPRConsentAlertBannerView;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager;

import java.util.Arrays;

public class PlayedEventsListFragment extends BaseGolfPullToRefreshFragment implements PlayedEventsAdapter.OnEventClickListener {
   public final LeaderboardBizMgr leaderboardBizMgr = new LeaderboardBizMgr();
   @BindView(R.id.empty_state_view)
   EmptyStateView mEmptyStateView;
   @BindView(R.id.recycler_view)
   RecyclerView mRecyclerView;
   public PlayedEventsAdapter adapter;
   public View headerView;
   /**
    * Next page to request, starting at 1; only UpdateUIViewsRunnable advances it, and only when
    * more rows remain.
    */
   public int pageNumber = 1;
   /**
    * True while another page can be fetched; the scroll listener clears it before loading, so one
    * scroll starts at most one fetch.
    */
   public boolean hasMorePages = false;
   /**
    * True until the first successful page is shown. It gates the loading indicator and the scroll
    * to top, and nothing here sets it back to true.
    */
   public boolean firstPage = true;
   /**
    * Id of the last fetch started, which onRefresh and onStop cancel.
    */
   public long operationId;
   public GDPRConsentAlertBannerView consentBanner;
   public LinearLayoutManager layoutManager;
   public final BizOperation.BizOperationResultListener resultListener = new BizOperation.BizOperationResultListener() {
      public PersonalLeaderboardStandingsDTO standings;

      @Override
      public final void onComplete(long id, @NonNull BizOperation.OperationStatus status) {
         // The tournament-views feedback counter is bumped on each completion, whatever the
         // status.
         if (PlayedEventsListFragment.this.getActivity() instanceof BaseGolfActivity) {
            ((BaseGolfActivity)PlayedEventsListFragment.this.getActivity()).incrementFeedbackValue(FeedbackLoopEntity.Type.TOURNAMENT_VIEWS);
         }

         // With no refresh handler, the result is dropped without touching the UI.
         if (PlayedEventsListFragment.this.refreshHandler != null) {
            if (status == BizOperation.OperationStatus.SUCCESS) {
               // UI updates go through the handler as a runnable carrying the standings captured
               // in onResults.
               PlayedEventsListFragment.this.refreshHandler.post(PlayedEventsListFragment.this.new UpdateUIViewsRunnable(this.standings));
            } else {
               // On failure the empty state shows only if no rows are listed, and any load-more
               // footer is removed.
               boolean isEmpty = PlayedEventsListFragment.this.adapter == null || PlayedEventsListFragment.this.adapter.getCount() == 0;
               PlayedEventsListFragment.this.mEmptyStateView.setShown(isEmpty);
               PlayedEventsListFragment.this.hideLoadingIndicator(0);
               if (PlayedEventsListFragment.this.adapter != null) {
                  PlayedEventsListFragment.this.adapter.removeAllFooters();
               }
               // NO_DATA ends here with no dialog; every other status offers a retry.
               if (status != BizOperation.OperationStatus.NO_DATA) {
                  // After a failed later page, hasMorePages is set again so scrolling can retry;
                  // on page 1 it stays false. For example, pageNumber 3 gives true and pageNumber
                  // 1 gives false.
                  PlayedEventsListFragment.this.hasMorePages = PlayedEventsListFragment.this.pageNumber > 1;
                  ErrorDialogFragment.ButtonClickListener listener = new ErrorDialogFragment.ButtonClickListener() {
                     @Override
                     public final void onNegativeClick() {
                     }

                     @Override
                     public final void onPositiveClick() {
                        // Retry reloads the same pageNumber, with hasMorePages cleared so
                        // scrolling does not start a second fetch meanwhile.
                        PlayedEventsListFragment.this.hasMorePages = false;
                        PlayedEventsListFragment.this.loadPage();
                     }
                  };
                  ErrorDialogFragment dialog = ErrorDialogFragment.forStatus(status, -1);
                  dialog.buttonClickListener = listener;
                  dialog.show(PlayedEventsListFragment.this.getFragmentManager(), "ErrorDialogFragment");
               }
            }
         }

      }

      @Override
      public final void onResults(long id, @NonNull BizOperation.ResultSource source, @NonNull Object result) {
         // Stored for onComplete, which hands it to the runnable.
         this.standings = (PersonalLeaderboardStandingsDTO)result;
      }
   };

   public final void loadPage() {
      // Only loads before the first page is shown display the loading indicator; later pages show
      // only the load-more footer when the scroll listener adds one.
      if (this.firstPage) {
         this.showLoadingIndicator(0);
      }

      // Null filters are passed with 20 rows per page, and the result comes back through
      // resultListener.
      this.operationId = this.leaderboardBizMgr.fetchPlayedEvents(this.getActivity(), null, null, this.pageNumber, 20, BizOperation.Priority.UI_PRIORITY, this.resultListener);
   }

   @Override
   @Nullable
   public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View content = inflater.inflate(R.layout.played_events_list_layout, container, false);
      // The inflated layout is wrapped in a SwipeRefreshLayout created here, with the fragment as
      // its refresh listener, so pulling down calls onRefresh.
      this.refreshLayout = new SwipeRefreshLayout(this.getActivity());
      this.refreshLayout.setOnRefreshListener(this);
      if (content != null) {
         this.refreshLayout.addView(content);
      }

      return this.refreshLayout;
   }

   @Override
   public final void onEventClick(@NonNull PersonalLeaderboardStandingDTO standing) {
      // VIRTUAL rounds open the leaderboard screen with the value 5, and all other round types
      // with 1.
      if (standing.leaderboard.roundType.equals("VIRTUAL")) {
         LeaderboardNoDrawerActivity.startLeaderboardNoDrawer(this.getActivity(), 5, standing.leaderboard, null);
      } else {
         LeaderboardNoDrawerActivity.startLeaderboardNoDrawer(this.getActivity(), 1, standing.leaderboard, null);
      }

   }

   @Override
   public final void onRefresh() {
      // The pending fetch is cancelled and then paging restarts at page 1; the runnable clears the
      // old rows when page 1 arrives.
      BizOperationManager.instance.cancelOperation(this.operationId);
      this.pageNumber = 1;
      this.hasMorePages = false;
      this.loadPage();
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Every start reloads from page 1, replacing rows kept from before the stop.
      this.pageNumber = 1;
      this.hasMorePages = false;
      this.loadPage();
      // The banner hides only when a current consent manager exists and does not need a feature
      // enabled, and, for CCSL consent, the upload feature also does not need enabling; a null
      // manager shows it.
      boolean hideBanner = true;
      ConsentBizMgr consentBizMgr = (new ConsentBizMgrFactory()).getCurrentConsentBizMgr();
      if (consentBizMgr == null || consentBizMgr.needFeatureEnabled()) {
         hideBanner = false;
      }

      if (consentBizMgr != null && consentBizMgr.getConsentType() == GolfConsentType.CCSL) {
         hideBanner &= !(new ConsentBizMgrFactory()).getConsentBizMgrBy(GolfConsentFeature.UPLOAD).needFeatureEnabled();
      }

      if (hideBanner) {
         // 8 is View.GONE.
         this.consentBanner.setVisibility(8);
      } else {
         this.consentBanner.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final void onStop() {
      // The fetch is cancelled first, then the base class stops.
      BizOperationManager.instance.cancelOperation(this.operationId);
      super.onStop();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The header, the recycler view and the banner start hidden; the runnable reveals the header
      // and the list once rows arrive.
      this.headerView = view.findViewById(R.id.leaderboardFieldsHeader);
      this.consentBanner = ((GDPRConsentAlertBannerView)view.findViewById(R.id.consentBanner));
      this.headerView.setVisibility(8);
      this.consentBanner.setVisibility(View.GONE);
      this.mEmptyStateView.setImageRes(R.drawable.empty_state_played);
      this.mEmptyStateView.setTitleRes(R.string.leaderboard_no_played_events_title);
      this.mEmptyStateView.setSubtitleRes(R.string.leaderboard_no_played_events_subtitle);
      // The fragment handles event taps through the adapter's click listener.
      this.adapter = new PlayedEventsAdapter(this.getActivity());
      this.adapter.setOnEventClickListener(this);
      // Re-runs the consent check on dismiss, so the banner stays visible while consent is still
      // needed.
      this.consentBanner.setDismissListener(() -> {
         boolean hideBanner = true;
         ConsentBizMgr consentBizMgr = (new ConsentBizMgrFactory()).getCurrentConsentBizMgr();
         if (consentBizMgr == null || consentBizMgr.needFeatureEnabled()) {
            hideBanner = false;
         }

         if (consentBizMgr != null && consentBizMgr.getConsentType() == GolfConsentType.CCSL) {
            hideBanner &= !(new ConsentBizMgrFactory()).getConsentBizMgrBy(GolfConsentFeature.UPLOAD).needFeatureEnabled();
         }

         if (hideBanner) {
            this.consentBanner.setVisibility(8);
         } else {
            this.consentBanner.setVisibility(View.VISIBLE);
         }

      });
      this.mRecyclerView.setVisibility(8);
      this.mRecyclerView.setAdapter(this.adapter);
      this.layoutManager = new LinearLayoutManager(this.getActivity());
      this.mRecyclerView.setLayoutManager(this.layoutManager);
      // Loads the next page once the list is scrolled down to its end.
      this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls can trigger paging.
            if (dy > 0) {
               int childCount = PlayedEventsListFragment.this.layoutManager.getChildCount();
               int itemCount = PlayedEventsListFragment.this.layoutManager.getItemCount();
               int firstVisiblePosition = PlayedEventsListFragment.this.layoutManager.findFirstVisibleItemPosition();
               // childCount + firstVisiblePosition >= itemCount means the last item is on screen;
               // for example, 8 visible rows from position 12 of 20 gives 20 >= 20.
               if (PlayedEventsListFragment.this.hasMorePages && childCount + firstVisiblePosition >= itemCount) {
                  PlayedEventsListFragment.this.hasMorePages = false;
                  // The load-more footer is removed when a page with standings arrives or the fetch fails.
                  View footer = LayoutInflater.from(PlayedEventsListFragment.this.getActivity()).inflate(R.layout.generic_recycler_view_load_more_layout, (ViewGroup)null);
                  PlayedEventsListFragment.this.adapter.addFooter(footer);
                  PlayedEventsListFragment.this.loadPage();
               }
            }

         }
      });
   }

   /**
    * Applies one successful page on the UI handler. It clears rows on page 1, appends the page,
    * and updates the empty state, header, banner and paging fields, then hides the loading
    * indicator.
    */
   public class UpdateUIViewsRunnable implements Runnable {
      public final PersonalLeaderboardStandingsDTO standings;

      public UpdateUIViewsRunnable(@NonNull PersonalLeaderboardStandingsDTO standings) {
         this.standings = standings;
      }

      @Override
      public final void run() {
         // Page 1 comes from a start or a refresh, so old rows are cleared before the new ones are
         // appended.
         if (PlayedEventsListFragment.this.pageNumber == 1) {
            PlayedEventsListFragment.this.adapter.clearData();
         }

         boolean hideBanner = true;
         ConsentBizMgr consentBizMgr = (new ConsentBizMgrFactory()).getCurrentConsentBizMgr();
         if (consentBizMgr == null || consentBizMgr.needFeatureEnabled()) {
            hideBanner = false;
         }

         if (consentBizMgr != null && consentBizMgr.getConsentType() == GolfConsentType.CCSL) {
            hideBanner &= !(new ConsentBizMgrFactory()).getConsentBizMgrBy(GolfConsentFeature.UPLOAD).needFeatureEnabled();
         }

         if (hideBanner) {
            PlayedEventsListFragment.this.consentBanner.setVisibility(8);
         } else {
            PlayedEventsListFragment.this.consentBanner.setVisibility(View.VISIBLE);
         }

         if (this.standings != null && this.standings.personalLeaderboardStandings != null) {
            PlayedEventsListFragment.this.adapter.addData(Arrays.asList(this.standings.personalLeaderboardStandings));
            PlayedEventsListFragment.this.adapter.removeAllFooters();
            // An empty array shows the empty state and hides the list; 8 is View.GONE and 0 is
            // View.VISIBLE.
            boolean isEmpty = this.standings.personalLeaderboardStandings.length == 0;
            PlayedEventsListFragment.this.mEmptyStateView.setShown(isEmpty);
            PlayedEventsListFragment.this.mRecyclerView.setVisibility(isEmpty ? 8 : 0);
            if (PlayedEventsListFragment.this.firstPage) {
               // Only the first page shown scrolls the list to the top.
               PlayedEventsListFragment.this.mRecyclerView.scrollToPosition(0);
            }

            // More pages remain while the total row count exceeds rows per page times the page
            // just loaded. For example, 45 rows at 20 per page on page 2 gives 45 > 40, so
            // pageNumber becomes 3; page 3 then gives 45 > 60, which is false.
            PlayedEventsListFragment.this.hasMorePages = this.standings.totalRows > this.standings.rowsPerPage * this.standings.pageNumber;
            if (PlayedEventsListFragment.this.hasMorePages) {
               ++PlayedEventsListFragment.this.pageNumber;
            }

            PlayedEventsListFragment.this.headerView.setVisibility(View.VISIBLE);
         } else {
            // A missing payload or standings array hides the header and the list and shows the
            // empty state.
            PlayedEventsListFragment.this.headerView.setVisibility(8);
            PlayedEventsListFragment.this.mEmptyStateView.setShown(true);
            PlayedEventsListFragment.this.mRecyclerView.setVisibility(8);
         }

         PlayedEventsListFragment.this.hideLoadingIndicator(0);
         // Cleared after any successful page, even an empty one.
         PlayedEventsListFragment.this.firstPage = false;
      }
   }
}
