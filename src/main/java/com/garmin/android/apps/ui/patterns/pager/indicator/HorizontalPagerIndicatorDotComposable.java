/*
 * Restart lambda for the Indicator dot composable: it keeps the spacing, line spacing, packed
 * color, shape and changed flags of one call, so the runtime can re-run that call with identical
 * inputs.
 */
package com.garmin.android.apps.ui.patterns.pager.indicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HorizontalPagerIndicatorDotComposable implements Function2 {
    public final float $spacing;
    public final float $lineSpacing;
    public final long $color;
    public final Shape $shape;
    public final int $changedFlags;

    public HorizontalPagerIndicatorDotComposable(float spacing, float lineSpacing, long color, Shape shape, int changed) {
        this.$spacing = spacing;
        this.$lineSpacing = lineSpacing;
        this.$color = color;
        this.$shape = shape;
        this.$changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // Or-ing in the low bit before updateChangedFlags forces this re-run to execute rather
        // than reuse the earlier result. The second lambda argument is not used.
        HorizontalPagerIndicatorKt.Indicator(this.$spacing, this.$lineSpacing, this.$color, this.$shape, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
        return Unit.INSTANCE;
    }
}
