/*
 * Stores the arguments of EditCourseScreenKt.CourseBottomBar so it can be called again with a
 * Composer. invoke unboxes and ignores the incoming changed value. It then passes the stored
 * count, size and onClick together with the captured changed flags, lowest bit set, through
 * updateChangedFlags.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditCourseScreenRecomposer implements Function2 {
    public final int count;
    /**
     * A long that is passed straight to CourseBottomBar; nothing here reads or converts it.
     */
    public final long size;
    public final Function0 onClick;
    public final int changed;

    public EditCourseScreenRecomposer(int count, long size, Function0 onClick, int changed) {
        this.count = count;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // Setting bit 0 of the captured flags marks the call as forced; for example, a stored
        // changed of 0 becomes 1 before updateChangedFlags.
        EditCourseScreenKt.CourseBottomBar(this.count, this.size, this.onClick, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
