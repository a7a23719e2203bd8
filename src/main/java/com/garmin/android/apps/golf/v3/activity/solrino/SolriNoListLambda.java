/*
 * Calls again one of four composables that each take only a list, the composer and flags. Kind 0
 * draws AverageCarryDistanceCard, 1 draws ClubListRows, 2 draws DeveloperSettingsList, and any
 * other value draws ChipSelectionExample.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.mybag.ClubListRowKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperSettingsScreenKt;
import com.garmin.android.apps.ui.catalog.library.examples.ChipSelectionExamplesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SolriNoListLambda implements Function2 {
    public final int changedFlags;
    public final List items;
    public final int kind;

    public SolriNoListLambda(List items, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The cast runs before the switch, so a non-Integer changed argument throws for every
        // kind. A null one is caught inside each branch by intValue() or getClass().
        Integer changed = (Integer) changedArg;
        // The flags are computed once with their lowest bit set, so every branch passes the same
        // value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.kind) {
            case 0:
                changed.intValue();
                AverageCarryDistanceCardKt.AverageCarryDistanceCard(this.items, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                ClubListRowKt.ClubListRows(this.items, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                changed.intValue();
                DeveloperSettingsScreenKt.DeveloperSettingsList(this.items, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                ChipSelectionExamplesKt.ChipSelectionExample(this.items, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
