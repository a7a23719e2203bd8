/*
 * Restart lambda for HorizontalPagerIndicator: it stores every argument of one call, plus both
 * changed-flag words, so the Compose runtime can run that call again with the same inputs when its
 * recompose scope is invalidated.
 */
package com.garmin.android.apps.ui.patterns.pager.indicator;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HorizontalPagerIndicatorComposable implements Function2 {
    public final PagerState $pagerState;
    public final Modifier $modifier;
    public final int $spacing;
    public final int $dotSize;
    /**
     * Colors are held as packed long values, which is how Compose represents a Color, and are
     * forwarded unchanged.
     */
    public final long $selectedColor;
    public final long $unselectedColor;
    public final float $selectedDotSizeMultiplier;
    public final float $lineSpacing;
    public final float $selectedDotBorderWidth;
    public final Shape $shape;
    public final int $changedFlags;
    public final int $changedFlags1;

    public HorizontalPagerIndicatorComposable(PagerState pagerState, Modifier modifier, int spacing, int dotSize, long selectedColor, long unselectedColor, float selectedDotSizeMultiplier, float lineSpacing, float selectedDotBorderWidth, Shape shape, int changed, int changed1) {
        $pagerState = pagerState;
        $modifier = modifier;
        $spacing = spacing;
        $dotSize = dotSize;
        $selectedColor = selectedColor;
        $unselectedColor = unselectedColor;
        $selectedDotSizeMultiplier = selectedDotSizeMultiplier;
        $lineSpacing = lineSpacing;
        $selectedDotBorderWidth = selectedDotBorderWidth;
        $shape = shape;
        $changedFlags = changed;
        $changedFlags1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // Only the first changed-flags word gets its low bit set and goes through
        // updateChangedFlags, which makes the re-run execute instead of being skipped. The second
        // word is forwarded exactly as stored. The Composer arrives as the first argument, and the
        // second argument is ignored.
        HorizontalPagerIndicatorKt.HorizontalPagerIndicator($pagerState, $modifier, $spacing, $dotSize, $selectedColor, $unselectedColor, $selectedDotSizeMultiplier, $lineSpacing, $selectedDotBorderWidth, $shape, $composer, RecomposeScopeImplKt.updateChangedFlags($changedFlags | 1), $changedFlags1);
        return Unit.INSTANCE;
    }
}
