/*
 * Connects a UnityGolfShotMapFragment's layout to its handlers in the Butter Knife binding style.
 * The base ShotMapDetailsBaseFragment_ViewBinding is constructed first and binds its own views.
 * The constructor then looks up seven views in source, keeps each in a field, and attaches a
 * listener that calls the matching fragment method. unbind must run exactly once; after it, these
 * views deliver no more callbacks to the fragment.
 */
package com.garmin.unity.apps.golf;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.fragments.scorecards.ShotMapDetailsBaseFragment_ViewBinding;

public final class UnityGolfShotMapFragment_ViewBinding extends ShotMapDetailsBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private UnityGolfShotMapFragment target;

  /**
   * Each view field exists so that unbind can remove the listener the view was given.
   */
  private View viewHistoricalShotsSwitch;

  private View viewLeftNav;

  private View viewRightNav;

  private View viewReorderShotButton;

  private View viewAddShotButton;

  private View viewLegendInfoButton;

  private View viewConfirmActionTextView;

  @UiThread
  public UnityGolfShotMapFragment_ViewBinding(UnityGolfShotMapFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from source, and the
    // quoted text names the handler in that error. This view must also be a CompoundButton, or the
    // cast below fails.
    view = Utils.findRequiredView(source, R.id.historical_shots_switch, "method 'onHistoricalShotsSwitchChecked'");
    viewHistoricalShotsSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Checked-change events are forwarded at once, not debounced, so every toggle reaches the
        // fragment, including toggles made by calling setChecked from code.
        target.onHistoricalShotsSwitchChecked(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_nav, "method 'onLeftViewPagerNavigation'");
    viewLeftNav = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables after the current one,
    // so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listeners capture the constructor's target parameter, not the field.
        // Clearing the field in unbind therefore does not stop them; only removing the listeners
        // does.
        target.onLeftViewPagerNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_nav, "method 'onRightViewPagerNavigation'");
    viewRightNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightViewPagerNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.reorder_shot_button, "method 'onReorderShot'");
    viewReorderShotButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReorderShot();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shot_button, "method 'onAddShot'");
    viewAddShotButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddShot();
      }
    });
    view = Utils.findRequiredView(source, R.id.legend_info_button, "method 'onLegendInfo'");
    viewLegendInfoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLegendInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_action_textView, "method 'onConfirmHint'");
    viewConfirmActionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmHint();
      }
    });
  }

  @Override
  public void unbind() {
    UnityGolfShotMapFragment target = this.target;
    // A second unbind fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeat call is rejected by the check above even
    // if a later step throws.
    this.target = null;

    ((CompoundButton) viewHistoricalShotsSwitch).setOnCheckedChangeListener(null);
    viewHistoricalShotsSwitch = null;
    // Removing each listener drops the path from these views back to the fragment, so the views no
    // longer keep the fragment reachable.
    viewLeftNav.setOnClickListener(null);
    viewLeftNav = null;
    viewRightNav.setOnClickListener(null);
    viewRightNav = null;
    viewReorderShotButton.setOnClickListener(null);
    viewReorderShotButton = null;
    viewAddShotButton.setOnClickListener(null);
    viewAddShotButton = null;
    viewLegendInfoButton.setOnClickListener(null);
    viewLegendInfoButton = null;
    viewConfirmActionTextView.setOnClickListener(null);
    viewConfirmActionTextView = null;

    // The base class clears its own bindings last, after this subclass's views are released.
    super.unbind();
  }
}
