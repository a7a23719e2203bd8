/*
 * Fills a StrokeEntryLayer's view and resource fields from a source view and routes its three
 * buttons to the layer's onClick. Each lookup is required: a missing id or a wrong type throws,
 * and the quoted field text names what failed. The button views are kept in view2 to view4 so that
 * unbind can detach their listeners, and unbind clears the view fields so the layer no longer
 * holds them.
 */
package com.garmin.android.apps.golf.ui.widget.scoring;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class StrokeEntryLayer_ViewBinding implements Unbinder {
    public StrokeEntryLayer target;
    /**
     * The clicked buttons, kept only so unbind can remove their listeners.
     */
    public View view2;
    public View view3;
    public View view4;

    @UiThread
    public StrokeEntryLayer_ViewBinding(StrokeEntryLayer target, View source) {
        this.target = target;

        View view;
        target.mStrokeEntryLayerLayout = Utils.findRequiredViewAsType(source, R.id.score_entry_layer, "field 'mStrokeEntryLayerLayout'", LinearLayout.class);
        target.mStrokeEntryLayout = Utils.castView(Utils.findRequiredView(source, R.id.stroke_entry_layout, "field 'mStrokeEntryLayout'"), R.id.stroke_entry_layout, "field 'mStrokeEntryLayout'", LinearLayout.class);
        // The same view object fills the field and gets the listener, so the field and the click
        // source are always one button.
        view = Utils.findRequiredView(source, R.id.show_putt_entry_button, "field 'mShowPuttLayerBtn' and method 'onClick'");
        target.mShowPuttLayerBtn = Utils.castView(view, R.id.show_putt_entry_button, "field 'mShowPuttLayerBtn'", ImageButton.class);
        this.view2 = view;
        // DebouncingOnClickListener drops further clicks until its re-enable message runs on the
        // main thread, so a rapid double tap changes strokes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // All three buttons call the same method, which tells them apart by view id.
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.increment_stroke_btn, "field 'mIncrementStrokeBtn' and method 'onClick'");
        target.mIncrementStrokeBtn = Utils.castView(view, R.id.increment_stroke_btn, "field 'mIncrementStrokeBtn'", ImageButton.class);
        this.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.decrement_stroke_btn, "field 'mDecrementStrokeBtn' and method 'onClick'");
        target.mDecrementStrokeBtn = Utils.castView(view, R.id.decrement_stroke_btn, "field 'mDecrementStrokeBtn'", ImageButton.class);
        this.view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });
        // The display views and handicap dots take no listeners, so only their fields are set.
        target.mOverUnderTextView = Utils.castView(Utils.findRequiredView(source, R.id.over_under_text, "field \'mOverUnderTextView\'"), R.id.over_under_text, "field \'mOverUnderTextView\'", TextView.class);
        target.mStrokeTextView = Utils.castView(Utils.findRequiredView(source, R.id.stroke_text, "field \'mStrokeTextView\'"), R.id.stroke_text, "field \'mStrokeTextView\'", TextView.class);
        target.mHandicapLayout = Utils.castView(Utils.findRequiredView(source, R.id.handicap_layout, "field \'mHandicapLayout\'"), R.id.handicap_layout, "field \'mHandicapLayout\'", LinearLayout.class);
        target.mHandicapDot1 = Utils.castView(Utils.findRequiredView(source, R.id.dot1, "field \'mHandicapDot1\'"), R.id.dot1, "field \'mHandicapDot1\'", ImageView.class);
        target.mHandicapDot2 = Utils.castView(Utils.findRequiredView(source, R.id.dot2, "field \'mHandicapDot2\'"), R.id.dot2, "field \'mHandicapDot2\'", ImageView.class);
        target.mHandicapDot3 = Utils.castView(Utils.findRequiredView(source, R.id.dot3, "field \'mHandicapDot3\'"), R.id.dot3, "field \'mHandicapDot3\'", ImageView.class);

        // Resources come from the source view's context; the one drawable loaded here is shared by
        // all three handicap dots.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.getmHandicapDotPositive = ContextCompat.getDrawable(context, R.drawable.handicap_dot_positive);
        target.mEvenPar = resources.getString(R.string.golf_par_0);
    }

    @Override
    @CallSuper
    public final void unbind() {
        StrokeEntryLayer target = this.target;
        // A second call finds target null and throws. Otherwise the target is cleared first, then
        // each bound view field. Last, the listeners are removed from the kept buttons before
        // those references are dropped.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mStrokeEntryLayerLayout = null;
            target.mStrokeEntryLayout = null;
            target.mShowPuttLayerBtn = null;
            target.mIncrementStrokeBtn = null;
            target.mDecrementStrokeBtn = null;
            target.mOverUnderTextView = null;
            target.mStrokeTextView = null;
            target.mHandicapLayout = null;
            target.mHandicapDot1 = null;
            target.mHandicapDot2 = null;
            target.mHandicapDot3 = null;

            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
        }
    }
}
