/*
 * Binds the portrait pager fragment's view pager and tab layout after the parent binding has
 * filled the shared resource values. Either lookup throws if the layout lacks the id or holds
 * another view type.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.google.android.material.tabs.TabLayout;

public class ScorecardDetailsPortraitPagerFragment_ViewBinding extends ScorecardDetailsBaseFragment_ViewBinding {
    public ScorecardDetailsPortraitPagerFragment target;

    @UiThread
    public ScorecardDetailsPortraitPagerFragment_ViewBinding(ScorecardDetailsPortraitPagerFragment target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public final void unbind() {
        ScorecardDetailsPortraitPagerFragment target = this.target;
        // A second unbind finds target null and throws; otherwise both fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
