/*
 * Stores a float weight, a text and a subtext and repeats one of three CatalogComponentsKt row
 * calls when invoked with a Composer. kind 0 repeats iconRow and 1 repeats radiusRow. Any other
 * value repeats spacingRow. Every branch casts the first argument to Composer, sets the low bit of
 * the stored mask and runs it through updateChangedFlags before the call.
 */
package com.garmin.android.apps.ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by the catalog rows; kind selects which row is re-invoked.
public final class CatalogTextLambda implements Function2 {
    /**
     * Passed first to whichever row runs, as the same float in every branch.
     */
    public final float weight;
    public final String text;
    public final String subtext;
    /**
     * 0 and 1 pick iconRow and radiusRow; 2 or any other value falls to spacingRow.
     */
    public final int kind;
    public final int changedFlags;

    public CatalogTextLambda(float weight, String text, String subtext, int changedFlags, int kind) {
        this.kind = kind;
        this.weight = weight;
        this.text = text;
        this.subtext = subtext;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The changed argument only goes through intValue and is discarded, so null or a
                // non-Number throws before any row is drawn.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // OR with 1 before updating: a stored mask of 4 becomes 5, and 5 stays 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CatalogComponentsKt.iconRow(this.weight, this.text, this.subtext, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CatalogComponentsKt.radiusRow(this.weight, this.text, this.subtext, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CatalogComponentsKt.spacingRow(this.weight, this.text, this.subtext, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
