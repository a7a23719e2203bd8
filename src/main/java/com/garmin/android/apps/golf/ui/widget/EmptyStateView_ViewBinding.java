/*
 * Looks up the five child views of EmptyStateView by id and assigns them to its fields when
 * constructed. unbind later nulls those fields. Every lookup is required, so a layout missing any
 * id or holding a view of another type fails at bind time rather than on first use. A second
 * unbind is rejected.
 */
package com.garmin.android.apps.golf.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class EmptyStateView_ViewBinding implements Unbinder {
  public EmptyStateView target;

  @UiThread
  public EmptyStateView_ViewBinding(EmptyStateView target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call. The later lines do the same in two steps
    // and throw the same way on a missing id or wrong type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.castView(Utils.findRequiredView(source, R.id.title_view, "field 'mTitleView'"), R.id.title_view, "field 'mTitleView'", TextView.class);
    target.mSubtitleView = Utils.castView(Utils.findRequiredView(source, R.id.subtitle_view, "field 'mSubtitleView'"), R.id.subtitle_view, "field 'mSubtitleView'", TextView.class);
    target.mSubtitleButton = Utils.castView(Utils.findRequiredView(source, R.id.subtitle_action_button, "field 'mSubtitleButton'"), R.id.subtitle_action_button, "field 'mSubtitleButton'", Button.class);
    target.mLayout = Utils.castView(Utils.findRequiredView(source, R.id.empty_state_view_layout, "field 'mLayout'"), R.id.empty_state_view_layout, "field 'mLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    EmptyStateView target = this.target;
    // Nulling target first makes any repeated call throw here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleView = null;
    target.mSubtitleView = null;
    target.mSubtitleButton = null;
    target.mLayout = null;
  }
}
