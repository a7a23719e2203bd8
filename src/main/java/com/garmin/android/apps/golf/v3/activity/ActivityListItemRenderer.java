/*
 * Captures every argument of ActivityListKt.ActivitySolriNoCardContent and makes that call again,
 * with the composer Compose supplies, each time it is invoked. The card data (id, title, optional
 * minimum, maximum and current values, subtitle), the nested content lambda and the click handler
 * are passed on unchanged and in constructor order.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityListItemRenderer implements Function2 {
    public final Modifier modifier;
    public final long id;
    public final String title;
    /**
     * These nullable values are passed on as they are. Any handling of null is left to
     * ActivitySolriNoCardContent.
     */
    public final Integer minValue;
    public final Integer maxValue;
    public final Integer currentValue;
    public final String subtitle;
    public final Function2 content;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Second changed mask, passed through untouched. Only changedFlags gets bit 0 set and goes
     * through updateChangedFlags.
     */
    public final int changedFlags1;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        ActivityListKt.ActivitySolriNoCardContent(this.modifier, this.id, this.title, this.minValue, this.maxValue, this.currentValue, this.subtitle, this.content, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
        return Unit.INSTANCE;
    }

    /**
     * Parameters follow the field order, which is also the argument order of the call in invoke.
     */
    public ActivityListItemRenderer(Modifier modifier, long id, String title, Integer minValue, Integer maxValue, Integer currentValue, String subtitle, Function2 content, Function0 onClick, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.id = id;
        this.title = title;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currentValue = currentValue;
        this.subtitle = subtitle;
        this.content = content;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
}
