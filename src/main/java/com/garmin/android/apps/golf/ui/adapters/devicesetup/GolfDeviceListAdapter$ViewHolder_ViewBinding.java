/*
 * Connects a GolfDeviceListAdapter.ViewHolder to its row views and releases them again. The
 * constructor looks up the text view by android.R.id.text1 and the image by R.id.device_image, and
 * a missing or wrongly typed view fails there. unbind nulls both fields, and calling it a second
 * time throws.
 */
package com.garmin.android.apps.golf.ui.adapters.devicesetup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class GolfDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
   private GolfDeviceListAdapter.ViewHolder target;

   @UiThread
   public GolfDeviceListAdapter$ViewHolder_ViewBinding(GolfDeviceListAdapter.ViewHolder target, View view) {
      this.target = target;
      // The text view comes from the platform id android.R.id.text1, not an app id, so the row
      // layout must use that id.
      target.mTextView = Utils.findRequiredViewAsType(view, android.R.id.text1, "field 'mTextView'", TextView.class);
      target.mImageView = Utils.castView(Utils.findRequiredView(view, R.id.device_image, "field 'mImageView'"), R.id.device_image, "field 'mImageView'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      GolfDeviceListAdapter.ViewHolder target = this.target;
      // Clearing target first means a repeated unbind reaches the throwing branch.
      if (target != null) {
         this.target = null;
         target.mTextView = null;
         target.mImageView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
