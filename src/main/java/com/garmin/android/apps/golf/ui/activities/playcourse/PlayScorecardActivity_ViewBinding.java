/*
 * Binds the score-entry widget and the green-contour bottom-sheet controls of a
 * PlayScorecardActivity: the button container, the layer and camera image views and the compass
 * button. Each lookup is required, so a missing id or a wrong view type throws with the field
 * named. unbind nulls the same five fields and clears the target, which makes a second unbind
 * throw. No click listeners are attached here, so none need removing.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.scoring.ScoreEntryWidget;

public class PlayScorecardActivity_ViewBinding implements Unbinder {
   public PlayScorecardActivity target;

   /**
    * Runs on the UI thread once the layout holding all five ids is inflated.
    */
   @UiThread
   public PlayScorecardActivity_ViewBinding(PlayScorecardActivity scorecardActivity, View source) {
      this.target = scorecardActivity;
      scorecardActivity.mScoreEntryWidget = Utils.findRequiredViewAsType(source, R.id.score_entry_widget, "field 'mScoreEntryWidget'", ScoreEntryWidget.class);
      scorecardActivity.mGreenContourBottomSheetControllerButtons = Utils.castView(Utils.findRequiredView(source, R.id.green_contour_bottom_sheet_controller_buttons, "field 'mGreenContourBottomSheetControllerButtons'"), R.id.green_contour_bottom_sheet_controller_buttons, "field 'mGreenContourBottomSheetControllerButtons'", LinearLayout.class);
      scorecardActivity.mLayerVal = Utils.castView(Utils.findRequiredView(source, R.id.gc_open_layer, "field 'mLayerVal'"), R.id.gc_open_layer, "field 'mLayerVal'", ImageView.class);
      scorecardActivity.mCameraVal = Utils.castView(Utils.findRequiredView(source, R.id.gc_reset_camera, "field 'mCameraVal'"), R.id.gc_reset_camera, "field 'mCameraVal'", ImageView.class);
      scorecardActivity.mCompassVal = Utils.castView(Utils.findRequiredView(source, R.id.gc_compass, "field 'mCompassVal'"), R.id.gc_compass, "field 'mCompassVal'", ImageButton.class);
   }

   @Override
   @CallSuper
   public final void unbind() {
      PlayScorecardActivity scorecardActivity = this.target;
      // A null target means unbind already ran; nulling it before the fields keeps a repeat call
      // from clearing again.
      if(scorecardActivity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         scorecardActivity.mScoreEntryWidget = null;
         scorecardActivity.mGreenContourBottomSheetControllerButtons = null;
         scorecardActivity.mLayerVal = null;
         scorecardActivity.mCameraVal = null;
         scorecardActivity.mCompassVal = null;
      }
   }
}
