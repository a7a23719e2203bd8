/*
 * Applies a bulk change to the EditCourseViewModel's courseRows, chosen by kind. Kind 0 puts every
 * row into EditRowMode.EDIT, kind 1 puts every row back into VIEW, and other kinds rewrite each
 * row through copy$default with no mode and a true flag. Kinds 0 and 1 publish the same mode on
 * rowModeFlow after updating the rows, so row states and the screen-level mode agree. The third
 * kind leaves the mode alone. Each row is replaced with a copy through set, which the
 * SnapshotStateList records as a change.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowMode;
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditRowModeSetter implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final EditCourseViewModel viewModel;

    public EditRowModeSetter(EditCourseViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int size;
        switch (this.kind) {
            case 0:
                SnapshotStateList<EditRowState> list = this.viewModel.courseRows;
                // A null list skips the loop, but rowModeFlow is still set to EDIT below.
                if (list != null) {
                    // The size is read once. The loop only replaces items, so the length cannot
                    // change under it.
                    size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.set(i, EditRowState.copy$default(list.get(i), EditRowMode.EDIT, false, 7));
                    }
                }
                this.viewModel.rowModeFlow.setValue(EditRowMode.EDIT);
                return Unit.INSTANCE;
            case 1:
                SnapshotStateList<EditRowState> list2 = this.viewModel.courseRows;
                // A null list skips the loop, but rowModeFlow is still set to VIEW.
                if (list2 != null) {
                    size = list2.size();
                    for (int i = 0; i < size; i++) {
                        list2.set(i, EditRowState.copy$default(list2.get(i), EditRowMode.VIEW, false, 7));
                    }
                }
                this.viewModel.rowModeFlow.setValue(EditRowMode.VIEW);
                return Unit.INSTANCE;
            default:
                SnapshotStateList<EditRowState> list3 = this.viewModel.courseRows;
                // With a null list this kind does nothing at all, since it writes no row mode.
                if (list3 != null) {
                    size = list3.size();
                    for (int i = 0; i < size; i++) {
                        list3.set(i, EditRowState.copy$default(list3.get(i), null, true, 15));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
