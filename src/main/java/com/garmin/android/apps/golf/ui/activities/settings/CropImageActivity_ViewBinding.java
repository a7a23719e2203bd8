/*
 * Connects CropImageActivity's crop view and three buttons to a layout: the constructor looks up
 * each required view, stores the crop view in the activity and wires the rotate-left, rotate-right
 * and Done buttons to the activity's click methods, while unbind undoes all of it. The button
 * views are kept in fields so that unbind can clear their listeners.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.isseiaoki.simplecropview.CropImageView;

public class CropImageActivity_ViewBinding implements Unbinder {

  public CropImageActivity target;

  public View rotateLeftView;

  public View rotateRightView;

  public View doneView;

  @UiThread
  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    // Required lookups throw, naming the field or method from the description, when the id is
    // missing or the view has another type, so a layout change fails at bind time.
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropImageView.class);
    rotateLeftView = Utils.findRequiredView(source, R.id.buttonRotateLeft, "method 'buttonRotateLeftOnClick'");
    // The debouncing listener ignores a second click that arrives while the first is still being
    // handled, so a fast double tap on Done starts only one crop.
    rotateLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRotateLeftOnClick(p0);
      }
    });
    rotateRightView = Utils.findRequiredView(source, R.id.buttonRotateRight, "method 'buttonRotateRightOnClick'");
    rotateRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRotateRightOnClick(p0);
      }
    });
    doneView = Utils.findRequiredView(source, R.id.buttonDone, "method 'buttonDoneOnClick'");
    doneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonDoneOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    CropImageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;

    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
