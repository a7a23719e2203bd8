/*
 * Forwards every key event on the attached view to VideoPlaybackSolriNoFragment.handleKeyEvent.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino;

import android.view.KeyEvent;
import android.view.View;

public final class VideoPlaybackKeyListener implements View.OnKeyListener {
   public final VideoPlaybackSolriNoFragment fragment;

   public VideoPlaybackKeyListener(VideoPlaybackSolriNoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      VideoPlaybackSolriNoFragment fragment = this.fragment;
      fragment.handleKeyEvent(keyCode, event);
      // Returning true marks each key as handled, so the view's own key handling never runs,
      // whatever handleKeyEvent does.
      return true;
   }
}
