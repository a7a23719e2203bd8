package com.garmin.android.apps.ui.patterns.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Restart lambda for GalleryPager: holds every argument of one call so the runtime can re-run that
 * call with the same inputs when its scope is invalidated.
 */
public final class GalleryPagerComposable implements Function2 {
    public final Modifier $modifier;
    public final ImmutableList $items;
    public final float $pageSpacing;
    public final Function2 $pageContent;
    public final float $edgeGuard;
    public final Function1 $onPageChanged;
    public final androidx.compose.foundation.pager.PagerState $pagerState;
    public final boolean $enabled;
    public final int $changedFlags;
    public final int $changedFlags1;
    public final int $defaultFlags;

    public GalleryPagerComposable(Modifier modifier, ImmutableList immutableList, float pageSpacing, Function2 content, float edgeGuard, Function1 onPageChanged, androidx.compose.foundation.pager.PagerState pagerState, boolean enabled, int changed, int changed1, int defaults) {
        $modifier = modifier;
        $items = immutableList;
        $pageSpacing = pageSpacing;
        $pageContent = content;
        $edgeGuard = edgeGuard;
        $onPageChanged = onPageChanged;
        $pagerState = pagerState;
        $enabled = enabled;
        $changedFlags = changed;
        $changedFlags1 = changed1;
        $defaultFlags = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // Setting the low bit of the first changed-flags word makes the re-run call execute rather
        // than skip; the default-parameter mask is passed through unchanged. GalleryPager's eight
        // parameters fit one changed-flags word, so the second stored word is not passed.
        GalleryPagerKt.GalleryPager($modifier, $items, $pageSpacing, $pageContent, $edgeGuard, $onPageChanged, $pagerState, $enabled, $composer, RecomposeScopeImplKt.updateChangedFlags($changedFlags | 1), $defaultFlags);
        return Unit.INSTANCE;
    }
}
