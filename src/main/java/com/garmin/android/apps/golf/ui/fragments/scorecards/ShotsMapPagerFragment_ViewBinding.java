/*
 * Extends the base binding to also wire the historical-shots switch to
 * onHistoricalShotsSwitchChecked and the confirm-action view to onConfirmActionClick. The
 * superclass constructor runs first and wires the toolbar blocker. unbind detaches this class's
 * two listeners before calling super.unbind, which clears the base wiring. The switch is cast to
 * CompoundButton because it reports checked-state changes rather than clicks.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public final class ShotsMapPagerFragment_ViewBinding extends ShotMapDetailsBaseFragment_ViewBinding {
	/**
	 * The superclass keeps its own target private, so this class holds a separate one to guard its
	 * own unbind.
	 */
	public ShotsMapPagerFragment target;
	public View historicalShotsSwitch;
	public View confirmActionView;

	@UiThread
	public ShotsMapPagerFragment_ViewBinding(final ShotsMapPagerFragment target, View source) {
		super(target, source);

		this.target = target;

		View view = Utils.findRequiredView(source, R.id.historical_shots_switch, "method 'onHistoricalShotsSwitchChecked'");
		this.historicalShotsSwitch = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
				// This passes the new checked state. CompoundButton also fires it when the state
				// is changed from code.
				target.onHistoricalShotsSwitchChecked(checked);
			}
		});
		view = Utils.findRequiredView(source, R.id.confirm_action_textView, "method 'onConfirmActionClick'");
		this.confirmActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onConfirmActionClick();
			}
		});
	}

	@Override
	public final void unbind() {
		ShotsMapPagerFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;
		((CompoundButton) this.historicalShotsSwitch).setOnCheckedChangeListener(null);
		this.historicalShotsSwitch = null;
		this.confirmActionView.setOnClickListener(null);
		this.confirmActionView = null;

		super.unbind();
	}
}
