/*
 * Links the header text views, comment list, empty state, profile image, input and progress
 * widgets of a LeaderboardCommentsActivity to its fields. It also routes clicks on the send button
 * to the activity's buttonSendCommentOnClick. The send button view is also kept in this object, so
 * unbind can remove the click listener as well as null every bound field. The constructor must run
 * against a view that contains all twelve ids, and unbind may be called only once.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;

public class LeaderboardCommentsActivity_ViewBinding implements Unbinder {
  public LeaderboardCommentsActivity target;

  /**
   * Kept only so that unbind can reach the view whose click listener this binding installed.
   */
  public View sendCommentView;

  @UiThread
  public LeaderboardCommentsActivity_ViewBinding(LeaderboardCommentsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field when its id is absent or
    // the view has another type; there are no optional bindings here.
    target.mCourseNameTextView = Utils.findRequiredViewAsType(source, R.id.course_name_text_view, "field 'mCourseNameTextView'", TextView.class);
    target.mEventNameTextView = Utils.castView(Utils.findRequiredView(source, R.id.event_name_text_view, "field 'mEventNameTextView'"), R.id.event_name_text_view, "field 'mEventNameTextView'", TextView.class);
    target.mRoundTypeTextView = Utils.castView(Utils.findRequiredView(source, R.id.event_extra_information_text_view, "field 'mRoundTypeTextView'"), R.id.event_extra_information_text_view, "field 'mRoundTypeTextView'", TextView.class);
    target.mEventDateTextView = Utils.castView(Utils.findRequiredView(source, R.id.event_date_text_view, "field 'mEventDateTextView'"), R.id.event_date_text_view, "field 'mEventDateTextView'", TextView.class);
    target.mEventTypeTextView = Utils.castView(Utils.findRequiredView(source, R.id.event_type_text_view, "field 'mEventTypeTextView'"), R.id.event_type_text_view, "field 'mEventTypeTextView'", TextView.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewEmptyState = Utils.castView(Utils.findRequiredView(source, R.id.empty_state_view, "field 'mRecyclerViewEmptyState'"), R.id.empty_state_view, "field 'mRecyclerViewEmptyState'", EmptyStateView.class);
    target.mUserProfileImage = Utils.castView(Utils.findRequiredView(source, R.id.user_profile_image, "field 'mUserProfileImage'"), R.id.user_profile_image, "field 'mUserProfileImage'", ImageView.class);
    View view;
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.send_comment, "field 'mSendComment' and method 'buttonSendCommentOnClick'");
    target.mSendComment = Utils.castView(view, R.id.send_comment, "field 'mSendComment'", ImageButton.class);
    sendCommentView = view;
    // The ButterKnife debouncing listener ignores further clicks until its reset is posted back on
    // the main thread, so a rapid double tap sends one comment, not two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // Uses the constructor's target parameter, not this.target, so the handler does not read
        // the field that unbind clears.
        target.buttonSendCommentOnClick(v);
      }
    });
    target.mInputCommentMessage = Utils.castView(Utils.findRequiredView(source, R.id.input_message, "field 'mInputCommentMessage'"), R.id.input_message, "field 'mInputCommentMessage'", TextView.class);
    target.mSendingCommentProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.sending_comment, "field 'mSendingCommentProgressBar'"), R.id.sending_comment, "field 'mSendingCommentProgressBar'", ProgressBar.class);
    // Bound as a plain View, so no type check is made for this id.
    target.mNewCommentBanner = Utils.findRequiredView(source, R.id.new_comment_banner, "field 'mNewCommentBanner'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    LeaderboardCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws before touching any field.
    this.target = null;

    target.mCourseNameTextView = null;
    target.mEventNameTextView = null;
    target.mRoundTypeTextView = null;
    target.mEventDateTextView = null;
    target.mEventTypeTextView = null;
    target.mRecyclerView = null;
    target.mRecyclerViewEmptyState = null;
    target.mUserProfileImage = null;
    target.mSendComment = null;
    target.mInputCommentMessage = null;
    target.mSendingCommentProgressBar = null;
    target.mNewCommentBanner = null;

    // The listener is removed so the view no longer holds the anonymous listener and, through it,
    // the activity; this must happen before sendCommentView is set to null.
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
  }
}
