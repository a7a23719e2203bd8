/*
 * Stores a text style, text and subtitle and repeats one of two CatalogComponentsKt row calls when
 * invoked with a Composer. kind 0 repeats typeRow, and any other value repeats typeLargeRow with
 * the same three values. In both branches the stored mask gets its low bit set and passes through
 * updateChangedFlags.
 */
package com.garmin.android.apps.ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for the typography rows; kind selects which row is re-invoked.
public final class CatalogStyledTextLambda implements Function2 {
    public final TextStyle textStyle;
    public final String text;
    public final String subtitle;
    public final int changedFlags;
    /**
     * 0 selects typeRow; every other value, negative ones included, selects typeLargeRow.
     */
    public final int kind;

    public CatalogStyledTextLambda(TextStyle textStyle, String text, String subtitle, int changedFlags, int kind) {
        this.kind = kind;
        this.textStyle = textStyle;
        this.text = text;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The incoming changed value above only goes through intValue; the mask used is
                // the stored one with bit 0 set, so 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CatalogComponentsKt.typeRow(this.textStyle, this.text, this.subtitle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Same arguments as the kind 0 branch, sent to typeLargeRow instead.
                CatalogComponentsKt.typeLargeRow(this.textStyle, this.text, this.subtitle, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
