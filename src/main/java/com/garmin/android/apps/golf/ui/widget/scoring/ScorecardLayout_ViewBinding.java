/*
 * Connects a ScorecardLayout to its two child layers. The constructor finds the stroke and putt
 * entry views in the source view, checks their types and stores them in the target's fields, and
 * unbind drops those references again.
 */
package com.garmin.android.apps.golf.ui.widget.scoring;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class ScorecardLayout_ViewBinding implements Unbinder {
    public ScorecardLayout target;

    @UiThread
    public ScorecardLayout_ViewBinding(ScorecardLayout target, View source) {
        this.target = target;

        target.mStrokeEntryLayer = Utils.findRequiredViewAsType(source, R.id.stroke_entry_layer, "field 'mStrokeEntryLayer'", StrokeEntryLayer.class);
        target.mPuttEntryLayer = Utils.castView(Utils.findRequiredView(source, R.id.putt_entry_layer, "field 'mPuttEntryLayer'"), R.id.putt_entry_layer, "field 'mPuttEntryLayer'", PuttEntryLayer.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        ScorecardLayout target = this.target;
        // A null target means unbind already ran, so a second call throws. Otherwise the target
        // reference is cleared before its fields are.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mStrokeEntryLayer = null;
            target.mPuttEntryLayer = null;
        }
    }
}
