package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the bottom bar. It has no kind and always makes the same call.
 */
public final class EditCourseScreenRecomposer implements Function2 {
    public final int count;
    public final long size;
    public final Function0 onClick;
    public final int changed;

    /**
     * The argument order is count, size, click handler, then changed mask.
     */
    public EditCourseScreenRecomposer(int i, long j, Function0 function0, int i2) {
        this.count = i;
        this.size = j;
        this.onClick = function0;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 0 of the changed mask forces recomposition. For example, 2 becomes 3.
        EditCourseScreenKt.CourseBottomBar(this.count, this.size, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
