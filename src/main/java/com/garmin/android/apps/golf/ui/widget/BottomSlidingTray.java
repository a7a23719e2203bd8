package com.garmin.android.apps.golf.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A custom ViewGroup (also uses FrameLayout as base) whose tray container is animated in view via its showTray method.
 */
public class BottomSlidingTray extends FrameLayout {

  /**
   * The same value as action 0 in PlayScorecardClickListener, which opens the tray action.
   */
  public static final int TRAY_ACTION_ID = 0;
  public TextView primaryLabel, secondaryLabel;
  public View handleView;
  public FrameLayout trayContainer;
  public LinearLayout contentWrapper;

  public BottomSlidingTray(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LinearLayout getContentWrapper() {
    return contentWrapper;
  }

  /**
   * Shows the tray container and, once it has been laid out, slides it to its resting position.
   */
  public final void showTray() {
    final View container = trayContainer;
    // The listener is registered before the visibility change so that it catches the layout pass
    // that making the container visible triggers.
    container.getViewTreeObserver().addOnGlobalLayoutListener(
      new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public final void onGlobalLayout() {
              final int contentHeight = contentWrapper.getHeight();
              final int contentWidth = contentWrapper.getWidth();
              // Removing the listener makes the slide run once per showTray call, not on every
              // later layout.
              trayContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              // Slide the container into view
              trayContainer.animate().translationY(0f);
          }
      });
    container.setVisibility(View.VISIBLE);
  }

  public BottomSlidingTray(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

}
