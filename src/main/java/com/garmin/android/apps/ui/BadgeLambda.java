/*
 * Replays badgePlaceholder with the captured size when the Compose runtime invokes this Function2,
 * and forces the call by setting the lowest bit of the stored change word.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeLambda implements Function2 {
    public final float size;
    public final int changedFlags;

    public BadgeLambda(float size, int changedFlags) {
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        // The word the runtime passed is read only so it can be unboxed, and the stored one is
        // used.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BadgeKt.badgePlaceholder(size, composer, $changed);
        return Unit.INSTANCE;
    }
}
