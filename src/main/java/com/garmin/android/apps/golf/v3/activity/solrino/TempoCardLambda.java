/*
 * Replays a label-and-value row composable with a captured modifier and two strings. Kind 0 calls
 * TempoCardValue, and any other value calls LabelValueRow. Both take modifier, label, value,
 * composer and flags in that order, so the same captured fields serve either target.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.startActivity.GolfSimWeeklyTournamentLandingScreen2xKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TempoCardLambda implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final String label;
    public final String value;
    public final int kind;

    public TempoCardLambda(Modifier modifier, String label, String value, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ((Integer) changedArg).getClass();
                Modifier modifier = this.modifier;
                String label = this.label;
                String value = this.value;
                float spacing = TempoCardLayoutKt.defaultSpacing;
                // The stored flags get their lowest bit set before updateChangedFlags, so the row
                // is forced to run again instead of being skipped.
                TempoCardLayoutKt.TempoCardValue(modifier, label, value, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedArg).getClass();
                Modifier modifier = this.modifier;
                String label = this.label;
                String value = this.value;
                float spacing = GolfSimWeeklyTournamentLandingScreen2xKt.defaultSpacing;
                // Same flag handling as kind 0. Only the target function differs.
                GolfSimWeeklyTournamentLandingScreen2xKt.LabelValueRow(modifier, label, value, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
