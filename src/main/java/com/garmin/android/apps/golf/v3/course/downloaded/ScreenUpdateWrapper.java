/*
 * Calls one of two single-flag composables again with a Composer. Kind 0 calls
 * DownloadCourseScreenKt.NoInternetConnectionStateView and any other kind calls
 * VirtualCaddieScreenKt.SelectionIcon, each with the stored flag. The constructor takes changed,
 * then kind, then flag, which differs from the field order.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenUpdateWrapper implements Function2 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final boolean flag;
    public final int changed;

    public ScreenUpdateWrapper(int changed, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ((Number) changedArg).intValue();
                // The captured changed flags get their lowest bit set before updateChangedFlags,
                // so a stored 4 becomes 5. changedArg is unboxed and then ignored.
                DownloadCourseScreenKt.NoInternetConnectionStateView(this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                VirtualCaddieScreenKt.SelectionIcon(this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
