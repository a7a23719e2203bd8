/*
 * Fills the four view fields of a comment row holder by resource id from the row's view tree, and
 * clears them again on unbind. Construction is marked for the UI thread. Every lookup is a
 * required one, so a missing id or a view of the wrong class throws with the field's name in the
 * message.
 */
package com.garmin.android.apps.golf.ui.adapters.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class LeaderboardCommentsAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private LeaderboardCommentsAdapter.CommentViewHolder target;

  @UiThread
  public LeaderboardCommentsAdapter$CommentViewHolder_ViewBinding(LeaderboardCommentsAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'mUserProfileImage'", ImageView.class);
    target.mUserName = Utils.castView(Utils.findRequiredView(source, R.id.user_full_name, "field 'mUserName'"), R.id.user_full_name, "field 'mUserName'", TextView.class);
    target.mCommentBody = Utils.castView(Utils.findRequiredView(source, R.id.comment_body, "field 'mCommentBody'"), R.id.comment_body, "field 'mCommentBody'", TextView.class);
    target.mCommentDate = Utils.castView(Utils.findRequiredView(source, R.id.comment_date, "field 'mCommentDate'"), R.id.comment_date, "field 'mCommentDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardCommentsAdapter.CommentViewHolder target = this.target;
    // A second unbind on the same binding finds the target already gone and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserProfileImage = null;
    target.mUserName = null;
    target.mCommentBody = null;
    target.mCommentDate = null;

    // Dropping the holder reference is what lets a repeated unbind be detected.
    this.target = null;
  }
}
