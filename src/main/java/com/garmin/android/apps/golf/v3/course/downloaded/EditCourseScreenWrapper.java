package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda chosen by kind. 0 draws the delete-courses dialog and any other value draws the
 * view bar. Both pass the same two callbacks in the same order.
 */
public final class EditCourseScreenWrapper implements Function2 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final int changed;

    public EditCourseScreenWrapper(Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.first = function0;
        this.second = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.changed;
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // Bit 0 of the changed mask forces recomposition of the dialog.
                EditCourseScreenKt.DeleteCoursesDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                EditCourseScreenKt.ViewBar(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
