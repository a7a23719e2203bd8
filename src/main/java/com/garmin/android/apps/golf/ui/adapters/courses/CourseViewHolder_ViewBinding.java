/*
 * ButterKnife binding for CourseViewHolder. The constructor finds each required view by ID under
 * the given source view, checks its type and stores it in the holder's field. It also loads three
 * status drawables from the source view's context. unbind nulls the view fields and can run only
 * once per binding. The drawables are left in place.
 */
package com.garmin.android.apps.golf.ui.adapters.courses;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public final class CourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, then null, and the null marks the bindings as cleared.
   */
  private CourseViewHolder target;

  @UiThread
  public CourseViewHolder_ViewBinding(CourseViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the ID is absent or the
    // view has the wrong type.
    target.parentViewSwitcher = Utils.findRequiredViewAsType(source, R.id.parentViewSwitcher, "field 'parentViewSwitcher'", ViewSwitcher.class);
    // Same lookup as the line above, split into a find step and a cast step.
    target.rightViewSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.rightViewSwitcher, "field 'rightViewSwitcher'"), R.id.rightViewSwitcher, "field 'rightViewSwitcher'", ViewSwitcher.class);
    target.distanceFromOrigin = Utils.castView(Utils.findRequiredView(source, R.id.distance_from_origin, "field 'distanceFromOrigin'"), R.id.distance_from_origin, "field 'distanceFromOrigin'", TextView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name_title, "field 'name'"), R.id.name_title, "field 'name'", TextView.class);
    target.nameSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.name_subtitle, "field 'nameSubTitle'"), R.id.name_subtitle, "field 'nameSubTitle'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    target.editCourseCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.editCourseCheckbox, "field 'editCourseCheckbox'"), R.id.editCourseCheckbox, "field 'editCourseCheckbox'", CheckBox.class);
    target.statusImg = Utils.castView(Utils.findRequiredView(source, R.id.statusImg, "field 'statusImg'"), R.id.statusImg, "field 'statusImg'", ImageView.class);
    target.loadingBar = Utils.castView(Utils.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'"), R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.statusBar = Utils.castView(Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'"), R.id.statusBar, "field 'statusBar'", ProgressBar.class);
    target.progressBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'"), R.id.progress_bar_layout, "field 'progressBarLayout'", ConstraintLayout.class);
    target.rightLayout = Utils.castView(Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout'"), R.id.right_layout, "field 'rightLayout'", ConstraintLayout.class);

    // The source view's context supplies the drawables, so theme-dependent resources follow that
    // view.
    Context context = source.getContext();
    target.downloadedIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkmark_white);
    target.notDownloadedIcon = ContextCompat.getDrawable(context, R.drawable.ic_download_golf_courses);
    target.outOfDateIcon = ContextCompat.getDrawable(context, R.drawable.ic_update);
  }

  @Override
  public void unbind() {
    CourseViewHolder target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so the holder is released even
    // if a later step fails.
    this.target = null;

    // Only the view references are cleared here; the three drawables set in the constructor stay
    // on the holder.
    target.parentViewSwitcher = null;
    target.rightViewSwitcher = null;
    target.distanceFromOrigin = null;
    target.name = null;
    target.nameSubTitle = null;
    target.subtitle = null;
    target.editCourseCheckbox = null;
    target.statusImg = null;
    target.loadingBar = null;
    target.statusBar = null;
    target.progressBarLayout = null;
    target.rightLayout = null;
  }
}
