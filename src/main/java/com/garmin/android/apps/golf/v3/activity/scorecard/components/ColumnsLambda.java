package com.garmin.android.apps.golf.v3.activity.scorecard.components;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for two column composables that share the same argument shape: a nullable Boolean,
 * a Context and the changed mask.
 */
public final class ColumnsLambda implements Function2 {
    public final int kind;
    public final Boolean visible;
    public final Context context;
    public final int changedFlags;

    /**
     * The mask is the third argument and the kind is the fourth.
     */
    public ColumnsLambda(Boolean bool, Context context, int i, int i2) {
        this.kind = i2;
        this.visible = bool;
        this.context = context;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 re-runs paceOfPlay. Every other kind re-runs greenInRegulation.
        switch (i) {
            case 0:
                ColumnsKt.PaceOfPlay(this.visible, this.context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                ColumnsKt.GreenInRegulation(this.visible, this.context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
