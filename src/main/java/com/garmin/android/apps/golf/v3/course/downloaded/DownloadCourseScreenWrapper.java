/*
 * Stores the arguments of DownloadCourseScreenKt.DownloadCourseList so that composable can be
 * called again later with only a Composer and a changed value, which is the Function2 shape
 * Compose uses for restart callbacks. invoke unboxes and ignores the incoming changed value. It
 * then calls DownloadCourseList with the stored data, action, two callbacks and two flags, plus
 * the captured changed flags. Both kinds make the same call.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadCourseScreenData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadCourseScreenWrapper implements Function2 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final DownloadCourseScreenData data;
    public final Function0 action;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * The caller's $changed bit flags, captured when this wrapper was built and reused on every
     * invoke.
     */
    public final int changed;

    public DownloadCourseScreenWrapper(DownloadCourseScreenData data, Function0 action, Function1 firstCallback, Function1 secondCallback, boolean firstFlag, boolean secondFlag, int changed, int kind) {
        this.kind = kind;
        this.data = data;
        this.action = action;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Number) changedArg).intValue();
                // OR-ing in 1 sets the lowest bit, which Compose uses to mark a forced
                // recomposition, before updateChangedFlags adjusts the rest. For example, a
                // captured changed of 6 becomes 7.
                DownloadCourseScreenKt.DownloadCourseList(this.data, this.action, this.firstCallback, this.secondCallback, this.firstFlag, this.secondFlag, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                DownloadCourseScreenKt.DownloadCourseList(this.data, this.action, this.firstCallback, this.secondCallback, this.firstFlag, this.secondFlag, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
