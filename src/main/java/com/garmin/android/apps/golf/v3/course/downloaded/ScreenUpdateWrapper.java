package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for one of two composables, chosen by kind. 0 draws the no-internet view and any
 * other value draws the virtual caddie selection icon.
 */
public final class ScreenUpdateWrapper implements Function2 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final boolean flag;
    public final int changed;

    /**
     * The argument order is changed mask, then kind, then flag.
     */
    public ScreenUpdateWrapper(int i, int i2, boolean z) {
        this.kind = i2;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = this.flag;
        int i = this.changed;
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // Setting bit 0 of the changed mask forces the call to re-run instead of skipping.
                // For example, 6 becomes 7.
                DownloadCourseScreenKt.NoInternetConnectionStateView(z, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                VirtualCaddieScreenKt.SelectionIcon(z, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
