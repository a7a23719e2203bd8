package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadCourseScreenData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the course list. Both kinds make the same call with the same captured
 * arguments.
 */
public final class DownloadCourseScreenWrapper implements Function2 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final DownloadCourseScreenData data;
    public final Function0 action;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changed;

    /**
     * Kind is the last argument and the changed mask comes just before it.
     */
    public DownloadCourseScreenWrapper(DownloadCourseScreenData downloadCourseScreenData, Function0 function0, Function1 function1, Function1 function12, boolean z, boolean z2, int i, int i2) {
        this.kind = i2;
        this.data = downloadCourseScreenData;
        this.action = function0;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // Bit 0 is ORed into the captured mask so the list recomposes rather than skipping
                // with unchanged inputs.
                DownloadCourseScreenKt.DownloadCourseList(this.data, this.action, this.firstCallback, this.secondCallback, this.firstFlag, this.secondFlag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                DownloadCourseScreenKt.DownloadCourseList(this.data, this.action, this.firstCallback, this.secondCallback, this.firstFlag, this.secondFlag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
