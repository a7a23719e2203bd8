/*
 * When run, installs the given delegate on the layer's stroke entry layout. setTouchDelegate takes
 * a single TouchDelegate, so this replaces any delegate set earlier.
 */
package com.garmin.android.apps.golf.ui.widget.scoring;

import com.garmin.android.apps.golf.ui.layoututils.TouchDelegateComposite;

class StrokeEntryLayer$2 implements Runnable {
    public final StrokeEntryLayer layer;
    public final TouchDelegateComposite touchDelegate;

    public StrokeEntryLayer$2(StrokeEntryLayer strokeEntryLayer, TouchDelegateComposite touchDelegateComposite) {
        this.layer = strokeEntryLayer;
        this.touchDelegate = touchDelegateComposite;
    }

    @Override
    public final void run() {
        layer.mStrokeEntryLayout.setTouchDelegate(touchDelegate);
    }
}
