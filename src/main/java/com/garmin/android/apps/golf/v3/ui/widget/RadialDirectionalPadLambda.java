/*
 * Replays the WedgeButton composable with the modifier, params and radius it was built with, so
 * the Compose runtime can rerun that call through this Function2 with a Composer and a change
 * word.
 */
package com.garmin.android.apps.golf.v3.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RadialDirectionalPadLambda implements Function2 {
    public final Modifier modifier;
    public final WedgeButtonParams params;
    public final float radius;
    public final int changedFlags;

    public RadialDirectionalPadLambda(Modifier modifier, WedgeButtonParams params, float radius, int changedFlags) {
        this.modifier = modifier;
        this.params = params;
        this.radius = radius;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        // Setting the lowest bit marks the replayed call as forced, so a stored 4 becomes 5 before
        // updateChangedFlags normalizes it; the runtime's own word is ignored.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        RadialDirectionalPadKt.WedgeButton(modifier, params, radius, composer, $changed);
        return Unit.INSTANCE;
    }
}
