/*
 * Adds the back-nine tee box to the base scorecard-settings binding for a nine-plus-nine round.
 * The base constructor runs first and binds all shared views. This constructor then binds the
 * back-nine name TextView and label layout, points both at showBackNineTeeBoxDialog, and stores
 * the tee_box_label layout as teeBoxLabel. unbind() clears this level's views and listeners first
 * and then calls the base unbind, so one call releases both levels.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.google.android.material.textfield.TextInputLayout;

public class NinePlusNineScorecardSettingsActivity_ViewBinding extends ScorecardSettingsActivity_ViewBinding {
  /**
   * This is kept apart from the base class's target field because that field is typed as
   * ScorecardSettingsActivity. A null here means unbind has already run.
   */
  public NinePlusNineScorecardSettingsActivity ninePlusNineTarget;

  public View backNineTeeBoxNameView;

  public View backNineTeeBoxLabelView;

  @UiThread
  public NinePlusNineScorecardSettingsActivity_ViewBinding(
      final NinePlusNineScorecardSettingsActivity target, View source) {
    // This must run first, because the base binding sets up the shared views that this class adds
    // to.
    super(target, source);

    this.ninePlusNineTarget = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_9_course_tee_box_name, "field 'backNineCourseTeeBox' and method 'showBackNineTeeBoxDialog'");
    target.backNineCourseTeeBox = Utils.castView(view, R.id.back_9_course_tee_box_name, "field 'backNineCourseTeeBox'", TextView.class);
    backNineTeeBoxNameView = view;
    // The back-nine name text and its label layout both open the same dialog, so a tap on either
    // area works.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBackNineTeeBoxDialog();
      }
    });
    // No listener is set on this view here, because the base constructor already attached
    // showTeeBoxDialog to the same tee_box_label view.
    target.teeBoxLabel = Utils.castView(Utils.findRequiredView(source, R.id.tee_box_label, "field 'teeBoxLabel'"), R.id.tee_box_label, "field 'teeBoxLabel'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.back_9_course_tee_box_label, "field 'backNineCourseTeeBoxLabel' and method 'showBackNineTeeBoxDialog'");
    target.backNineCourseTeeBoxLabel = Utils.castView(view, R.id.back_9_course_tee_box_label, "field 'backNineCourseTeeBoxLabel'", TextInputLayout.class);
    backNineTeeBoxLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBackNineTeeBoxDialog();
      }
    });
  }

  @Override
  public final void unbind() {
    NinePlusNineScorecardSettingsActivity target = this.ninePlusNineTarget;
    // A second unbind call fails here, before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.ninePlusNineTarget = null;

    target.backNineCourseTeeBox = null;
    target.teeBoxLabel = null;
    target.backNineCourseTeeBoxLabel = null;

    backNineTeeBoxNameView.setOnClickListener(null);
    backNineTeeBoxNameView = null;
    backNineTeeBoxLabelView.setOnClickListener(null);
    backNineTeeBoxLabelView = null;

    // The shared base views are released last, after the back-nine listeners are detached.
    super.unbind();
  }
}
