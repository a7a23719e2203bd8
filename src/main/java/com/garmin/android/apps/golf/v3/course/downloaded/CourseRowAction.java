package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

/**
 * Acts on one course row. Kind 0 treats the view model as an edit screen and the extra as state to
 * clear. Any other value treats it as a download screen and the extra as a row callback.
 */
public final class CourseRowAction implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final ViewModel viewModel;
    public final int courseId;
    public final Object extra;

    public CourseRowAction(ViewModel viewModel, int i, Object obj, int i2) {
        this.kind = i2;
        this.viewModel = viewModel;
        this.courseId = i;
        this.extra = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.courseId;
        Object obj = this.viewModel;
        switch (this.kind) {
            case 0:
                EditCourseViewModel editCourseViewModel = (EditCourseViewModel) obj;
                MutableState mutableState = (MutableState) this.extra;
                // The delete is given a list holding only this course id.
                BuildersKt.c(ViewModelKt.getViewModelScope(editCourseViewModel), null, null, new EditCourseViewModel$deleteCourse$1(CollectionsKt.W(i), editCourseViewModel, null), 3);
                // The state is cleared in the same call that starts the delete. It does not wait
                // for the result.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                DownloadCourseViewModel downloadCourseViewModel = (DownloadCourseViewModel) obj;
                Function1 function1 = (Function1) this.extra;
                // The skip runs before the row lookup, so the callback gets the row as it stands
                // after the skip.
                downloadCourseViewModel.skipSatelliteDownload(i);
                DownloadRowState findRowById = downloadCourseViewModel.findRowById(i);
                // The callback is skipped if the row is not found or no callback was given.
                if (!(findRowById == null || function1 == null)) {
                    function1.invoke(findRowById);
                }
                return Unit.INSTANCE;
        }
    }
}
