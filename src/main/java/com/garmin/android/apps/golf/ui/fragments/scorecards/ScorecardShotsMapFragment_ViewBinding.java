/*
 * Fills ScorecardShotsMapFragment's view fields from an inflated layout, wires the legend image's
 * clicks to showLegend, and undoes all of it on unbind. The constructor takes the fragment and the
 * root view it should search. Each view is looked up by resource id, and the call throws if the
 * view is missing. castView also checks that the view has the expected class. unbind nulls every
 * bound field and detaches the click listener, so the fragment keeps no views afterwards. A second
 * unbind call throws IllegalStateException.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;
import com.garmin.android.apps.golf.ui.widget.ShotsMapView;
import com.garmin.android.apps.golf.ui.widget.bottomsheets.ShotDataBottomSheet;
import com.garmin.android.apps.golf.ui.widget.bottomsheets.ShotReorderBottomSheet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScorecardShotsMapFragment_ViewBinding implements Unbinder {
	/**
	 * This is the fragment being filled. unbind sets it to null, which is how a repeated unbind is
	 * detected.
	 */
	public ScorecardShotsMapFragment target;
	/**
	 * This is a second reference to the legend view. unbind clears target.mLegendImage before
	 * detaching the listener, so it needs this copy to still reach the view.
	 */
	public View legendImageView;

	@UiThread
	public ScorecardShotsMapFragment_ViewBinding(final ScorecardShotsMapFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType finds and casts in a single call, whereas the lines below find
		// first and then cast with castView.
		target.mShotsMapView = Utils.findRequiredViewAsType(source, R.id.map_image_view, "field 'mShotsMapView'", ShotsMapView.class);
		target.mEmptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.empty_state_view, "field 'mEmptyStateView'"), R.id.empty_state_view, "field 'mEmptyStateView'", EmptyStateView.class);
		// The description string names both the field and the click method, so a missing view's
		// error message covers both uses.
		View view = Utils.findRequiredView(source, R.id.legend_image, "field 'mLegendImage' and method 'showLegend'");
		target.mLegendImage = view;
		legendImageView = view;
		// The debouncing listener ignores repeat clicks that arrive in quick succession, so a
		// rapid double tap does not call showLegend twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.showLegend();
			}
		});
		target.mLegendContainer = Utils.findRequiredView(source, R.id.legend_container, "field 'mLegendContainer'");
		target.mLegendLayout = Utils.castView(Utils.findRequiredView(source, R.id.legend_layout, "field 'mLegendLayout'"), R.id.legend_layout, "field 'mLegendLayout'", GridLayout.class);
		target.mAddShotButton = Utils.castView(Utils.findRequiredView(source, R.id.add_shot_button, "field 'mAddShotButton'"), R.id.add_shot_button, "field 'mAddShotButton'", FloatingActionButton.class);
		target.mShotReorderButton = Utils.castView(Utils.findRequiredView(source, R.id.shot_reorder_button, "field 'mShotReorderButton'"), R.id.shot_reorder_button, "field 'mShotReorderButton'", FloatingActionButton.class);
		target.mButtonContainer = Utils.castView(Utils.findRequiredView(source, R.id.button_container, "field 'mButtonContainer'"), R.id.button_container, "field 'mButtonContainer'", LinearLayout.class);
		target.mShotDataMiniCard = Utils.castView(Utils.findRequiredView(source, R.id.shot_data_mini_card, "field 'mShotDataMiniCard'"), R.id.shot_data_mini_card, "field 'mShotDataMiniCard'", ShotDataBottomSheet.class);
		target.mShotReorderingCard = Utils.castView(Utils.findRequiredView(source, R.id.shot_reordering_layout, "field 'mShotReorderingCard'"), R.id.shot_reordering_layout, "field 'mShotReorderingCard'", ShotReorderBottomSheet.class);
		target.mConfirmActionView = Utils.castView(Utils.findRequiredView(source, R.id.confirm_action_textView, "field 'mConfirmActionView'"), R.id.confirm_action_textView, "field 'mConfirmActionView'", TextView.class);
		target.mAdjustShotHintLayout = Utils.castView(Utils.findRequiredView(source, R.id.adjust_shot_location_hint_layout, "field 'mAdjustShotHintLayout'"), R.id.adjust_shot_location_hint_layout, "field 'mAdjustShotHintLayout'", ConstraintLayout.class);
		target.mHintMessage = Utils.castView(Utils.findRequiredView(source, R.id.hint_message, "field 'mHintMessage'"), R.id.hint_message, "field 'mHintMessage'", TextView.class);
		target.mHintImage = Utils.castView(Utils.findRequiredView(source, R.id.gesture_image, "field 'mHintImage'"), R.id.gesture_image, "field 'mHintImage'", ImageView.class);
	}

	@Override
	@CallSuper
	public final void unbind() {
		ScorecardShotsMapFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// target is cleared before anything else, so any later unbind call hits the guard above.
		this.target = null;
		target.mShotsMapView = null;
		target.mEmptyStateView = null;
		target.mLegendImage = null;
		target.mLegendContainer = null;
		target.mLegendLayout = null;
		target.mAddShotButton = null;
		target.mShotReorderButton = null;
		target.mButtonContainer = null;
		target.mShotDataMiniCard = null;
		target.mShotReorderingCard = null;
		target.mConfirmActionView = null;
		target.mAdjustShotHintLayout = null;
		target.mHintMessage = null;
		target.mHintImage = null;
		// The anonymous listener holds the fragment through the captured target. Removing it drops
		// that reference from the view.
		this.legendImageView.setOnClickListener(null);
		this.legendImageView = null;
	}
}
