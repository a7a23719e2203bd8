/*
 * Placeholder layout that shows an optional image, a title and a subtitle, with an optional action
 * button below. The constructor inflates the layout, binds the child views and applies styled
 * attributes. Later setter calls change text, image, button and vertical alignment at runtime.
 * Passing null text hides the matching view; resource-based setters always show it.
 */
package com.garmin.android.apps.golf.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.LeaderboardFragment;

/**
 * Displays an image, a title and a subtitle indicating that no data is available
 */
public class EmptyStateView extends LinearLayout {

    @BindView(R.id.image_view) ImageView mImageView;
    @BindView(R.id.subtitle_action_button) Button mSubtitleButton;
    @BindView(R.id.empty_state_view_layout) FrameLayout mLayout;
    @BindView(R.id.subtitle_view) TextView mSubtitleView;
    @BindView(R.id.title_view) TextView mTitleView;

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(getContext(), R.layout.empty_state_view_layout, this);
        // Binding must happen before the attributes are applied, because setTitleText and
        // setSubtitleText write into the bound views.
        ButterKnife.bind(this, this);

        // Indexes follow attrIdsSet3: 0 is the image, 1 is the subtitle and 2 is the title.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.attrIdsSet3, 0, 0);
        Drawable imageDrawable = a.getDrawable(0);
        if (imageDrawable == null) {
            mImageView.setVisibility(GONE);
        } else {
            mImageView.setVisibility(VISIBLE);
            mImageView.setImageDrawable(imageDrawable);
        }

        // A missing title or subtitle attribute reads as null, which hides that view.
        setTitleText(a.getString(2));
        setSubtitleText(a.getString(1));
        a.recycle();
    }

    /**
     * Makes the button visible. A null listener leaves it visible with no click handler.
     */
    public final void setSubtitleButtonActionRes(@StringRes int buttonTitleRes, @Nullable OnClickListener onClickListener) {
        mSubtitleButton.setVisibility(VISIBLE);
        mSubtitleButton.setText(buttonTitleRes);
        mSubtitleButton.setOnClickListener(onClickListener);
    }

    public final void setSubtitleButtonActionText(@Nullable String buttonTitleText, @Nullable LeaderboardFragment onClickListener) {
        mSubtitleButton.setVisibility(VISIBLE);
        mSubtitleButton.setText(buttonTitleText);
        mSubtitleButton.setOnClickListener(onClickListener);
    }

    /**
     * The cast requires mLayout's parent to be a ConstraintLayout; any other parent throws
     * ClassCastException. A bias of 0 pins the block to the top.
     */
    public final void alignLayoutTop() {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayout.getLayoutParams();
        layoutParams.verticalBias = 0f;
        mLayout.setLayoutParams(layoutParams);
    }

    /**
     * A bias of 0.5 splits the free space evenly above and below the block.
     */
    public final void alignLayoutCenter() {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayout.getLayoutParams();
        layoutParams.verticalBias = 0.5f;
        mLayout.setLayoutParams(layoutParams);
    }

    /**
     * Unlike the constructor path, this always shows the image, whatever the id.
     */
    public final void setImageRes(@DrawableRes int id) {
        mImageView.setVisibility(VISIBLE);
        mImageView.setImageResource(id);
    }

    public final void setSubtitleRes(@StringRes int subtitle) {
        mSubtitleView.setVisibility(VISIBLE);
        mSubtitleView.setText(subtitle);
    }

    public final void setSubtitleText(String text) {
        if (text == null) {
            mSubtitleView.setVisibility(GONE);
        } else {
            mSubtitleView.setVisibility(VISIBLE);
            mSubtitleView.setText(text);
        }
    }

    public Button getSubtitleButton() {
        return mSubtitleButton;
    }

    public final void setTitleRes(@StringRes int title) {
        mTitleView.setVisibility(VISIBLE);
        mTitleView.setText(title);
    }

    public final void setTitleText(CharSequence text) {
        if (text == null) {
            mTitleView.setVisibility(GONE);
        } else {
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setText(text);
        }
    }

    /**
     * GONE also releases the view's layout space, unlike INVISIBLE.
     */
    public final void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }
}
