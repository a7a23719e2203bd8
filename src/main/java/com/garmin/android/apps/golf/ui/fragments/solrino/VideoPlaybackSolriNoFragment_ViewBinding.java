/*
 * Fills two label strings of VideoPlaybackSolriNoFragment from the app's resources once, at
 * binding time. No views or listeners are kept, so unbind has nothing to release.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garmin.android.apps.golf.R;

public final class VideoPlaybackSolriNoFragment_ViewBinding implements Unbinder {
   @Deprecated
   @UiThread
   public VideoPlaybackSolriNoFragment_ViewBinding(VideoPlaybackSolriNoFragment fragment, View view) {
      // Resources come from the bound view's context, so the strings follow that context's locale.
      Context context = view.getContext();
      Resources resources = context.getResources();
      fragment.mNoVideoStartSwing = resources.getString(R.string.golf_video_lbl_start_swing);
      fragment.mNoVideoAvailable = resources.getString(R.string.golf_lbl_shot_clip_unavailable);
   }

   @Override
   public final void unbind() {
   }
}
