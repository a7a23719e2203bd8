/*
 * Connects the left and right navigation views of a BaseHoleMapFragment to its two navigation
 * methods, and undoes that in unbind. The constructor finds each view under the given root and
 * gives it a debouncing click listener that calls the matching method on the target. unbind
 * removes both listeners and drops the view references, and may run only once per instance.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

/**
 * An {@link Unbinder} that binds the left and right navigation clicks of a {@link BaseHoleMapFragment}.
 */
public class BaseHoleMapFragment_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as cleared, so
     * a second unbind throws.
     */
    public BaseHoleMapFragment target;

    public View leftNavView;
    public View rightNavView;

    @UiThread
    public BaseHoleMapFragment_ViewBinding(final BaseHoleMapFragment target, View view) {
        this.target = target;

        // The description string names the bound method and is used in the error raised when no
        // view with this id exists under the root.
        View view2 = Utils.findRequiredView(view, R.id.left_nav, "method 'onLeftViewPagerNavigation'");
        this.leftNavView = view2;
        // The debouncing listener collapses rapid repeated taps, so one burst of taps makes a
        // single navigation call.
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onLeftViewPagerNavigation();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.right_nav, "method 'onRightViewPagerNavigation'");
        this.rightNavView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onRightViewPagerNavigation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseHoleMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views are touched, so every later unbind call fails on
        // the null check above.
        this.target = null;

        // Removing the listener stops the view from keeping the anonymous listener, and through it
        // the fragment, alive after unbinding.
        leftNavView.setOnClickListener(null);
        leftNavView = null;

        rightNavView.setOnClickListener(null);
        rightNavView = null;
    }
}
