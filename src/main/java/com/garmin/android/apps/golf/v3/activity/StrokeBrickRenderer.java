/*
 * Replays GolfStrokeBrickKt.GolfStrokeBrick with a stored modifier, three nullable stroke values,
 * an enabled flag and two changed masks. The kind field selects between two branches, but both
 * make the identical call, so every kind draws the same brick. The composer comes from invoke's
 * first argument.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StrokeBrickRenderer implements Function2 {
    /**
     * Stored and switched on in invoke, but both branches lead to the same call.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * These nullable stroke values are passed on as they are. How they are read is up to
     * GolfStrokeBrick.
     */
    public final Integer strokeValue;
    public final Integer strokeMax;
    public final Integer strokeMin;
    public final boolean enabled;
    public final int changedFlags;
    public final int changedFlags1;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                float brickSize = GolfStrokeBrickKt.brickSize;
                // changedFlags gets bit 0 set and goes through updateChangedFlags. changedFlags1
                // is passed as stored.
                GolfStrokeBrickKt.GolfStrokeBrick(this.modifier, this.strokeValue, this.strokeMax, this.strokeMin, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                float brickSize2 = GolfStrokeBrickKt.brickSize;
                GolfStrokeBrickKt.GolfStrokeBrick(this.modifier, this.strokeValue, this.strokeMax, this.strokeMin, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
                return Unit.INSTANCE;
        }
    }

    /**
     * kind is the last parameter, after the two masks.
     */
    public StrokeBrickRenderer(Modifier modifier, Integer strokeValue, Integer strokeMax, Integer strokeMin, boolean enabled, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.strokeValue = strokeValue;
        this.strokeMax = strokeMax;
        this.strokeMin = strokeMin;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
}
