/*
 * Restart lambda for three row composables: Compose calls invoke with a composer when a row must
 * recompose, and the variant picks which row function reruns with the stored state and click
 * handler. Variant 0 reruns CourseDownloadRow, 1 reruns CourseDownloadingRow, and any other value
 * reruns CourseUpdateRow.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.row;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadRowComposable implements Function2 {
    public final int variant;
    public final DownloadRowState state;
    public final Function1 onClick;
    /**
     * Changed-flags bitmask from the original row call; each branch ORs in 1 and runs it through
     * updateChangedFlags before the rerun, so the flags a rerun gets come from this field, e.g. a
     * stored 4 becomes 5 before updateChangedFlags.
     */
    public final int changed;

    public DownloadRowComposable(DownloadRowState state, Function1 onClick, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                SnapshotStateList<Integer> snapshotStateList = CourseDownloadRowKt.seenCourseIds;
                CourseDownloadRowKt.CourseDownloadRow(state, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                CourseDownloadingRowKt.CourseDownloadingRow(state, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CourseUpdateRowKt.CourseUpdateRow(state, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
