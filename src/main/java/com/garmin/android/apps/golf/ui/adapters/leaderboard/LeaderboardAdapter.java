/*
 * Fills a RecyclerView with leaderboard standings and marks the signed-in user's rows by
 * background colour, click handling and profile image. The caller loads rows with setItems, then
 * usually calls getAndUpdateStandingPositionBasedOnID to record which indices belong to the user.
 * onBindViewHolder then reads that shared highlight state, together with the leaderboard type and
 * upcoming flag, to choose each row's look. Clicks on highlighted rows pass through the static
 * on…Click helpers. These store the clicked data index and forward the click to one listener set
 * by the caller, which can read the index back with getClickedIndex.
 */
package com.garmin.android.apps.golf.ui.adapters.leaderboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingDTO;
import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO;
import com.garmin.android.apps.golf.service.LeaderboardType;
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter;
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation;
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader;
import com.garmin.android.apps.golf.util.GolfUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LeaderboardAdapter extends AbstractHeaderFooterRecyclerViewAdapter {

    public static final String TAG = "LeaderboardAdapter";
    private static final String ANONYMOUS_USER = "Anonymous";
    /**
     * Data-set indices of the rows that belong to the signed-in user, in the order they were
     * found. Entries are only added, by the lookup method or setHighlightedItemIndex, until
     * clearHighlightedPositions empties the list.
     */
    private ArrayList<Integer> mHighlightedItemIndexList = new ArrayList<>();
    /**
     * This is the same list object the caller passed to the constructor, so clearData and setItems
     * change the caller's list too.
     */
    private final List<LeaderboardStandingDTO> mDataSet; //recyclerView items list to show data
    private final Context mContext;
    private LeaderboardType mLeaderboardType;
    private boolean mIsUpcoming;

    /**
     * Read once from the user cache in the constructor, so a later change of signed-in user is not
     * seen by this adapter.
     */
    private long mSignInUserProfileId;
    private String mUserImageURL;

    private int mSpecifiedHighlightPos = -1; // Only used to highlight user at end of leaderboard when he/she placed Not Ranked.
    private int mNotRankedPosition = -1;
    private View.OnClickListener mHighlightedPositionClickListener;

    private int mBackgroundColorNotRanked;
    private int mBackgroundColorRankedHighlighted;
    private int mBackgroundColorDefault;

    /**
     * Data-set index of the last highlighted row clicked, with header rows already subtracted; -1
     * until the first such click.
     */
    private int mClickedIndex = -1;

    /**
     * The three row colours and the signed-in user's id and large image URL are resolved once
     * here, not on every bind.
     */
    public LeaderboardAdapter(Context context, ArrayList<LeaderboardStandingDTO> leaderboardItems) {
        this.mDataSet = leaderboardItems;
        this.mContext = context;
        mBackgroundColorNotRanked = ContextCompat.getColor(mContext, R.color.leaderboard_item_background_not_ranked);
        mBackgroundColorRankedHighlighted = ContextCompat.getColor(mContext, R.color.leaderboard_item_background_selected);
        mBackgroundColorDefault = ContextCompat.getColor(mContext, R.color.leaderboard_item_background);
        mUserImageURL = UserBizMgr.getSignedInUserProfileImageLargeFromCache();
        mSignInUserProfileId = UserBizMgr.getSignedInUserProfileIDFromCache();
    }


    public void clearData() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Resets the not-ranked index and empties the highlight list. mSpecifiedHighlightPos is left
     * as it is.
     */
    public void clearHighlightedPositions() {
        mNotRankedPosition = -1;
        mHighlightedItemIndexList.removeAll(mHighlightedItemIndexList);
    }

    /**
     * Returns the first index in the given list whose player id equals the signed-in user's id, or
     * -1 for a null or empty list. Indices are appended to the existing highlight list without
     * clearing it first, so call clearHighlightedPositions beforehand to avoid stale or repeated
     * entries.
     */
    public int getAndUpdateStandingPositionBasedOnID(List<LeaderboardStandingDTO> leaderboardStandingDTOs) {
        int ret = -1;
        if (leaderboardStandingDTOs == null || leaderboardStandingDTOs.isEmpty()) {
            return ret;
        }
        int size = leaderboardStandingDTOs.size();
        // Collect every row of the signed-in user; the first one is returned.
        for (int i = 0; i < size; i++) {
            LeaderboardStandingDTO leaderboardStandingDTO = leaderboardStandingDTOs.get(i);
            if (leaderboardStandingDTO != null && leaderboardStandingDTO.playerProfileId != null
                    && mSignInUserProfileId == leaderboardStandingDTO.playerProfileId) {
                mHighlightedItemIndexList.add(i);
            }
        }
        // The fallback uses this adapter's own row count, not the size of the argument. For
        // example, with 20 rows loaded and no match it returns 19 and marks that row as the
        // specified highlight.
        if (mHighlightedItemIndexList.size() > 0) {
            //use the first one index for return
            ret = mHighlightedItemIndexList.get(0);
        } else {
            // No row of the signed-in user found: fall back to the last row.
            ret = mSpecifiedHighlightPos = getCount() - 1;
        }
        return ret;
    }

    public int getClickedIndex() {
        return mClickedIndex;
    }

    @Override
    public int getCount() {
        return (mDataSet != null) ? mDataSet.size() : 0;
    }

    public int getHighlightedItemIndex() {
        if (mHighlightedItemIndexList != null && !mHighlightedItemIndexList.isEmpty()) {
            return mHighlightedItemIndexList.get(0);
        } else {
            return -1;
        }
    }

    /**
     * Returns null for any index outside the data set instead of throwing.
     */
    public LeaderboardStandingDTO getItem(int position) {
        if (mDataSet == null || position < 0 || position >= mDataSet.size()) {
            return null;
        }
        return mDataSet.get(position);
    }

    public int getNotRankedPosition() {
        return mNotRankedPosition;
    }

    /**
     * The branches below are checked in order, and the first match sets the image, background and
     * click behaviour. Highest priority goes to the fallback highlight row when it holds the
     * signed-in user. Next come the user's rows with no rank or rank "NR", then any index in the
     * highlight list. Every other row uses its player's own image and has no click handler.
     */
    @Override
    public void onBindViewHolder(int position, RecyclerView.ViewHolder viewHolder) {
        LeaderboardViewHolder holder = (LeaderboardViewHolder) viewHolder;

        String imageUrl = "";

        LeaderboardStandingDTO item = mDataSet.get(position);

        // Comparing with equals on the boxed id against the long field compares by value; a null
        // id never counts as the current user.
        boolean isCurrentUser = item.playerProfileId != null && item.playerProfileId.equals(mSignInUserProfileId);
        if (mSpecifiedHighlightPos == position && isCurrentUser) {

            imageUrl = mUserImageURL;

            holder.mRootView.setOnClickListener(new LeaderboardClickListener(this, viewHolder, 0));
            holder.mRootView.setBackgroundColor(mBackgroundColorRankedHighlighted);

        } else if ((item.rank == null || "NR".equals(item.rank)) && isCurrentUser) {

            imageUrl = mUserImageURL;

            // A not-ranked user row keeps the highlight colour on virtual-round or upcoming
            // boards. Only otherwise does it get the not-ranked colour.
            if (mLeaderboardType == LeaderboardType.VIRTUAL_ROUND) {
                holder.mRootView.setBackgroundColor(mBackgroundColorRankedHighlighted);
            } else if (mIsUpcoming) {
                holder.mRootView.setBackgroundColor(mBackgroundColorRankedHighlighted);
            } else {
                holder.mRootView.setBackgroundColor(mBackgroundColorNotRanked);
            }

            holder.mRootView.setOnClickListener(new LeaderboardClickListener(this, viewHolder, 1));

        }else if (mHighlightedItemIndexList.contains(position)) {

            imageUrl = mUserImageURL;

            holder.mRootView.setOnClickListener(new LeaderboardClickListener(this, viewHolder, 2));
            // Only the first of several highlighted rows gets the highlight colour. Later ones
            // keep the default colour but remain clickable.
            int firstHighlightPosition = mHighlightedItemIndexList.get(0);
            if (position == firstHighlightPosition) {
                holder.mRootView.setBackgroundColor(mBackgroundColorRankedHighlighted);
            }else {
                holder.mRootView.setBackgroundColor(mBackgroundColorDefault);
            }

        } else {
            // Other players show the LARGE entry from their own image list; if none matches, the
            // empty URL is loaded.
            PlayerImageURLDTO playerImageURLDTO = UserBizMgr.filterMatchingImageSize(item.playerImageUrls, "LARGE");
            if (playerImageURLDTO != null) {
                imageUrl = playerImageURLDTO.url;
            }

            holder.mIconOverlayRelativeLayout.setBackgroundResource(android.R.color.transparent);
            holder.mRootView.setBackgroundColor(mBackgroundColorDefault);
            holder.mRootView.setOnClickListener(null);
        }

        GolfImageLoader imageLoader = new GolfImageLoader(mContext);
        imageLoader.setModel(imageUrl);
        imageLoader.setTransformations(new CropCircleTransformation());
        imageLoader.loadIntoImageView(holder.mIconImageView);

        // set position
        final String rankNumber;
        final String positionText;
        // Upcoming boards show "-" for every position, whatever the rank value is.
        if (mIsUpcoming) {
            holder.mPositionTextView.setText("-");
            holder.mPositionTextView.setContentDescription(mContext.getString(R.string.position_number, mContext.getResources().getString(R.string.golf_lbl_no_data)));
        } else {
            if (Objects.equals(item.rank, "NR") || item.rank == null) {
                rankNumber = mContext.getString(R.string.lbl_player_not_ranked);
                positionText = mContext.getString(R.string.not_ranked);
            } else if(item.rank.contains("NR")) {
                positionText = mContext.getString(R.string.not_ranked);
                rankNumber = item.rank;
            } else{
                // A tied rank such as "T3" splits on "T" into "" and "3", so the description reads
                // as tied for 3 while the label keeps "T3".
                if(item.rank.contains("T") && item.rank.split("T").length > 1) {
                    rankNumber = item.rank;
                    positionText = mContext.getString(R.string.tied_for_number, rankNumber.split("T")[1]);
                } else {
                    rankNumber =  item.rank;
                    positionText = rankNumber;
                }
            }
            holder.mPositionTextView.setText(rankNumber);
            holder.mPositionTextView.setContentDescription(mContext.getResources().getString(R.string.position_number, positionText));
        }

        // set name
        String userName = !TextUtils.isEmpty(item.playerName) ? item.playerName : item.playerDisplayName;
        boolean isAnonymous = ANONYMOUS_USER.equals(userName);
        String displayName = isAnonymous ? mContext.getString(R.string.lbl_private_user) : userName;
        holder.mNameTextView.setText(displayName);

        // set handicap
        if (isAnonymous) {
            holder.mHandicapTextView.setVisibility(View.GONE);
            GolfImageLoader anonymousImageLoader = new GolfImageLoader(mContext);
            anonymousImageLoader.setModel("");
            anonymousImageLoader.setTransformations(new CropCircleTransformation());
            anonymousImageLoader.loadIntoImageView(holder.mIconImageView);
        } else if (item.courseHandicap != null) {
            holder.mHandicapTextView.setVisibility(View.VISIBLE);
            // The locale-aware format joins the handicap prefix and the number with a space.
            holder.mHandicapTextView.setText(String.format(Locale.getDefault(), "%s %d", mContext.getResources().getString(R.string.leaderboard_details_handicap_prefix), item.courseHandicap));
        } else {
            holder.mHandicapTextView.setVisibility(View.GONE);
        }

        // Looked up on every bind rather than bound by ButterKnife, because the view may be absent
        // from the inflated layout; the null check below allows for that.
        holder.mThruTextView = (TextView) holder.mRootView.findViewById(R.id.leaderboard_thru_text_view);

        // set progress
        final boolean validHolesCompleted;
        final int holesCompleted;
        // A null or negative holes count is treated as unknown and shown as "-".
        if (item.holesCompleted == null) {
            holesCompleted = -1;
            validHolesCompleted = false;
        } else {
            holesCompleted = item.holesCompleted;
            validHolesCompleted = holesCompleted >= 0;
        }

        if (holder.mThruTextView != null) {
            holder.mThruTextView.setText(validHolesCompleted ? String.valueOf(holesCompleted) : "-");

            String thruScoreDesc = validHolesCompleted ? String.valueOf(holesCompleted) : mContext.getString(R.string.golf_lbl_no_data);
            holder.mThruTextView.setContentDescription(mContext.getString(R.string.golf_thru_score_description, thruScoreDesc));
        }

        // set score
        final Integer score = item.score;
        // A null score shows "-". Otherwise the score is formatted relative to par, and the text
        // colour is always reset to black.
        if (score != null) {
            setupScore(holder.mScoreTextView, score);
        } else {
            holder.mScoreTextView.setText("-");
            holder.mScoreTextView.setContentDescription(mContext.getString(R.string.golf_lbl_no_data));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        int layoutResId;
        // Virtual-round boards use their own row layout. The type is read when each holder is
        // created, so set it before the list first lays out.
        if (mLeaderboardType == LeaderboardType.VIRTUAL_ROUND) {
            layoutResId = R.layout.leaderboard_virtual_item_layout;
        }else{
            layoutResId = R.layout.leaderboard_item_layout;
        }

        return new LeaderboardViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(layoutResId, parent, false));
    }

    /**
     * Appends without checking for duplicates. Only the first entry in the list gets the highlight
     * colour.
     */
    public void setHighlightedItemIndex(int highlightedItemIndex) {
        mHighlightedItemIndexList.add(highlightedItemIndex);
    }

    public void setHighlightedPositionClickListener(@Nullable View.OnClickListener highlightedPositionClickListener) {
        this.mHighlightedPositionClickListener = highlightedPositionClickListener;
    }

    public void setIsUpcoming(boolean isUpcoming) {
        this.mIsUpcoming = isUpcoming;
    }

    /**
     * The last row is recorded as the not-ranked position only if its rank is exactly "NR". For
     * example, 10 rows ending in "NR" give 9, and any other case gives -1.
     */
    public void setItems(@NonNull List<LeaderboardStandingDTO> items) {
        mDataSet.clear();
        mDataSet.addAll(items);

        int size = items.size();
        if (size > 0) {
            LeaderboardStandingDTO lastItem = items.get(size - 1);
            if (lastItem != null && "NR".equals(lastItem.rank)) {
                mNotRankedPosition = size - 1;
            } else {
                mNotRankedPosition = -1;
            }
        } else {
            mNotRankedPosition = -1;
        }
        notifyDataSetChanged();
    }

    public void setLeaderboardType(LeaderboardType leaderboardType){
        mLeaderboardType = leaderboardType;
    }


    /**
     * These static entry points let the click listener forward to the private handlers of a given
     * adapter instance.
     */
    public static void onSpecifiedHighlightClick(LeaderboardAdapter adapter, RecyclerView.ViewHolder viewHolder, View v){
        adapter.handleSpecifiedHighlightClick(viewHolder, v);
    }
    public static void onHighlightedIndexClick(LeaderboardAdapter adapter, RecyclerView.ViewHolder viewHolder, View v){
        adapter.handleHighlightedIndexClick(viewHolder, v);
    }
    public static void onNotRankedRowClick(LeaderboardAdapter adapter, RecyclerView.ViewHolder viewHolder, View v){
        adapter.handleNotRankedRowClick(viewHolder, v);
    }

    private void handleSpecifiedHighlightClick(RecyclerView.ViewHolder viewHolder, View v){
        // The adapter position counts header rows, so the header count is subtracted to get a
        // data-set index. For example, position 3 with one header gives index 2.
        mClickedIndex = viewHolder.getAdapterPosition() - getHeaderViewsList().size();
        if (mHighlightedPositionClickListener != null) {
            mHighlightedPositionClickListener.onClick(v);
        }
    }
    private void handleNotRankedRowClick(RecyclerView.ViewHolder viewHolder, View v){
        mClickedIndex = viewHolder.getAdapterPosition() - getHeaderViewsList().size();
        if (mHighlightedPositionClickListener != null) {
            mHighlightedPositionClickListener.onClick(v);
        }
    }
    private void handleHighlightedIndexClick(RecyclerView.ViewHolder viewHolder, View v){
        mClickedIndex = viewHolder.getAdapterPosition() - getHeaderViewsList().size();
        if (mHighlightedPositionClickListener != null) {
            mHighlightedPositionClickListener.onClick(v);
        }
    }

    /**
     * setupScore formats the score relative to par for display and builds a separate spoken
     * description from the par difference.
     */
    private void setupScore(final TextView scoreTextView, final int score) {
        scoreTextView.setText(GolfUtility.formatToPar(mContext, score));
        scoreTextView.setContentDescription(mContext.getString(R.string.golf_lbl_accessibility_net_score_value, GolfUtility.formatParDifference(mContext, score)));
        scoreTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    /**
     * An inner class, so each holder also keeps a reference to its adapter. Its annotated fields
     * are filled by the generated ViewBinding when the constructor calls ButterKnife.bind.
     */
    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root_view) LinearLayout mRootView;
        @BindView(R.id.leaderboard_position_text_view) TextView  mPositionTextView;
        @BindView(R.id.leaderboard_icon_image_view) ImageView mIconImageView;
        @BindView(R.id.leaderboard_name_text_view) TextView  mNameTextView;
        @BindView(R.id.leaderboard_handicap_text_view) TextView  mHandicapTextView;
        @BindView(R.id.leaderboard_score_text_view) TextView  mScoreTextView;
        @BindView(R.id.leaderboard_icon_overlay) RelativeLayout  mIconOverlayRelativeLayout;

        /**
         * Not annotated, so ButterKnife leaves it alone; onBindViewHolder assigns it.
         */
        TextView  mThruTextView;

        public LeaderboardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
