/*
 * Composable content callback that, when Compose invokes it with a Composer and a changed mask,
 * draws one of three library screens picked by variant: 0 gives DimensionScreen, 1
 * TypographyScreen and any other value SearchScreen. All three receive the same navController and
 * onBack given at construction, so one class serves call sites that differ only in the variant.
 */
package com.garmin.android.apps.ui.catalog.library;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.garmin.android.apps.ui.catalog.library.search.SearchScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LibraryScreenContent implements Function2 {
    public final int variant;
    public final NavHostController navController;
    public final Function0 onBack;
    /**
     * Changed-flags mask captured from the enclosing composable call; invoke uses this value, not
     * the changed argument it is handed.
     */
    public final int flags;

    public LibraryScreenContent(NavHostController navController, Function0 onBack, int flags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.onBack = onBack;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                // Setting bit 1 before updateChangedFlags follows the Compose restart pattern, so
                // the screen is run again instead of being skipped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DimensionScreenKt.DimensionScreen(this.navController, this.onBack, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TypographyKt.TypographyScreen(this.navController, this.onBack, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SearchScreenKt.SearchScreen(this.navController, this.onBack, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
