/*
 * Captures the title, subtitle, weight, count, item list, selection callback and content function
 * for TempoCardLayout. Each time invoke(composer, changed) runs, it passes all of them back in
 * that order.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TempoCardLayoutLambda implements Function2 {
    public final int changedFlags;
    public final Function2 content;
    public final List items;
    public final int maxCount;
    public final Function1 onSelect;
    public final String subtitle;
    public final String title;
    public final float weight;

    public TempoCardLayoutLambda(String title, String subtitle, float weight, int maxCount, List items, Function1 onSelect, Function2 content, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.weight = weight;
        this.maxCount = maxCount;
        this.items = items;
        this.onSelect = onSelect;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        float spacing = TempoCardLayoutKt.defaultSpacing;
        // The stored flags get their lowest bit set before updateChangedFlags, which Compose reads
        // as a forced call.
        TempoCardLayoutKt.TempoCardLayout(this.title, this.subtitle, this.weight, this.maxCount, this.items, this.onSelect, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
