/*
 * Shows leaderboard comments in a list and lets users copy a comment or delete one of their own
 * from a per-row context menu. The adapter owns a mutable list of comment DTOs; each add, remove
 * and clear method changes that list and then refreshes every row. Binding fills the name, body,
 * elapsed time and avatar of a row and registers the holder as that row's context menu listener.
 * The menu looks up its comment by the holder's current adapter position. It shows Delete only for
 * the signed-in user's comments and hands deletion to an optional listener rather than removing
 * the item itself.
 */
package com.garmin.android.apps.golf.ui.adapters.leaderboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardCommentDTO;
import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO;
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter;
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation;
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader;
import com.garmin.android.apps.golf.util.SocialUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardCommentsAdapter extends AbstractHeaderFooterRecyclerViewAdapter {

    private Activity mContext;
    private List<LeaderboardCommentDTO> mData = new ArrayList<>();
    private OnCommentDeleteListener mOnCommentDeleteListener;
    /**
     * Compared with each comment's author id to pick the signed-in styling and to decide whether
     * Delete is offered.
     */
    private long mSignedInUserProfileID;

    /**
     * Receives the comment chosen for deletion. The adapter keeps the item, so the caller must
     * call removeItem if the row should disappear.
     */
    public interface OnCommentDeleteListener {
        void onCommentDelete(@NonNull LeaderboardCommentDTO deletedComment);
    }

    public LeaderboardCommentsAdapter(@NonNull Activity context, long signedInUserProfileID) {
        mContext = context;
        mSignedInUserProfileID = signedInUserProfileID;
    }

    public void setOnCommentDeleteListener(@Nullable OnCommentDeleteListener listener) {
        mOnCommentDeleteListener = listener;
    }

    @Override
    public int getCount() {
        // mData starts as an empty list and is not reassigned in this class, so the null branch
        // only guards.
        if(mData != null) {
            return mData.size();
        }

        return 0;
    }

    /**
     * Removes a comment from the list
     *
     * @param comment the comment to remove
     */
    public void removeItem(LeaderboardCommentDTO comment) {
        // Matching uses the DTO's equals; with equal duplicates only the first occurrence is
        // removed, and an absent comment triggers no refresh.
        if(mData != null && mData.contains(comment)) {
            mData.remove(comment);
            notifyDataSetChanged();
        }
    }


    /**
     * Adds a list of LeaderboardCommentDTO items
     *
     * @param comments the list of comments to add
     */
    public void addItems(List<LeaderboardCommentDTO> comments) {
        // Appends below the comments already shown, unlike addItem, which inserts at the top.
        mData.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Add a player comment to the leaderboard.
     *
     * @param comment The comment to add.
     */
    public void addItem(@NonNull final LeaderboardCommentDTO comment) {
        // Index 0 places the new comment above every loaded one.
        mData.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * Clear out the data list
     */
    public void clearData() {
        if (mData == null) return;
        mData.clear();
        notifyDataSetChanged();
    }

    public LeaderboardCommentDTO getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if(mData != null && position < mData.size()) {
            return mData.get(position);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.leaderboard_comment_item_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(int position, RecyclerView.ViewHolder holder) {
        LeaderboardCommentDTO comment = mData.get(position);
        // playerProfileId is a boxed value, so the null check must come first; the == then unboxes
        // and compares numerically with the long id.
        boolean isSignedInUser = comment.playerProfileId != null && comment.playerProfileId == mSignedInUserProfileID;
        String userNameText = comment.playerName;
        // The literal text "null" in any case counts as no name, so "NULL" or "" both display the
        // no_value string.
        if (TextUtils.isEmpty(userNameText) || userNameText.equalsIgnoreCase("null")) {
            userNameText = mContext.getString(R.string.no_value);
        }
        String userImageUrl = null;

        // Takes the first entry with a non-empty URL whose size is MEDIUM in any case. If none
        // qualifies, userImageUrl stays null and the loader gets a null model with the default
        // profile placeholder set.
        if (comment.playerImageUrls != null && comment.playerImageUrls.length > 0) {
            outerLoop:
            for (PlayerImageURLDTO playerImageURLDTO : comment.playerImageUrls) {
                if (!TextUtils.isEmpty(playerImageURLDTO.url)) {
                    if ("MEDIUM".equalsIgnoreCase(playerImageURLDTO.size)) {
                        userImageUrl = playerImageURLDTO.url;
                        break outerLoop;
                    }
                }
            }
        }

        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        commentViewHolder.mUserName.setText(userNameText);
        // The signed-in user's name is drawn in black and everyone else's in text_dark.
        commentViewHolder.mUserName.setTextColor(ContextCompat.getColor(mContext,
                isSignedInUser ? R.color.black : R.color.text_dark));
        commentViewHolder.mCommentBody.setText(comment.commentBody);
        commentViewHolder.mCommentDate.setText(SocialUtil.getElapsedTimeText(mContext, comment.commentTimestamp));

        // A new loader is built on every bind, each configured for this row's URL, placeholder and
        // crop.
        GolfImageLoader golfImageLoader = new GolfImageLoader(mContext);
        golfImageLoader.setModel(userImageUrl);
        golfImageLoader.setPlaceholder(R.drawable.ic_default_user_profile_photo);
        // The signed-in user's avatar uses a circle crop built with orange_70; other avatars use
        // the default circle crop.
        golfImageLoader.setTransformations(isSignedInUser ? new CropCircleTransformation(mContext, R.color.orange_70) : new CropCircleTransformation());
        golfImageLoader.loadIntoImageView(commentViewHolder.mUserProfileImage);

        // The menu is built when it opens, from the row's position at that moment, not from the
        // comment bound here.
        commentViewHolder.mRootView.setOnCreateContextMenuListener(commentViewHolder);
    }

    /**
     * Non-static so that it can read the adapter's list, activity, signed-in id and delete
     * listener.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {

        @BindView(R.id.user_profile_image)
        ImageView mUserProfileImage;

        @BindView(R.id.user_full_name)
        TextView mUserName;

        @BindView(R.id.comment_body)
        TextView mCommentBody;

        @BindView(R.id.comment_date)
        TextView mCommentDate;

        /**
         * The item view itself, which is the view that receives the context menu listener.
         */
        View mRootView;

        private CommentViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            // Fills the @BindView fields through this holder's ViewBinding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Copies text to the clipboard
         *
         * @param content Text to copy
         */
        private void copyToClipboard(@NonNull String content) {
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The comment text serves as both the clip label and the clip content.
            ClipData clip = ClipData.newPlainText(content, content);
            clipboardManager.setPrimaryClip(clip);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // mContext is an Activity, which is what provides getMenuInflater.
            mContext.getMenuInflater().inflate(R.menu.menu_context_comment, menu);
            menu.findItem(R.id.action_copy).setOnMenuItemClickListener(this);
            menu.findItem(R.id.action_delete).setOnMenuItemClickListener(this);

            LeaderboardCommentDTO comment = mData.get(getAdapterPosition());
            // Uses the same author check as the signed-in styling in onBindViewHolder.
            menu.findItem(R.id.action_delete).setVisible(comment.playerProfileId != null && comment.playerProfileId == mSignedInUserProfileID);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The comment is looked up again at click time instead of being captured when the menu
            // opened.
            LeaderboardCommentDTO comment = mData.get(getAdapterPosition());

            switch (item.getItemId()) {
                case R.id.action_copy:
                    copyToClipboard(comment.commentBody);
                    break;
                case R.id.action_delete:
                    if (mOnCommentDeleteListener != null) {
                        mOnCommentDeleteListener.onCommentDelete(comment);
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the click unconsumed, so other menu item handlers can still
            // run after this one.
            return false;
        }
    }
}
