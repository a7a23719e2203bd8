/*
 * Makes a call to ScorecardInputKt.ScorecardInputButton again with a stored modifier, click
 * handler, icon, content description, enabled flag and two long values. It uses the composer
 * supplied to invoke.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScorecardInputCallRenderer implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final ImageVector icon;
    public final String contentDescription;
    public final boolean enabled;
    /**
     * tint and background are kept as raw long values and passed on without conversion.
     */
    public final long tint;
    public final long background;
    public final int changedFlags;
    public final int changedFlags1;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags gets bit 0 set and goes through updateChangedFlags. changedFlags1 is passed
        // as stored.
        ScorecardInputKt.ScorecardInputButton(this.modifier, this.onClick, this.icon, this.contentDescription, this.enabled, this.tint, this.background, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
        return Unit.INSTANCE;
    }

    /**
     * Arguments follow the same order as the ScorecardInputButton call.
     */
    public ScorecardInputCallRenderer(Modifier modifier, Function0 onClick, ImageVector icon, String contentDescription, boolean enabled, long tint, long background, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.tint = tint;
        this.background = background;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
}
