/*
 * Wires the toolbar blocker view's clicks to ShotMapDetailsBaseFragment.onToolbarBlockerClick
 * through a debouncing listener, and removes that wiring on unbind. It sets no fields on the
 * fragment and keeps only a private reference to the view. Subclasses such as the pager binding
 * run this constructor first and call this unbind last through super.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class ShotMapDetailsBaseFragment_ViewBinding implements Unbinder {
	private ShotMapDetailsBaseFragment target;
	private View toolbarBlockerView;

	@UiThread
	public ShotMapDetailsBaseFragment_ViewBinding(final ShotMapDetailsBaseFragment target, View source) {
		this.target = target;

		View view = Utils.findRequiredView(source, R.id.toolbar_blocker_view, "method 'onToolbarBlockerClick'");
		this.toolbarBlockerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onToolbarBlockerClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShotMapDetailsBaseFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Clearing target first makes a repeated unbind throw at the guard.
		this.target = null;
		this.toolbarBlockerView.setOnClickListener(null);
		this.toolbarBlockerView = null;
	}
}
