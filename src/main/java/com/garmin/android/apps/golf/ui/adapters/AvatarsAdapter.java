/*
 * RecyclerView adapter that shows a fixed array of avatar images and reports taps by position.
 * onCreateHolder inflates one row per holder, and each holder binds its ImageView through
 * ButterKnife and listens for clicks on it. onBindViewHolder loads the item's drawable into that
 * ImageView, cropped to a circle. A tap goes from the holder to the optional listener, together
 * with the holder's adapter position.
 */
package com.garmin.android.apps.golf.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.settings.AvatarItem;
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation;
import com.garmin.android.apps.golf.ui.widget.image.GlideImageLoader;
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader;

/**
 * Adapter for a list of {@link AvatarItem} avatars to choose from.
 */
public class AvatarsAdapter extends AbstractHeaderFooterRecyclerViewAdapter {
    private Context mContext;
    /**
     * Kept as given; its length is the item count, and binding reads items by index from it.
     */
    private AvatarItem[] mAvatars;
    private OnItemClickedListener mOnItemClickedListener;

    /**
     * Ctor.
     *
     * @param context               Context.
     * @param avatars               List of avatars items available.
     * @param onItemClickedListener Callback listener for when clicking on an avatar item.
     */
    public AvatarsAdapter(@NonNull Context context,
                          @NonNull AvatarItem[] avatars,
                          @Nullable OnItemClickedListener onItemClickedListener) {
        mContext = context;
        mAvatars = avatars;
        mOnItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getCount() {
        return mAvatars.length;
    }

    @Override
    public void onBindViewHolder(int i, RecyclerView.ViewHolder holder) {
        ViewHolder itemHolder = (ViewHolder) holder;

        // A new loader is built for each bind. The item's image resource is set on its builder,
        // and a circular crop is added before loading into the row's image view.
        GolfImageLoader imageLoader = new GolfImageLoader(mContext);
        int imageResId = mAvatars[i].getImageResId();
        GlideImageLoader.Builder builder = imageLoader.builder;
        builder.setResource(imageResId);
        imageLoader.builder = builder;
        imageLoader.setTransformations(new CropCircleTransformation());
        imageLoader.loadIntoImageView(itemHolder.mAvatarImage);

        Integer contentDescResId = mAvatars[i].getContentDescriptionResId();
        // The content description is set only when the item supplies a string resource id.
        if (contentDescResId != null) {
            itemHolder.mAvatarImage.setContentDescription(mContext.getString(contentDescResId));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.avatars_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickedListener {
        void onItemClick(int adapterPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_avatar_image)
        ImageView mAvatarImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the image view listens for clicks, so taps elsewhere in the row are not
            // reported.
            mAvatarImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's position
            // is not known yet, and that value is passed on unchanged.
            int position = getAdapterPosition();
            // With no listener supplied, taps are ignored.
            if (mOnItemClickedListener != null) {
                mOnItemClickedListener.onItemClick(position);
            }
        }
    }
}
