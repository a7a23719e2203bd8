/*
 * Leaves edit mode on the course screen. For either kind, invoke calls the supplied onClose
 * callback first and then sets the view model's rowModeFlow to EditRowMode.VIEW. Because onClose
 * runs before the write, it still sees the previous row mode if it reads rowModeFlow.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditCourseCloseAction implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final Function0 onClose;
    public final EditCourseViewModel viewModel;

    public EditCourseCloseAction(Function0 onClose, EditCourseViewModel viewModel, int kind) {
        this.kind = kind;
        this.onClose = onClose;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        EditRowMode editRowMode;
        switch (this.kind) {
            case 0:
                this.onClose.invoke();
                editRowMode = EditRowMode.VIEW;
                break;
            default:
                this.onClose.invoke();
                editRowMode = EditRowMode.VIEW;
                break;
        }
        // The mode is written only after onClose returns, so if onClose throws, rowModeFlow keeps
        // its old value.
        this.viewModel.rowModeFlow.setValue(editRowMode);
        return Unit.INSTANCE;
    }
}
