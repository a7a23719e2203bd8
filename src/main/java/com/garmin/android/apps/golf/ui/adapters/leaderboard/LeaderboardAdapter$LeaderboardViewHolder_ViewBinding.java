/*
 * Connects a leaderboard row's view holder to the views in its inflated layout, for the
 * ButterKnife library. The constructor looks up each required child by id in the source view,
 * checks its type and stores it in the matching holder field. unbind reverses this by nulling the
 * same seven fields and dropping the holder reference, and it may succeed only once per binding.
 */
package com.garmin.android.apps.golf.ui.adapters.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class LeaderboardAdapter$LeaderboardViewHolder_ViewBinding implements Unbinder {
  private LeaderboardAdapter.LeaderboardViewHolder target;

  @UiThread
  public LeaderboardAdapter$LeaderboardViewHolder_ViewBinding(
      LeaderboardAdapter.LeaderboardViewHolder target, View source) {
    // The holder is kept so that unbind can later null its fields.
    this.target = target;

    // A required view that is missing or of the wrong class throws at once, and the message
    // includes the quoted field description.
    target.mRootView = Utils.findRequiredViewAsType(source,
        R.id.item_root_view, "field 'mRootView'", LinearLayout.class);
    target.mPositionTextView = Utils.castView(Utils.findRequiredView(source,
        R.id.leaderboard_position_text_view, "field 'mPositionTextView'"), R.id.leaderboard_position_text_view, "field 'mPositionTextView'", TextView.class);
    target.mIconImageView = Utils.castView(Utils.findRequiredView(source,
        R.id.leaderboard_icon_image_view, "field 'mIconImageView'"), R.id.leaderboard_icon_image_view, "field 'mIconImageView'", ImageView.class);
    target.mNameTextView = Utils.castView(Utils.findRequiredView(source,
        R.id.leaderboard_name_text_view, "field 'mNameTextView'"), R.id.leaderboard_name_text_view, "field 'mNameTextView'", TextView.class);
    target.mHandicapTextView = Utils.castView(Utils.findRequiredView(source,
        R.id.leaderboard_handicap_text_view, "field 'mHandicapTextView'"), R.id.leaderboard_handicap_text_view, "field 'mHandicapTextView'", TextView.class);
    target.mScoreTextView = Utils.castView(Utils.findRequiredView(source,
        R.id.leaderboard_score_text_view, "field 'mScoreTextView'"), R.id.leaderboard_score_text_view, "field 'mScoreTextView'", TextView.class);
    target.mIconOverlayRelativeLayout = Utils.castView(Utils.findRequiredView(source,
        R.id.leaderboard_icon_overlay, "field 'mIconOverlayRelativeLayout'"), R.id.leaderboard_icon_overlay, "field 'mIconOverlayRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardAdapter.LeaderboardViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so the holder keeps no view
    // references after unbinding.
    target.mRootView = null;
    target.mPositionTextView = null;
    target.mIconImageView = null;
    target.mNameTextView = null;
    target.mHandicapTextView = null;
    target.mScoreTextView = null;
    target.mIconOverlayRelativeLayout = null;
  }
}
