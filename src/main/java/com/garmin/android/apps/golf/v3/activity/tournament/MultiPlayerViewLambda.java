/*
 * Replays a MultiPlayerView call with its eleven captured arguments and three masks when invoked
 * with a Composer. The masks are handed on after the eleven arguments, first the two changed
 * masks, then the defaults mask.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiPlayerViewLambda implements Function2 {
    public final Modifier modifier;
    public final List players;
    public final int primaryCount;
    public final int secondaryCount;
    public final long primaryColor;
    public final long secondaryColor;
    public final TextStyle primaryStyle;
    public final TextStyle secondaryStyle;
    /**
     * Primary and secondary pairs for counts, colors, styles and flags are kept separate and
     * forwarded in matching order.
     */
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Function0 onClick;
    /**
     * First changed mask; only this one gets bit 0 set on replay.
     */
    public final int changed;
    /**
     * Second changed mask, adjusted by updateChangedFlags but not ORed with 1.
     */
    public final int changed1;
    /**
     * Passed last, untouched by updateChangedFlags.
     */
    public final int defaults;

    public MultiPlayerViewLambda(Modifier modifier, List players, int primaryCount, int secondaryCount, long primaryColor, long secondaryColor, TextStyle primaryStyle, TextStyle secondaryStyle, boolean primaryFlag, boolean secondaryFlag, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.players = players;
        this.primaryCount = primaryCount;
        this.secondaryCount = secondaryCount;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // With both captured masks at 4, the first reaches updateChangedFlags as 5 and this one as
        // 4.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        MultiPlayerViewKtKt.MultiPlayerView(this.modifier, this.players, this.primaryCount, this.secondaryCount, this.primaryColor, this.secondaryColor, this.primaryStyle, this.secondaryStyle, this.primaryFlag, this.secondaryFlag, this.onClick, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
