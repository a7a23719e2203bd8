/*
 * Replays a MapCompass composable with the captured bearing, click callback, modifier, visibility
 * and size. kind chooses between two composables of that name in different packages. Both branches
 * rebuild the change word from the stored one and ignore the runtime's.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapCompassLambda implements Function2 {
    /**
     * 0 targets MapCompassKt of this package, and any other value targets the nested package's
     * version.
     */
    public final int kind;
    public final float bearing;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean visible;
    public final float size;
    public final int changedFlags;

    public MapCompassLambda(float bearing, Function0 onClick, Modifier modifier, boolean visible, float size, int changedFlags, int kind) {
        this.kind = kind;
        this.bearing = bearing;
        this.onClick = onClick;
        this.modifier = modifier;
        this.visible = visible;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                // With a stored word of 0, the call receives the normalized form of 1, which is
                // the forced bit alone.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MapCompassKt.MapCompass(bearing, onClick, modifier, visible, size, composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) objComposer;
                ((Integer) objChanged).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // the compass composable of the nested ui package
                com.garmin.android.apps.ui.com.garmin.android.apps.ui.MapCompassKt.MapCompass(bearing, onClick, modifier, visible, size, composer, $changed);
                // Both targets take the same argument list, so the branches differ only in the
                // class called.
                return Unit.INSTANCE;
            }
        }
    }
}
