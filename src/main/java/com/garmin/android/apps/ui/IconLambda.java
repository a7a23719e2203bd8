/*
 * Replays an icon-drawing call with a stored color and enabled flag. The five-argument constructor
 * takes an ImageVector and a variant; invoke passes the icon to ButtonsKt.showCustomIcon for
 * variant 0 or to ButtonsExamplesKt.customIconContent for variant 1. The four-argument constructor
 * stores a Function1 and always sets variant 2, which lands in the default branch.
 */
package com.garmin.android.apps.ui;

import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.ui.catalog.library.examples.ButtonsExamplesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final int variant;
    public final long color;
    /**
     * An ImageVector under variants 0 and 1, and a Function1 under any other variant; invoke casts
     * it to match.
     */
    public final Object content;
    public final boolean enabled;
    public final int flags;

    public IconLambda(int flags, long color, boolean enabled, Function1 content) {
        this.variant = 2;
        this.color = color;
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ButtonsKt.showCustomIcon((ImageVector) this.content, this.color, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ButtonsExamplesKt.customIconContent((ImageVector) this.content, this.color, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, this one passes the stored flags without the forced
                // bit or updateChangedFlags, passes the raw changed int through, and returns
                // whatever WideNavigationRailKt.m returns.
                return WideNavigationRailKt.m(this.color, (Function1) this.content, this.enabled, this.flags, (Composer) composerArg, ((Number) changedArg).intValue());
        }
    }

    public IconLambda(ImageVector icon, long color, boolean enabled, int flags, int variant) {
        this.variant = variant;
        this.content = icon;
        this.color = color;
        this.enabled = enabled;
        this.flags = flags;
    }
}
