/*
 * Extends the base binding for the holes pager fragment. It looks up the same left and right
 * navigation views again and gives them its own debouncing listeners, which call the pager
 * fragment's arrow handlers. Because setOnClickListener replaces any earlier listener, the
 * listeners set here are the ones left on those views. unbind clears this class's own references
 * and listeners first, then calls the base unbind, which clears the same views and its own target.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

/**
 * Binds the left and right navigation clicks of a {@link PlayScorecardHolesPagerFragment}
 * in addition to the parent's bindings.
 */
public class PlayScorecardHolesPagerFragment_ViewBinding extends BaseHoleMapFragment_ViewBinding
{
    /**
     * Held apart from the base target, with the pager fragment type. A null value marks this level
     * as cleared, so a second unbind throws here before the base is reached.
     */
    public PlayScorecardHolesPagerFragment holesTarget;

    public View holesLeftNavView;
    public View holesRightNavView;

    @UiThread
    public PlayScorecardHolesPagerFragment_ViewBinding(
            final PlayScorecardHolesPagerFragment target,
            View view) {
        super(target, view);
        holesTarget = target;

        // This is the same view the base constructor bound; its listener is replaced, not added
        // to.
        View view2 = Utils.findRequiredView(view, R.id.left_nav, "method 'onLeftViewPagerNavigation'");
        holesLeftNavView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onLeftViewPagerNavigation();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.right_nav, "method 'onRightViewPagerNavigation'");
        holesRightNavView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onRightViewPagerNavigation();
            }
        });
    }

    @Override
    public final void unbind() {
        PlayScorecardHolesPagerFragment target = holesTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        holesTarget = null;


        holesLeftNavView.setOnClickListener(null);
        holesLeftNavView = null;

        holesRightNavView.setOnClickListener(null);
        holesRightNavView = null;

        // The base unbind runs last; its target is still set on the first call, so it clears its
        // listeners and views without throwing.
        super.unbind();
    }
}
