/*
 * Bundles two actions that both end by writing a Boolean into a shared MutableState. Kind 0 reads
 * target as an EditCourseViewModel, collects the ids of its checked course rows, hands them to
 * EditCourseViewModel$deleteCourse$1 and sets the state to false. Any other kind reads target as a
 * MutablePermissionState, logs the allow-location press, records that the location request was
 * seen, calls c on the permission state and sets the state to true. The real type of target must
 * match the kind, or the cast throws.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.firebase.ButtonAnalytics;
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState;
import com.google.accompanist.permissions.MutablePermissionState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class EditCourseDeleteAction implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final Object target;
    public final MutableState state;

    public EditCourseDeleteAction(Object target, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Iterable<EditRowState> rows;
        ArrayList<Integer> courseIds;
        Boolean newValue;
        switch (this.kind) {
            case 0:
                EditCourseViewModel editCourseViewModel = (EditCourseViewModel) this.target;
                rows = editCourseViewModel.courseRows;
                // If courseRows is null, courseIds stays null and no delete is started, but the
                // state is still set to false.
                if (rows != null) {
                    // Collect the ids of all checked rows
                    ArrayList<EditRowState> checkedRows = new ArrayList<>();
                    for (EditRowState row : rows) {
                        if (row.isChecked()) {
                            checkedRows.add(row);
                        }
                    }
                    courseIds = new ArrayList<>(CollectionsKt.v(checkedRows, 10));
                    // Ids keep row order. Example: rows for courses 3, 8 and 12 with only 8 and 12
                    // checked give courseIds [8, 12].
                    for (EditRowState row : checkedRows) {
                        courseIds.add(Integer.valueOf(row.getCourseId()));
                    }
                } else {
                    courseIds = null;
                }
                // When rows exist but none is checked, the list is empty rather than null, so it
                // still passes this check and is handed on.
                if (courseIds != null) {
                    BuildersKt.c(ViewModelKt.getViewModelScope(editCourseViewModel), null, null, new EditCourseViewModel$deleteCourse$1(courseIds, editCourseViewModel, null), 3);
                }
                newValue = Boolean.valueOf(false);
                break;
            default:
                MutablePermissionState mutablePermissionState = (MutablePermissionState) this.target;
                ButtonAnalytics.Companion.logEvent(ButtonAnalytics.StartActivitySelectCourseAllowLocation, "DownloadCourseScreen", null);
                // The seen-request preference is set before c is called on the permission state.
                PreferencesCacheHelper.setHasSeenLocationPermissionRequest();
                mutablePermissionState.c();
                newValue = Boolean.valueOf(true);
                break;
        }
        // Every kind ends with this single write: false after kind 0 and true after any other
        // kind.
        this.state.setValue(newValue);
        return Unit.INSTANCE;
    }
}
