/*
 * Shows a course's hole maps in a ViewPager that loops. The adapter adds one extra page at each
 * end, so with n holes page 0 repeats the last hole, page n+1 repeats the first, and hole i sits
 * on page i+1. When a swipe lands on an end copy, the page listener jumps to the matching real
 * page without animation, keeps selectedHoleIndex in hole terms and broadcasts it locally. The
 * arrow clicks, restored state and navigateToHole all move the pager through that same offset.
 * updateMapsAndPars replaces the adapter's arrays and rebuilds every page.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.util.Glog;

/**
 * Scorecard mode holes pager that shows each hole's map in a looping ViewPager backed by a HolesPagerAdapter.
 */
public class PlayScorecardHolesPagerFragment extends BaseHoleMapFragment {

    private static final String LOG_TAG = "PlayHolesPagerFragment";

    private static final String EVENT_HOLE_PAGE_SELECTED = "com.garmin.android.apps.golf.ui.widget.scoring.hole.data.change";
    private static final String EXTRA_HOLE_INDEX = "extra.hole.index";

    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public HolesPagerAdapter holesAdapter;

    /**
     * Returns true only when a page change has been scheduled. -1 and the hole count are accepted
     * as wrap targets. With 18 holes, a left arrow on hole 0 (page 1) passes -1, which becomes
     * hole 17 and is shown on page 18. An index equal to the hole now shown (current page minus
     * one), or outside -1 to the count, returns false and changes nothing.
     */
    @Override
    public boolean navigateToHole(int holeIndex, boolean affirm) {
        Glog.debug2(LOG_TAG, "on fragment 16842961 holeMapUris = " + courseHoleMapURIs);

        // Without affirm, a pager that does not exist yet means there is nothing to move.
        if (!affirm && viewPager == null) {
            return false;
        }

        // A null URI array counts as zero holes, so only -1 and 0 pass the range check.
        final int holeMapUrisCount = courseHoleMapURIs == null ? 0 : courseHoleMapURIs.length;

        if (holeIndex != viewPager.getCurrentItem() - 1 &&
            holeIndex >= -1 && holeIndex <= holeMapUrisCount) {
            if (holeIndex >= -1 && holeIndex <= holeMapUrisCount) {
                selectedHoleIndex = holeIndex;
            } else if (holeIndex == viewPager.getCurrentItem() - 1) {
                return false;
            }
            // The runnable reads selectedHoleIndex when it runs rather than when it is posted, and
            // runOnUiThread runs it at once when already on the UI thread.
            getActivity().runOnUiThread(() -> {
                // Wrap around to the other end of the course
                int currentHoleIndex;
                if (selectedHoleIndex == -1) {
                    currentHoleIndex = holeMapUrisCount - 1;
                }
                else if (selectedHoleIndex == holeMapUrisCount) {
                    currentHoleIndex = 0;
                }
                else {
                    currentHoleIndex = selectedHoleIndex;
                }
                // The +1 turns a hole index into its page, skipping the leading copy of the last
                // hole.
                viewPager.setCurrentItem(currentHoleIndex + 1);
            });
            return true;
        }

        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scorecard_holes_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.view_pager);
        // Keeping one page on each side prepares the neighbours, including the end copies, before
        // the user swipes to them.
        viewPager.setOffscreenPageLimit(1);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            private final PlayScorecardHolesPagerFragment fragment = PlayScorecardHolesPagerFragment.this;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both arrows are shown again as soon as the user starts dragging.
                fragment.leftNav.setVisibility(View.VISIBLE);
                fragment.rightNav.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the copy of the last hole. With 18 pars, the pager jumps to page 18
                // and the index becomes 17, so the looping copy is never the resting page.
                if (position == 0) {
                    // The jump is posted 50 ms later rather than made inside this callback;
                    // without a handler the jump is skipped but the index is still updated.
                    if (fragment.mUIHandler != null) {
                        fragment.mUIHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragment.viewPager.setCurrentItem(fragment.courseHolePars.length, false);
                            }
                        }, 50);
                    }

                    fragment.selectedHoleIndex = fragment.courseHolePars.length - 1;
                }
                else if (position == fragment.courseHolePars.length + 1) {
                    if (fragment.mUIHandler != null) {
                        fragment.mUIHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragment.viewPager.setCurrentItem(1, false);
                            }
                        }, 50);
                    }

                    fragment.selectedHoleIndex = 0;
                }
                else {
                    fragment.selectedHoleIndex = position - 1;
                }

                // The local broadcast carries the hole index, already mapped back from the page,
                // to this app's receivers registered for the action.
                Intent intent = new Intent(EVENT_HOLE_PAGE_SELECTED);

                intent.putExtra(EXTRA_HOLE_INDEX, fragment.selectedHoleIndex);

                LocalBroadcastManager.getInstance(fragment.getActivity().getApplicationContext()).sendBroadcast(intent);

                fragment.leftNav.setVisibility(View.VISIBLE);
                fragment.rightNav.setVisibility(View.VISIBLE);
                fragment.clearNavControls();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // The adapter is created only once and kept when the view is recreated, so a new pager
        // reuses it along with its arrays.
        if (holesAdapter == null) {
            HolesPagerAdapter adapter = new HolesPagerAdapter(getChildFragmentManager());
            adapter.courseHoleMapUris = courseHoleMapURIs;
            adapter.courseHolePars = courseHolePars;
            holesAdapter = adapter;
        }

        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(holesAdapter);
        }

        // The pager is positioned before the listener is attached, so this first move sends no
        // broadcast. Clearing the old listeners first leaves exactly one listener attached.
        viewPager.setCurrentItem(selectedHoleIndex + 1);
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // A hole index restored by the delegate replaces the current selection and moves the pager
        // there; without affirm, navigateToHole does nothing if there is no pager.
        Integer holeIndex = holeMapDelegate.getRestoredHoleIndex();
        if (holeIndex != null) {
            selectedHoleIndex = holeIndex;
            navigateToHole(selectedHoleIndex, false);
        }
    }

    /**
     * The fragment writes the map URIs and pars straight into the two fields; getItem and getCount
     * read them on each call.
     */
    public static class HolesPagerAdapter extends FragmentStatePagerAdapter {
        public String[] courseHoleMapUris;
        public short[] courseHolePars;

        public HolesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on
            // notifyDataSetChanged, so replaced arrays take effect on pages already shown.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            Glog.debug2(LOG_TAG, "CourseHolePars = " + courseHolePars.length +
                           " CourseHoleMaps = " + courseHoleMapUris.length +   "   position  = " + position);
            try {
                // The leading copy is built with the last hole's real index, so its page reports
                // that hole rather than page 0.
                if (position == 0) {
                    String mapUri = courseHoleMapUris[courseHoleMapUris.length - 1];
                    short par = courseHolePars[courseHolePars.length - 1];
                    return PlayScorecardHoleViewFragment.newInstance(mapUri, courseHoleMapUris.length - 1, par);
                }
                else if (position == courseHolePars.length + 1) {
                    return PlayScorecardHoleViewFragment.newInstance(courseHoleMapUris[0], 0, courseHolePars[0]);
                }
                else {
                    // Real pages are shifted by one: page 5 shows hole 4.
                    int holeIndex = position - 1;
                    String mapUri = courseHoleMapUris[holeIndex];
                    short par = courseHolePars[holeIndex];
                    return PlayScorecardHoleViewFragment.newInstance(mapUri, holeIndex, par);
                }
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // An out-of-range index, such as from an empty or shorter pars array, is logged
                // and yields an empty page.
                Glog.error2(LOG_TAG, "*** Could not create PlayScorecardHoleViewFragment. CourseHoleMaps or CourseHolePars is empty. *** " + position);
                return new Fragment();
            }
        }

        @Override
        public int getCount() {
            // With 18 URIs the pager has 20 pages, the two extra being the end copies. A null or
            // empty URI array gives no pages at all.
            return (courseHoleMapUris == null || courseHoleMapUris.length <= 0) ? 0 : courseHoleMapUris.length + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A NullPointerException from the base instantiateItem is logged and answered with
            // null instead of being rethrown.
            try {
                return super.instantiateItem(container, position);
            }
            catch (NullPointerException e) {
                Glog.error2(LOG_TAG, "*** Container is null. Stopping.");
                return null;
            }
        }
    }

    /**
     * Updates the course hole map URIs and pars and refreshes the pager.
     *
     * @param courseHoleMapsURIs    Holes map URIs for the current course
     * @param courseHolePars        Holes pars for the current course
     */
    @Override
    public void updateMapsAndPars(@NonNull String[] courseHoleMapsURIs, @NonNull short[] courseHolePars)
    {
        super.updateMapsAndPars(courseHoleMapsURIs, courseHolePars);

        // holesAdapter must already exist, so onViewCreated has to run before this method.
        // Replacing the arrays and then notifying rebuilds all pages because getItemPosition
        // returns POSITION_NONE.
        holesAdapter.courseHoleMapUris = courseHoleMapsURIs;
        holesAdapter.courseHolePars = courseHolePars;
        holesAdapter.notifyDataSetChanged();

        hideLoadingIndicator(3);
    }

    @Override
    @OnClick({R.id.left_nav})
    public void onLeftViewPagerNavigation() {
        // From hole 0 this passes -1, which navigateToHole wraps to the last hole.
        navigateToHole(selectedHoleIndex - 1, false);
    }

    @Override
    @OnClick({R.id.right_nav})
    public void onRightViewPagerNavigation() {
        // From the last hole this passes the hole count, which navigateToHole wraps to hole 0.
        navigateToHole(selectedHoleIndex + 1, false);
    }
}
