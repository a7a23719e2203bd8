/*
 * A posted task that acts on a ShotsMapPagerFragment in one of two ways chosen by mode: it fades
 * out the previous and next navigation indicators, or it jumps the pager to page 1.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garmin.android.apps.golf.R;

public final class NavigationIndicatorRunnable implements Runnable {
    public final int mode;
    public final ShotsMapPagerFragment fragment;

    public NavigationIndicatorRunnable(ShotsMapPagerFragment shotsMapPagerFragment, int i) {
        this.mode = i;
        this.fragment = shotsMapPagerFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ShotsMapPagerFragment pagerFragment = this.fragment;
                Animation animation = AnimationUtils.loadAnimation(pagerFragment.getActivity(), R.anim.fadeout);
                // Both indicators run this same Animation instance with this one listener.
                animation.setAnimationListener(new ShotsMapPagerFragment$mHideNavigationIndicatorsRunnable$1$1(pagerFragment));
                // Indicators that are already GONE are skipped, so a hidden view is not animated.
                if (pagerFragment.getPreviousIndicator().getVisibility() != View.GONE) {
                    pagerFragment.getPreviousIndicator().startAnimation(animation);
                }
                if (pagerFragment.getNextIndicator().getVisibility() != View.GONE) {
                    pagerFragment.getNextIndicator().startAnimation(animation);
                }
                return;
            }
            default:
                // Any mode other than 0 lands here; the false argument switches pages without the
                // smooth-scroll animation.
                this.fragment.getViewPager().setCurrentItem(1, false);
                return;
        }
    }
}
