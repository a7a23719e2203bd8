/*
 * Shows a round's scorecards in portrait as swipeable pages, one ScorecardDetailsFragment per
 * page, with tabs. When the view is created, it reads the summary and the details from the hosting
 * activity and works out the page count and a spoken description for each page. It then builds the
 * adapter, links the tabs to the pager and puts those descriptions on the tabs. The adapter knows
 * only the count, and each page gets its position as its scorecard index. getShareScorecardDTO
 * reads page 0 through that adapter and returns null until onViewCreated has set it.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO;
import com.garmin.android.apps.golf.dto.gcs.sharescorecard.ShareScorecardDTO;
import com.garmin.android.apps.golf.ui.activities.scorecards.IScorecardDetailsProvider;
import com.garmin.android.apps.golf.util.Glog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ScorecardDetailsPortraitPagerFragment extends ScorecardDetailsBaseFragment {

    private static final String TAG = "ScoreDtlPortPagerFrag";

    /**
     * Builds pages on demand from a count fixed at construction, so a different number of pages
     * needs a new adapter.
     */
    public static class ScorecardPortraitPagerAdapter extends FragmentStatePagerAdapter{

        public final int count;

        public ScorecardPortraitPagerAdapter(@NonNull FragmentManager fm, int itemsCount) {
            super(fm);
            count = itemsCount;
        }

        @Override
        public final int getCount() {
            return count;
        }

        @Override
        public final Fragment getItem(int position) {
            Glog.debug2("ScoreDetailsFragment", "newInstance : mScorecardIndex = " + position);
            Fragment fragment = new ScorecardDetailsFragment();
            // Each page gets a one-entry Bundle with its position under "scorecard_index", so page
            // n receives index n.
            Bundle args = new Bundle(1);
            args.putInt("scorecard_index", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final Parcelable saveState() {
            // Returning null stores no page states with the pager, so pages are built again
            // through getItem after a restore.
            return null;
        }


        // A null container makes the super call throw; no item is returned then.
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            try {
                Glog.debug2(TAG, "instantiateItem : position = "+position);
                return super.instantiateItem(container, position);
            } catch (NullPointerException ex) {
                Glog.error2(TAG, "instantiateItem : *** Container is null. Stopping.");
                return null;
            }
        }
    }
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Stays 0 when the data is missing, which gives the adapter no pages and leaves no tabs to
     * describe.
     */
    public int pageCount = 0;
    /**
     * After either branch below it holds exactly pageCount entries in page order, so entry n
     * describes tab n.
     */
    public final ArrayList<String> pageDescriptions = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_scorecard_details_pager;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hosting activity must implement IScorecardDetailsProvider, or this cast throws
        // ClassCastException.
        detailsProvider = (IScorecardDetailsProvider) getActivity();
        ScorecardSummaryDTO scorecardSummaryJsonDTO = detailsProvider.getSummary();
        ScorecardDetailsJsonDTO scorecardDetailsJsonDTO = detailsProvider.getDetails();
        if (scorecardSummaryJsonDTO == null || scorecardDetailsJsonDTO == null || scorecardDetailsJsonDTO.scorecardDetails == null) {
            Glog.debug2(TAG, "fillData : No data.");
        } else {
            // Only the first entry is checked, and its scorecard decides whether the pages follow
            // guest rounds or scorecard entries.
            if (scorecardDetailsJsonDTO.scorecardDetails[0] != null && scorecardDetailsJsonDTO.scorecardDetails[0].scorecard != null && scorecardDetailsJsonDTO.scorecardDetails[0].scorecard.holes != null) {
                Glog.debug2(TAG, "fillData : NavigateToScorecard - index = "+0);
                if(scorecardDetailsJsonDTO.scorecardDetails[0].scorecard.guestRounds != null) {
                    // With guest rounds, the owner's card is page 0 and each guest follows: two
                    // guest rounds give 1 + 2 = 3 pages, described by the owner's name and then by
                    // each guest's name.
                    this.pageCount = 1 + scorecardDetailsJsonDTO.scorecardDetails[0].scorecard.guestRounds.length;
                    pageDescriptions.add(getString(R.string.golf_scorecard_for_readout, scorecardDetailsJsonDTO.scorecardDetails[0].scorecard.roundPlayerName));

                    for(int nIndex = 0; nIndex < scorecardDetailsJsonDTO.scorecardDetails[0].scorecard.guestRounds.length; ++nIndex) {
                        pageDescriptions.add(getString(R.string.golf_scorecard_for_readout, scorecardDetailsJsonDTO.scorecardDetails[0].scorecard.guestRounds[nIndex].name));
                    }
                }
                else {
                    // Without guest rounds there is one page per scorecard entry. An entry with
                    // no scorecard gets a description without a player name.
                    this.pageCount = scorecardDetailsJsonDTO.scorecardDetails.length;
                    for(int nIndex = 0; nIndex < pageCount; ++nIndex) {
                        String playerName = (scorecardDetailsJsonDTO.scorecardDetails[nIndex] != null && scorecardDetailsJsonDTO.scorecardDetails[nIndex].scorecard != null) ? scorecardDetailsJsonDTO.scorecardDetails[nIndex].scorecard.roundPlayerName : "";
                        pageDescriptions.add(getString(R.string.golf_scorecard_for_readout, playerName));
                    }
                }
                Glog.debug2(TAG, "fillData : mViewPagesCount = "+pageCount);
                Glog.debug2(TAG, "fillData : strokes = "+scorecardDetailsJsonDTO.scorecardDetails[0].scorecard.strokes + " score = "+scorecardDetailsJsonDTO.scorecardDetails[0].scorecard.score );
                // Listeners are removed before moving to page 0, so no earlier listener reacts to
                // this reset.
                mViewPager.clearOnPageChangeListeners();
                mViewPager.setCurrentItem(0);

                // One page gets no tab strip, since there is nothing to switch to.
                mTabLayout.setVisibility((pageCount > 1) ? View.VISIBLE : View.GONE);
            } else {
                Glog.debug2(TAG, " ScorecardDetailsItemJsonDTO is null or ScorecardDetailsItemJsonDTO.scorecard is null");
            }
        }

        mViewPager.setOffscreenPageLimit(1);
        ScorecardPortraitPagerAdapter scorecardPortraitPagerAdapter = new ScorecardPortraitPagerAdapter(getChildFragmentManager(), pageCount);
        mViewPager.setAdapter(scorecardPortraitPagerAdapter);
        // With autoRefresh true, the tab layout makes one tab per adapter page, so getTabAt below
        // finds a tab for every index under pageCount.
        mTabLayout.setupWithViewPager(mViewPager, true);

        // Add the text page descriptions to the tabs
        for (int nIndex = 0; nIndex < pageCount; ++nIndex) {
            mTabLayout.getTabAt(nIndex).setContentDescription(pageDescriptions.get(nIndex));
        }
    }

    public final ShareScorecardDTO getShareScorecardDTO() {
        // The adapter is still null before onViewCreated has run, and null is returned then.
        if (mViewPager.getAdapter() != null) {
            // share scorecard DTO from only the first player
            ScorecardDetailsFragment scorecardDetailsFragment = (ScorecardDetailsFragment)mViewPager.getAdapter().instantiateItem(mViewPager, 0);
            ShareScorecardDTO shareScorecardDTO = new ShareScorecardDTO();
            shareScorecardDTO.setCourseSnapshotItemDTO(scorecardDetailsFragment.courseSnapshot);
            shareScorecardDTO.setScorecardDetailsItemJsonDTO(scorecardDetailsFragment.scorecardDetailsJson);
            shareScorecardDTO.setHoleShotsSetDTO(scorecardDetailsFragment.getHoleShotsSet());
            return shareScorecardDTO;
        }
        else {
            return null;
        }
    }
}
