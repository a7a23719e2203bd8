/*
 * Resolves the enabled and disabled labels into SmartNotificationsRowItem when constructed. Unbind
 * does nothing because no views are held.
 */
package com.garmin.android.apps.golf.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garmin.android.apps.golf.R;

public final class SmartNotificationsRowItem_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public SmartNotificationsRowItem_ViewBinding(SmartNotificationsRowItem target, View source) {
    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings come from the source view's resources, so they follow its current locale.
    target.mEnabledString = res.getString(R.string.lbl_enabled);
    target.mDisabledString = res.getString(R.string.lbl_disabled);
  }

  @Override
  public final void unbind() {
  }
}
