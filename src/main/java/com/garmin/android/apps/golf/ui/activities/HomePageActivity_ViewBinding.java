/*
 * Connects HomePageActivity to its layout. The constructor assigns view fields, attaches debounced
 * click listeners that call the activity's handlers, and loads colors and drawables from
 * resources. Each clickable view is also kept in a field here so unbind can remove its listener.
 * unbind then nulls the activity's view fields, and it may be called only once.
 */
package com.garmin.android.apps.golf.ui.activities;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.ArcView;

public class HomePageActivity_ViewBinding implements Unbinder {
  public HomePageActivity target;

  /**
   * The views that carry click listeners, kept only so unbind can detach them. The constructor
   * sets each of them.
   */
  public View startRoundIndividualPlayView;
  public View arcViewAddDeviceView;
  public View arcViewDevice1View;
  public View arcViewDevice2View;
  public View arcViewDevice3View;
  public View deviceSetupButtonView;
  public View closeDeviceSetupBannerView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // Lookups through findRequiredView throw when the id is absent. The scroll view and setup
    // prompt below use source.findViewById instead, which returns null for a missing id, so those
    // two fields may end up null.
    target.mGCOutageSnackbarAlert = Utils.findRequiredViewAsType(source, R.id.network_outage_snackbar, "field 'mGCOutageSnackbarAlert'", CoordinatorLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start_round_individual_play, "field 'mStartRoundIndividualPlayButton' and method 'startRoundIndividualPlay'");
    target.mStartRoundIndividualPlayButton = Utils.castView(view, R.id.start_round_individual_play, "field 'mStartRoundIndividualPlayButton'", Button.class);
    startRoundIndividualPlayView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, so a quick double tap does not call startRoundIndividualPlay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRoundIndividualPlay();
      }
    });
    // This view is optional: a layout without arc_views_scroll_view leaves the field null instead
    // of failing.
    target.mArcViewScrollView = Utils.castView(source.findViewById(R.id.arc_views_scroll_view), R.id.arc_views_scroll_view, "field 'mArcViewScrollView'", HorizontalScrollView.class);
    // The add-device arc and the three device arcs all call arcViewClick. The clicked view, cast
    // back to ArcView, is what tells the activity which one was tapped.
    view = Utils.findRequiredView(source, R.id.arc_view_add_device, "method 'arcViewClick'");
    target.mArcViewAddDevice = Utils.castView(view, R.id.arc_view_add_device, "field 'mArcViewAddDevice'", ArcView.class);
    arcViewAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks the clicked view is an ArcView before the handler receives it. Here it
        // is the view this listener was set on.
        ArcView p00 = Utils.castParam(p0, "doClick", 0, "arcViewClick", 0, ArcView.class);
        target.arcViewClick(p00);
      }
    });
    view = Utils.findRequiredView(source, R.id.arc_view_device_1, "method 'arcViewClick'");
    target.mArcViewDevice1 = Utils.castView(view, R.id.arc_view_device_1, "field 'mArcViewDevice1'", ArcView.class);
    arcViewDevice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ArcView p00 = Utils.castParam(p0, "doClick", 0, "arcViewClick", 0, ArcView.class);
        target.arcViewClick(p00);
      }
    });
    view = Utils.findRequiredView(source, R.id.arc_view_device_2, "method 'arcViewClick'");
    target.mArcViewDevice2 = Utils.castView(view, R.id.arc_view_device_2, "field 'mArcViewDevice2'", ArcView.class);
    arcViewDevice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ArcView p00 = Utils.castParam(p0, "doClick", 0, "arcViewClick", 0, ArcView.class);
        target.arcViewClick(p00);
      }
    });
    view = Utils.findRequiredView(source, R.id.arc_view_device_3, "method 'arcViewClick'");
    target.mArcViewDevice3 = Utils.castView(view, R.id.arc_view_device_3, "field 'mArcViewDevice3'", ArcView.class);
    arcViewDevice3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ArcView p00 = Utils.castParam(p0, "doClick", 0, "arcViewClick", 0, ArcView.class);
        target.arcViewClick(p00);
      }
    });
    // Like the scroll view, the setup prompt is looked up without being required and may be null.
    target.mDeviceSetupPrompt = Utils.castView(source.findViewById(R.id.deviceSetupPrompt), R.id.deviceSetupPrompt, "field 'mDeviceSetupPrompt'", ConstraintLayout.class);
    // Both banner buttons go to the same onClick, so the view passed in is the only thing that
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.deviceSetupBtn, "method 'onClick'");
    deviceSetupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeDeviceSetupBannerBtn, "method 'onClick'");
    closeDeviceSetupBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is built from findViewById results, and listFilteringNull drops missing ones. The
    // same four ids were required above, so construction reaching this line means all four arcs
    // are present, in the order add, 1, 2, 3.
    target.mArcViewsList = Utils.listFilteringNull(Utils.castView(source.findViewById(R.id.arc_view_add_device), R.id.arc_view_add_device, "field 'mArcViewsList'", ArcView.class), Utils.castView(source.findViewById(R.id.arc_view_device_1), R.id.arc_view_device_1, "field 'mArcViewsList'", ArcView.class), Utils.castView(source.findViewById(R.id.arc_view_device_2), R.id.arc_view_device_2, "field 'mArcViewsList'", ArcView.class), Utils.castView(source.findViewById(R.id.arc_view_device_3), R.id.arc_view_device_3, "field 'mArcViewsList'", ArcView.class));
    // Colors and drawables are resolved once, from the source view's context. ContextCompat
    // chooses the right platform call for the API level.
    Context context = source.getContext();
    target.mColorArcDefault = ContextCompat.getColor(context, R.color.arc_view_state_default);
    target.mColorArcOn = ContextCompat.getColor(context, R.color.arc_view_state_on);
    target.mColorArcOff = ContextCompat.getColor(context, R.color.arc_view_state_off);
    target.mIconAddDevice = ContextCompat.getDrawable(context, R.drawable.ic_add_device);
    target.mIconDeviceMore = ContextCompat.getDrawable(context, R.drawable.device_more);
    target.mIconDeviceWatch = ContextCompat.getDrawable(context, R.drawable.ic_watch);
    target.mIconHandheldDevice = ContextCompat.getDrawable(context, R.drawable.ic_handheld);
    target.mIconRangeFinder = ContextCompat.getDrawable(context, R.drawable.ic_rangefinder);
    target.mIconR10Device = ContextCompat.getDrawable(context, R.drawable.ic_device_r10);
    target.mIconG12Device = ContextCompat.getDrawable(context, R.drawable.ic_g12);
  }

  @Override
  @CallSuper
  public final void unbind() {
    // A second unbind throws, because the first one cleared target.
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colors and drawables stay on the activity.
    target.mGCOutageSnackbarAlert = null;
    target.mStartRoundIndividualPlayButton = null;
    target.mArcViewScrollView = null;
    target.mArcViewAddDevice = null;
    target.mArcViewDevice1 = null;
    target.mArcViewDevice2 = null;
    target.mArcViewDevice3 = null;
    target.mDeviceSetupPrompt = null;
    target.mArcViewsList = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it referenced.
    startRoundIndividualPlayView.setOnClickListener(null);
    startRoundIndividualPlayView = null;
    arcViewAddDeviceView.setOnClickListener(null);
    arcViewAddDeviceView = null;
    arcViewDevice1View.setOnClickListener(null);
    arcViewDevice1View = null;
    arcViewDevice2View.setOnClickListener(null);
    arcViewDevice2View = null;
    arcViewDevice3View.setOnClickListener(null);
    arcViewDevice3View = null;
    deviceSetupButtonView.setOnClickListener(null);
    deviceSetupButtonView = null;
    closeDeviceSetupBannerView.setOnClickListener(null);
    closeDeviceSetupBannerView = null;
  }
}
