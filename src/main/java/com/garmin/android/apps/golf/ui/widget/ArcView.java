/*
 * Custom RelativeLayout that shows a DecoView progress arc next to a right-side image that bounces
 * in after the arc animates. The constructor reads the styled attributes (drawables and on/off
 * colors), inflates arc_view_layout, finds its children, and then binds the default color. Callers
 * set fields through the setters and then call updateArcs. That method clears the arc's pending
 * handler work and series, shows or hides the arc, picks a series value and passes it to
 * animateRightImage. animateRightImage queues an event whose listener swaps, tints and animates
 * the right image.
 */
package com.garmin.android.apps.golf.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.ChartSeries;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.hookedonplay.decoviewlib.events.DecoEventManager;

import java.util.ArrayList;

public class ArcView extends RelativeLayout {

    public final ImageView centerImageView;
    public final float borderWidth;

    public boolean showProgressCircle;

    public Drawable centerImage;
    public Drawable rightImageOn;
    public Drawable rightImageOff;
    public int progressOnColor;
    public int progressOffColor;

    public final DecoView progressView;

    public final ImageView rightImageView;
    @BindColor(R.color.arc_view_state_default) int mDefaultProgressColor;

    public String productDisplayName;
    public long deviceUnitId;
    public final RelativeLayout connectedItemView;

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        //Populate data from the attrs passed in, so user can set certain values without having
        //to programmatically set those values
        TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.attrIdsSet2,
            0, 0
        );
        // Indexes follow attrIdsSet2: 0 is the center image, 3 and 4 are the off and on right
        // images, and 1 and 2 are the off and on colors. An absent drawable reads as null.
        centerImage = a.getDrawable(0);
        rightImageOn = a.getDrawable(4);
        rightImageOff = a.getDrawable(3);
        // This is read before bind so it can serve as the fallback for both colors below. Bind
        // later assigns the same resource color again, but the two progress colors keep the values
        // they resolved here.
        mDefaultProgressColor = context.getResources().getColor(R.color.arc_view_state_default);
        progressOnColor = a.getColor(2, mDefaultProgressColor);
        progressOffColor = a.getColor(1, mDefaultProgressColor);

        a.recycle();

        // Converts with the display density, so at density 3.0, 2 dp becomes 6 px.
        borderWidth = dpToPx(2);

        //Get all the views in the widgets layout
        inflate(getContext(), R.layout.arc_view_layout, this);
        progressView = findViewById(R.id.progress_view);
        centerImageView = findViewById(R.id.center_image);
        rightImageView = findViewById(R.id.right_image);
        connectedItemView = findViewById(R.id.connected_item_view);
        // Must run after inflate so the layout exists. Its only effect is to reassign
        // mDefaultProgressColor.
        ButterKnife.bind(this, this);
    }

    public final void updateArcs(boolean on) {
        // Does nothing unless progressView exists and its series list is non-empty, so the right
        // image never animates before any series is added.
        if(progressView != null && progressView.d != null && !progressView.d.isEmpty()) {
            //cancel pending events and reset the existing series
            DecoEventManager decoEventManager = progressView.k;
            if(decoEventManager != null) {
                decoEventManager.a.removeCallbacksAndMessages(null);
            }

            final ArrayList<ChartSeries> data = progressView.d;
            if(data != null) {
                for(ChartSeries chartSeries : data) {
                    chartSeries.e();
                }
            }

            //Hide the progress arc if showProgressCircle is false
            if(showProgressCircle) {
                progressView.setVisibility(VISIBLE);
            } else {
                progressView.setVisibility(GONE);
            }

            if(on) {
                // The list is known to be non-empty here, so the on state always reads the first
                // series.
                int percentage = progressView.b(
                    (progressView.d.size() > 0 ? progressView.d.get(0) : null).a
                );
                animateRightImage(rightImageOn, percentage, progressOnColor);
            } else {
                // The off state reads the second series when there are two or more, otherwise the
                // first. With a single series, both states read the same value.
                int percentage = progressView.b(
                    progressView.d.get(progressView.d.size() > 1 ? 1 : 0).a
                );
                animateRightImage(rightImageOff, percentage, progressOffColor);
            }
        }
    }

    /**
     * Builds one event from the percentage and a fixed 400 and hands it to progressView. The image
     * swap and tint are not applied now; they are deferred to the listener.
     */
    public final void animateRightImage(
        final Drawable drawable,
        int percentage,
        @ColorInt final int color
    ) {
        DecoEvent.Builder builder = new DecoEvent.Builder();
        builder.c = percentage;
        builder.b = 400;
        builder.f = new DecoEvent.ExecuteEventListener() {
            @Override
            public final void a() {
                rightImageView.setImageDrawable(drawable);
                rightImageView.setColorFilter(color);
                // With true, children share the set's interpolator, so the BounceInterpolator set
                // below replaces the one from the loaded animation.
                AnimationSet animation = new AnimationSet(true);
                Animation inAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.bouncing_animation
                );
                animation.addAnimation(inAnimation);
                animation.setInterpolator(new BounceInterpolator());
                rightImageView.setAnimation(animation);
                rightImageView.startAnimation(animation);
            }
        };
        progressView.a(new DecoEvent(builder));
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            getResources().getDisplayMetrics()
        );
    }

    public long getDeviceUnitId() {
        return deviceUnitId;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    /**
     * Only stores the drawable. centerImageView is not updated by this call.
     */
    public void setCenterImage(Drawable centerImage) {
        this.centerImage = centerImage;
    }

    /**
     * This overload takes a String, so String arguments label connectedItemView rather than this
     * view. CharSequence arguments still reach View's own method.
     */
    public void setContentDescription(String contentDescription) {
        connectedItemView.setContentDescription(contentDescription);
    }

    public void setDeviceUnitId(long deviceUnitId) {
        this.deviceUnitId = deviceUnitId;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    /**
     * The color setters and right-image setters only store values. They take effect on the next
     * updateArcs call.
     */
    public void setProgressOffColor(int progressOffColor) {
        this.progressOffColor = progressOffColor;
    }

    public void setProgressOnColor(int progressOnColor) {
        this.progressOnColor = progressOnColor;
    }

    public void setRightImageOff(Drawable rightImageOff) {
        this.rightImageOff = rightImageOff;
    }

    public void setRightImageOn(Drawable rightImageOn) {
        this.rightImageOn = rightImageOn;
    }

    /**
     * This flag is read only inside updateArcs, so the arc's visibility changes on the next call.
     */
    public void setShowProgressCircle(boolean showProgressCircle) {
        this.showProgressCircle = showProgressCircle;
    }
}
