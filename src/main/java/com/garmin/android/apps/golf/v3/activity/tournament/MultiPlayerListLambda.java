/*
 * Keeps all ten arguments of a ParticipantAvatarsRow call and replays them, in the same order,
 * whenever invoked with a Composer. No defaults mask is kept, so every argument given to
 * ParticipantAvatarsRow comes from the captured fields.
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

public final class MultiPlayerListLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final List players;
    public final int count;
    /**
     * Both colors are held as raw long values and passed on unchanged.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final TextStyle textStyle;
    public final boolean enabled;
    /**
     * The click callback is stored and forwarded, never called here.
     */
    public final Function0 onClick;
    public final int changed;

    public MultiPlayerListLambda(Modifier modifier, String title, List players, int count, long primaryColor, long secondaryColor, TextStyle textStyle, boolean enabled, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.players = players;
        this.count = count;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // Only one changed mask exists here; bit 0 is set before adjustment, so a captured 8
        // reaches updateChangedFlags as 9.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MultiPlayerViewKtKt.ParticipantAvatarsRow(this.modifier, this.title, this.players, this.count, this.primaryColor, this.secondaryColor, this.textStyle, this.enabled, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
