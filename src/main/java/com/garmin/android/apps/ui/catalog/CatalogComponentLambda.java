/*
 * Stores the color, selected flag, text and subtitle of one CatalogComponentsKt.colorRow call and
 * repeats it when invoked with a Composer. The changed mask gets its low bit set and goes through
 * updateChangedFlags. The defaults mask is passed unchanged.
 */
package com.garmin.android.apps.ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes CatalogComponentsKt.colorRow with updated changed flags.
public final class CatalogComponentLambda implements Function2 {
    public final long color;
    public final boolean selected;
    public final String text;
    public final String subtitle;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order (changedFlags, selected, color, defaultFlags, text, subtitle) differs from
     * the colorRow order used in invoke, so callers must match by position here.
     */
    public CatalogComponentLambda(int changedFlags, boolean selected, long color, int defaultFlags, String text, String subtitle) {
        this.color = color;
        this.selected = selected;
        this.text = text;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // A stored mask of 8 becomes 9 before updateChangedFlags; the incoming changed argument is
        // read only through intValue and ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int defaults = this.defaultFlags;
        CatalogComponentsKt.colorRow(this.color, this.selected, this.text, this.subtitle, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
