/*
 * Replays either RoundStrokeBar or MapCompassContent. Both take a float value, a float height, a
 * modifier and one changed mask. Each constructor sets the kind and stores the argument its
 * composable needs in the shared content field. invoke casts that field back to a List for kind 0
 * or a Function0 for kind 1, and sets bit 0 of the mask before updateChangedFlags.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.MapCompassKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StrokeBarOrCompassRenderer implements Function2 {
    public final int kind;
    public final float value;
    /**
     * Holds the stroke list for kind 0 and the click handler for kind 1.
     */
    public final Object content;
    public final int changedFlags;
    public final float height;
    public final Modifier modifier;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                List strokeParList = (List) this.content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The two targets take their arguments in different orders: here the list comes
                // first, while the compass call starts with value.
                RoundStrokeBarKt.RoundStrokeBar(strokeParList, this.modifier, this.value, this.height, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached for kind 1, the only other kind the constructors set.
            default:
                Function0 onClick = (Function0) this.content;
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MapCompassKt.MapCompassContent(this.value, onClick, this.height, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0, which selects the stroke bar.
     */
    public StrokeBarOrCompassRenderer(List strokeParList, Modifier modifier, float value, float height, int changedFlags) {
        this.kind = 0;
        this.content = strokeParList;
        this.modifier = modifier;
        this.value = value;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets kind 1, which selects the compass.
     */
    public StrokeBarOrCompassRenderer(float value, Function0 onClick, float height, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.value = value;
        this.content = onClick;
        this.height = height;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
