/*
 * Draws a vertical divider along the left and right edges of each visible child whose adapter
 * position is in a given index list. Dividers can reach below the child by a set number of extra
 * item heights.
 */
package com.garmin.android.apps.golf.ui.adapters;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

  private Drawable mDivider;
  /**
   * How many extra child heights each divider extends below the child. At 0 it covers only the
   * child.
   */
  private int extraSpans = 0;
  private ArrayList<Integer> mIndexesToDecorate;

  /**
   * @param divider To be drawn divider
   * @param indexesToDecorate The indexes to be decorated
   */
  public VerticalDividerItemDecoration(@NonNull Drawable divider, @NonNull ArrayList<Integer> indexesToDecorate) {
    this.mDivider = divider;
    this.mIndexesToDecorate = indexesToDecorate;
  }

  public void setExtraSpans(int extraSpans){
    this.extraSpans = extraSpans;
  }

  @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int childCount = parent.getChildCount();

    for (int i = 0; i < childCount; i++) {

      View child = parent.getChildAt(i);
      // Matching uses the adapter position, so dividers follow items, not on-screen slots.
      int position = parent.getChildAdapterPosition(child);
      int heightItem = child.getBottom() - child.getTop();

      // indexOf compares boxed Integers with equals, so a stored value matches the position number
      // itself.
      if (mIndexesToDecorate.indexOf(position) != -1) {
        //Draw divider
        mDivider.setBounds(
            child.getLeft(),
            child.getTop(),
            child.getLeft() + mDivider.getIntrinsicWidth(),
            child.getBottom() + (heightItem*extraSpans));
        mDivider.draw(c);

        //Draw divider
        mDivider.setBounds(

            child.getRight() - mDivider.getIntrinsicWidth(),
            child.getTop(),
            child.getRight(),
            child.getBottom() + (heightItem*extraSpans));
        mDivider.draw(c);
      }
    }
  }
}
