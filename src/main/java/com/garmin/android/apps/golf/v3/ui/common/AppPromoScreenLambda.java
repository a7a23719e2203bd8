/*
 * Re-runs one of four promo-screen composables from AppPromoScreenKt with a captured
 * AppPromoScreenParams, chosen by the arity code set at construction. The instance is a
 * two-argument function taking a Composer and an Integer. The Integer is cast and unboxed, then
 * discarded. Instead, the captured changed flags, with their lowest bit set and passed through
 * updateChangedFlags, go to the chosen composable.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.ui.common.data.AppPromoScreenParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppPromoScreenLambda implements Function2 {
    /**
     * Picks the composable that invoke calls. It is never range-checked, so any unexpected code
     * reaches the default branch.
     */
    public final int $arity;
    public final AppPromoScreenParams $params;
    public final int $$changed;

    public AppPromoScreenLambda(AppPromoScreenParams appPromoScreenParams, int changed, int arity) {
        this.$arity = arity;
        this.$params = appPromoScreenParams;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed = this.$$changed;
        AppPromoScreenParams appPromoScreenParams = this.$params;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Arity 0 selects AppPromoScreen, 1 the portrait layout and 2 the landscape layout. Any
        // other value, negative ones included, falls to BodyContent.
        switch (this.$arity) {
            case 0:
                AppPromoScreenKt.AppPromoScreen(appPromoScreenParams, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                AppPromoScreenKt.AppPromoScreenPortrait(appPromoScreenParams, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                AppPromoScreenKt.AppPromoScreenLandscape(appPromoScreenParams, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                AppPromoScreenKt.BodyContent(appPromoScreenParams, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
