/*
 * Replays one of three composable calls, chosen by kind, whose arguments share two Object slots
 * and two int slots: 0 calls ScorecardInputKt.minusButton, 1 calls SolriNoChips, and any other
 * kind calls ScorecardChartContent. invoke casts the Object fields to the types each target
 * expects, so a constructor must store matching types for its kind or invoke throws
 * ClassCastException. The kind also decides which of the two masks gets bit 0 set and goes through
 * updateChangedFlags.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoChipsKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardChartKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallRenderer implements Function2 {
    public final int kind;
    /**
     * Holds an Integer value for kind 0, a Modifier for kind 1 and a String for other kinds.
     */
    public final Object content;
    public final int intArg1;
    public final int intArg2;
    /**
     * Holds a Function1 change handler for kind 0, a String label for kind 1 and a List for other
     * kinds.
     */
    public final Object callback;
    public final int changedFlags;
    public final int changedFlags1;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Integer value = (Integer) this.content;
                Function1 onChange = (Function1) this.callback;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // For kind 0, changedFlags is the mask that gets bit 0 set, and changedFlags1 is
                // passed as stored.
                ScorecardInputKt.minusButton(value, this.intArg1, this.intArg2, onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) this.content;
                String label = (String) this.callback;
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here the roles swap: changedFlags is an ordinary int argument and changedFlags1
                // is the mask that gets bit 0 set. The chart branch below follows the same
                // pattern.
                SolriNoChipsKt.SolriNoChips(modifier, label, this.intArg1, this.intArg2, this.changedFlags, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1));
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                ScorecardChartKt.ScorecardChartContent((String) this.content, (List) this.callback, this.intArg1, this.intArg2, this.changedFlags, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposableCallRenderer(Object content, Object callback, int intArg1, int intArg2, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.content = content;
        this.callback = callback;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Typed constructor for the minus-button case. It sets kind 0, so the casts in that branch
     * match what it stores.
     */
    public ComposableCallRenderer(Integer value, int intArg1, int intArg2, Function1 onChange, int changedFlags, int changedFlags1) {
        this.kind = 0;
        this.content = value;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
        this.callback = onChange;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
}
