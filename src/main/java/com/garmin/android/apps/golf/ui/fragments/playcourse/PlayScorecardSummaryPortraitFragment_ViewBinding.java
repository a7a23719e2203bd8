/*
 * Looks up view_pager and tab_layout in the source view, checks their types and stores them in the
 * fragment's viewPager and tabLayout fields. unbind nulls both and clears target, so it can run
 * only once per binding.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the pager and its tab strip, as ButterKnife's generated bindings do; BaseGolfFragment binds it in
 * onViewCreated.
 */
public class PlayScorecardSummaryPortraitFragment_ViewBinding implements Unbinder {
    /**
     * Public, so other code can read it; null once unbind has run.
     */
    public PlayScorecardSummaryPortraitFragment target;

    @UiThread
    public PlayScorecardSummaryPortraitFragment_ViewBinding(PlayScorecardSummaryPortraitFragment target, View source) {
        this.target = target;

        // Throws if either id is absent or holds a view of another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        PlayScorecardSummaryPortraitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
