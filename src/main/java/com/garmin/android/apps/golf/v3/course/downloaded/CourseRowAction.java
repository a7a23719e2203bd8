/*
 * Wraps one of two per-course row actions as a no-argument callback, chosen by kind. Kind 0 reads
 * viewModel as an EditCourseViewModel and extra as a MutableState: it hands the course id to
 * EditCourseViewModel$deleteCourse$1 and then clears that state. Any other kind reads viewModel as
 * a DownloadCourseViewModel and extra as an optional Function1: it calls skipSatelliteDownload and
 * passes the course's row to that callback. The casts mean the constructor arguments must match
 * the kind, or invoke throws ClassCastException.
 */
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

public final class CourseRowAction implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final ViewModel viewModel;
    public final int courseId;
    public final Object extra;

    public CourseRowAction(ViewModel viewModel, int courseId, Object extra, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.courseId = courseId;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditCourseViewModel editCourseViewModel = (EditCourseViewModel) this.viewModel;
                MutableState stateToClear = (MutableState) this.extra;
                // Builds an EditCourseViewModel$deleteCourse$1 from the course id (through
                // CollectionsKt.W) and the view model, and passes it to BuildersKt.c. The scope
                // passed is viewModelScope, which is cancelled when the view model is cleared.
                BuildersKt.c(ViewModelKt.getViewModelScope(editCourseViewModel), null, null, new EditCourseViewModel$deleteCourse$1(CollectionsKt.W(this.courseId), editCourseViewModel, null), 3);
                // The state is set to null once BuildersKt.c returns, so the clearing does not
                // wait on anything that call starts.
                stateToClear.setValue(null);
                return Unit.INSTANCE;
            default:
                DownloadCourseViewModel downloadCourseViewModel = (DownloadCourseViewModel) this.viewModel;
                Function1 rowCallback = (Function1) this.extra;
                downloadCourseViewModel.skipSatelliteDownload(this.courseId);
                // The lookup runs after skipSatelliteDownload returns, so it sees whatever that
                // call left in the view model.
                DownloadRowState row = downloadCourseViewModel.findRowById(this.courseId);
                // The callback runs only when both the row and the callback are non-null. A
                // missing row or a null extra leaves the skip as the only effect.
                if (!(row == null || rowCallback == null)) {
                    rowCallback.invoke(row);
                }
                return Unit.INSTANCE;
        }
    }
}
