/*
 * Calls one of two EditCourseScreenKt composables again with two stored callbacks. Kind 0 calls
 * DeleteCoursesDialog and any other kind calls ViewBar, each with the given Composer and with the
 * captured changed flags after their lowest bit is set and they pass through updateChangedFlags.
 * The changedArg parameter is unboxed but otherwise unused.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditCourseScreenWrapper implements Function2 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    /**
     * first and second are passed by position, so what each one means depends on the parameter
     * order of the composable that kind selects.
     */
    public final Function0 first;
    public final Function0 second;
    public final int changed;

    public EditCourseScreenWrapper(Function0 first, Function0 second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ((Number) changedArg).intValue();
                EditCourseScreenKt.DeleteCoursesDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                EditCourseScreenKt.ViewBar(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
