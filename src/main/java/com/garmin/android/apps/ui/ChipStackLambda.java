/*
 * Replays one of two composable calls, chosen by the constructor that built the instance. The
 * first constructor sets variant 0 and stores a ChipData and a Function1, which invoke hands to
 * ChipsKt.ChipWithLeadingContent. The second sets variant 1 and stores two Function2 values, which
 * go to AnchoredButtonStackKt.AnchoredButtonStack. The data and action fields are typed loosely so
 * both shapes can share them, and invoke casts them back according to the variant.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.patterns.AnchoredButtonStackKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipStackLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Function2 content;
    /**
     * Holds a ChipData under variant 0, and under variant 1 the first Function2, which is passed
     * as topButtonContent.
     */
    public final Object data;
    public final long color;
    /**
     * Holds the chip's Function1 callback under variant 0, and under variant 1 the second
     * Function2, which is passed as bottomContent.
     */
    public final Function action;
    public final int flags;
    public final int extraFlags;

    public ChipStackLambda(Modifier modifier, Function2 content, ChipData data, long color, Function1 action, int flags, int extraFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.content = content;
        this.data = data;
        this.color = color;
        this.action = action;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                ChipData chipData = (ChipData) this.data;
                Function1 onChange = (Function1) this.action;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ChipsKt.ChipWithLeadingContent(this.modifier, this.content, chipData, this.color, onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Function2 topButtonContent = (Function2) this.data;
                Function2 bottomContent = (Function2) this.action;
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Both flags words reach AnchoredButtonStack after the modifier, the content, the
                // two stored functions and the color; only the first word gets the forced bit.
                AnchoredButtonStackKt.AnchoredButtonStack(this.modifier, this.content, topButtonContent, bottomContent, this.color, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }

    public ChipStackLambda(Modifier modifier, Function2 content, Function2 first, Function2 second, long color, int flags, int extraFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.content = content;
        this.data = first;
        this.action = second;
        this.color = color;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
