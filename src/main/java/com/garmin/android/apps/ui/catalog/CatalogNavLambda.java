/*
 * Repeats one of two PreviewCatalogActivity composables with the stored navigation controller,
 * back action and components. invoke chooses CatalogNavHost or MainScreen by kind and calls it on
 * the stored activity. It passes the Composer it receives and the stored changed mask with its low
 * bit set, then passed through updateChangedFlags. Both branches take the same arguments, so only
 * the target method differs.
 */
package com.garmin.android.apps.ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda for the catalog activity's screens; kind selects which screen is re-invoked.
public final class CatalogNavLambda implements Function2 {
    /**
     * Receiver of both repeated calls; the screens are instance methods of this activity.
     */
    public final PreviewCatalogActivity activity;
    public final NavHostController navController;
    public final Function0 onBack;
    public final CustomComponents components;
    /**
     * Mask shared by both kinds; each branch ORs it with 1 before updateChangedFlags, so 0 becomes
     * 1.
     */
    public final int changedFlags;
    /**
     * 0 re-invokes CatalogNavHost. Any other value re-invokes MainScreen with the same controller,
     * back action and components.
     */
    public final int kind;

    public CatalogNavLambda(PreviewCatalogActivity activity, NavHostController navController, Function0 onBack, CustomComponents components, int changedFlags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.navController = navController;
        this.onBack = onBack;
        this.components = components;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The changed argument only goes through intValue and is then dropped; a null or
                // non-Number value throws.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.activity.CatalogNavHost(this.navController, this.onBack, this.components, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.activity.MainScreen(this.navController, this.onBack, this.components, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
