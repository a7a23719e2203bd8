/*
 * Wraps a row click so a composable can take it as a no-argument callback: invoking it passes the
 * stored row state to the stored one-argument handler and returns Unit. The variant field selects
 * a switch branch, yet every branch makes the same onClick call with the same state.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.row;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DownloadRowClickAction implements Function0 {
    /**
     * Selects the switch branch in invoke; any value other than 0 and 1 takes the default branch,
     * which behaves the same.
     */
    public final int variant;
    public final Function1 onClick;
    public final DownloadRowState state;

    public DownloadRowClickAction(Function1 onClick, DownloadRowState state, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SnapshotStateList<Integer> snapshotStateList = CourseDownloadRowKt.seenCourseIds;
                onClick.invoke(state);
                return Unit.INSTANCE;
            case 1:
                onClick.invoke(state);
                return Unit.INSTANCE;
            default:
                onClick.invoke(state);
                return Unit.INSTANCE;
        }
    }
}
