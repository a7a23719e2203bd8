/*
 * Draws two overlays on top of a RecyclerView whose adapter must be an
 * AbstractHeaderFooterRecyclerViewAdapter. If a sticky header index is known, that header view is
 * drawn when the list has scrolled to it or past it. One chosen item is rebuilt off-screen on each
 * draw while it is not completely visible, then painted pinned below the header or at the bottom
 * edge. Callers give item positions without headers, and the header count is added on entry.
 */
package com.garmin.android.apps.golf.ui.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation;
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader;

/**
 * Overlaying a sticky view over the recycler view in the specific position.
 */
public class StickyPositionDecoration extends RecyclerView.ItemDecoration {

  /**
   * Adapter position with the header count already added, or RecyclerView.NO_POSITION to turn the
   * sticky item off.
   */
  private int mStickyItemPosition;
  /**
   * Stays null unless the layout manager at construction time was a StickyLinearLayoutManager, and
   * is never refreshed after that.
   */
  private Integer mStickyHeaderPosition;
  private AbstractHeaderFooterRecyclerViewAdapter mAdapter;
  /**
   * The view built on the last draw that needed the sticky item, and null until then.
   */
  private View mStickyItem;

  public StickyPositionDecoration(@NonNull RecyclerView recyclerView, int stickyPosition) {
    // The adapter must already be set on the RecyclerView before this decoration is made, or this
    // check throws.
    if (!(recyclerView.getAdapter() instanceof AbstractHeaderFooterRecyclerViewAdapter)) {
      throw new IllegalArgumentException("The recycler view adapter should inherit " + AbstractHeaderFooterRecyclerViewAdapter.class + ".");
    }
    mAdapter = (AbstractHeaderFooterRecyclerViewAdapter) recyclerView.getAdapter();
    // Converts a data position to an adapter position, e.g. stickyPosition 3 with 2 header views
    // gives 5.
    mStickyItemPosition = stickyPosition + mAdapter.getHeaderViewsList().size();

    if (recyclerView.getLayoutManager() instanceof StickyLinearLayoutManager) {
      mStickyHeaderPosition = ((StickyLinearLayoutManager) recyclerView.getLayoutManager()).getStickyHeaderPosition();
    }
  }

  /**
   * Makes and binds a brand-new view holder on each call, with no recycling, so it can be measured
   * and drawn outside the view tree.
   */
  private View getStickyView(RecyclerView parent, int stickyItemPosition) {
    RecyclerView.ViewHolder stickyViewHolder = mAdapter.onCreateViewHolder(parent, mAdapter.getItemViewType(stickyItemPosition));
    mAdapter.onBindViewHolder(stickyViewHolder, stickyItemPosition);
    View itemView = stickyViewHolder.itemView;
    // this is currently properly handled only for leaderboard adapter's view
    ImageView iconImageView = itemView.findViewById(R.id.leaderboard_icon_image_view);
    String userProfileImage = UserBizMgr.getSignedInUserProfileImageLargeFromCache();
    Context context = parent.getContext();
    if (iconImageView != null) {
      GolfImageLoader golfImageLoader = new GolfImageLoader(context);
      golfImageLoader.setModel(userProfileImage);
      golfImageLoader.setPlaceholder(R.drawable.ic_default_user_profile_photo); // placeholder image while the image is not loaded
      golfImageLoader.setTransformations(new CropCircleTransformation(context, R.color.orange_70));
      golfImageLoader.loadIntoImageView(iconImageView);
    }

    // getChildMeasureSpec below reads these layout params, so a view without them gets
    // wrap-content params first.
    if (itemView.getLayoutParams() == null) {
      itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // Width is fixed to the parent's and height is left unspecified, so the item takes its natural
    // height.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), itemView.getLayoutParams().width);
    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), itemView.getLayoutParams().height);

    itemView.measure(childWidthSpec, childHeightSpec);
    // Laying out at (0,0) sets the view's size, so the draw calls can paint it at the canvas's
    // current translation.
    itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
    return itemView;
  }

  /**
   * Reports 0 until the sticky item has been drawn off-screen at least once.
   */
  public int getStickyItemHeight() {
    return mStickyItem == null ? 0 : mStickyItem.getHeight();
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);

    // Lists with zero or one item get no overlays.
    if (mAdapter.getItemCount() <= 1) {
      return;
    }
    // The cast assumes a LinearLayoutManager, or a subclass of it, is set on the RecyclerView.
    LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

    View stickyHeader = null;
    // Draws the header once its index is at or above the first visible position, meaning it has
    // scrolled out of view.
    if (mStickyHeaderPosition != null && mStickyHeaderPosition <= layoutManager.findFirstVisibleItemPosition()) {
      stickyHeader = (View) mAdapter.getHeaderViewsList().get(mStickyHeaderPosition);
      canvas.translate(0, stickyHeader == null ? 0 : 0);
      stickyHeader.draw(canvas);
    }

    // The sticky item is drawn only while it is not completely on screen, for example while it is
    // cut off at an edge.
    if (mStickyItemPosition != RecyclerView.NO_POSITION && (mStickyItemPosition < firstCompletelyVisibleItemPosition || mStickyItemPosition > lastCompletelyVisibleItemPosition)) {

      mStickyItem = getStickyView(parent, mStickyItemPosition);
      // Saving and restoring keeps the translation below from shifting later drawing on the same
      // canvas.
      int saveCount = canvas.save();
      // An item above the screen is placed just below the drawn header, or at the top if no header
      // was drawn.
      if (mStickyItemPosition < firstCompletelyVisibleItemPosition) {
        canvas.translate(0, stickyHeader == null ? 0 : stickyHeader.getMeasuredHeight());
      } else if (mStickyItemPosition > lastCompletelyVisibleItemPosition) {
        // An item below the screen is pinned to the bottom, e.g. canvas height 1000 and item
        // height 120 gives an offset of 880.
        canvas.translate(0, canvas.getHeight() - mStickyItem.getMeasuredHeight());
      }
      mStickyItem.draw(canvas);
      canvas.restoreToCount(saveCount);
    }
  }

  /**
   * NO_POSITION is stored as is, so the header count is never added to it; any other value gets
   * the header offset.
   */
  public void updateStickyPosition(int stickyItemPosition) {
    if (stickyItemPosition == RecyclerView.NO_POSITION) {
      this.mStickyItemPosition = RecyclerView.NO_POSITION;
    } else {
      this.mStickyItemPosition = stickyItemPosition + mAdapter.getHeaderViewsList().size();
    }
  }


}
