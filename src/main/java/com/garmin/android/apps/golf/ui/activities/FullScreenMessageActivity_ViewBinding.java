/*
 * A ButterKnife binding that looks up the page's two required text views in the source view and
 * assigns them to the activity's fields. unbind clears them again.
 */
package com.garmin.android.apps.golf.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class FullScreenMessageActivity_ViewBinding implements Unbinder {
  public FullScreenMessageActivity target;

  @UiThread
  public FullScreenMessageActivity_ViewBinding(FullScreenMessageActivity target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id, so the layout must contain both
    // page_content and page_sub_title.
    target.mPageContentTextView = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'mPageContentTextView'", TextView.class);
    target.mPageSubTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.page_sub_title, "field 'mPageSubTitleTextView'"), R.id.page_sub_title, "field 'mPageSubTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    FullScreenMessageActivity target = this.target;
    // unbind works once per binding. A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageContentTextView = null;
    target.mPageSubTitleTextView = null;
  }
}
