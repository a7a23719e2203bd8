/*
 * Serves two composables through one class. Its two constructors take the same three values in
 * different orders and record which target invoke will call. The content-first constructor sets
 * arity 1 and leads to AppListCardsKt.ListCardContainer. The visible-first constructor sets arity
 * 0 and leads to ProgressOverlayKt.ProgressOverlay. In both cases the captured flags get their
 * lowest bit set before reaching the callee.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.AppListCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressOverlayLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1. The default branch of invoke handles 1.
     */
    public final int $arity;
    public final Function2 $content;
    public final Modifier $modifier;
    public final boolean $visible;
    public final int $$changed;

    public ProgressOverlayLambda(Function2 content, Modifier modifier, boolean visible, int changed) {
        this.$arity = 1;
        this.$content = content;
        this.$modifier = modifier;
        this.$visible = visible;
        this.$$changed = changed;
    }

    public ProgressOverlayLambda(boolean visible, Modifier modifier, Function2 content, int changed) {
        this.$arity = 0;
        this.$visible = visible;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int arity = this.$arity;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (arity) {
            case 0:
                Function2 overlayContent = this.$content;
                Modifier overlayModifier = this.$modifier;
                boolean showOverlay = this.$visible;
                // No defaults mask is captured for this target, so the call below passes a literal
                // 0 as its final int argument.
                int overlayChanged = this.$$changed;
                // ProgressOverlay takes the visible flag first and the composer and flags last,
                // matching the constructor order.
                ProgressOverlayKt.ProgressOverlay(showOverlay, overlayModifier, overlayContent, composer, RecomposeScopeImplKt.updateChangedFlags(overlayChanged | 1), 0);
                return Unit.INSTANCE;
            default:
                boolean cardVisible = this.$visible;
                Modifier cardModifier = this.$modifier;
                Function2 cardContent = this.$content;
                int cardChanged = this.$$changed;
                // ListCardContainer takes the flags and Composer first and the visible flag last,
                // the reverse of ProgressOverlay's order.
                AppListCardsKt.ListCardContainer(RecomposeScopeImplKt.updateChangedFlags(cardChanged | 1), composer, cardModifier, cardContent, cardVisible);
                return Unit.INSTANCE;
        }
    }
}
