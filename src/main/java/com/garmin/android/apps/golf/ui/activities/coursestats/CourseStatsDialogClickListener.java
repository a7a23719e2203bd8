/*
 * Dialog click listener shared by two course-stats screens. Variant 0 expects a
 * CourseScorecardsActivity and any other variant a PlayedCourseStatsDetailsActivity; in both cases
 * a click dismisses the dialog and drops the activity's reference to it.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import android.content.DialogInterface;

import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;

public final class CourseStatsDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which listener body runs.
    public final int variant;
    public final BaseGolfActivity activity;

    public CourseStatsDialogClickListener(BaseGolfActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException if the activity does not match the variant,
                // so callers must pair the constructor's activity and variant correctly.
                CourseScorecardsActivity courseScorecardsActivity = (CourseScorecardsActivity) this.activity;
                int i2 = CourseScorecardsActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                courseScorecardsActivity.infoDialog = null;
                return;
            default:
                PlayedCourseStatsDetailsActivity playedCourseStatsDetailsActivity = (PlayedCourseStatsDetailsActivity) this.activity;
                // This screen also clears its dialog data, and it does so before dismissing.
                playedCourseStatsDetailsActivity.dialogData = null;
                dialogInterface.dismiss();
                playedCourseStatsDetailsActivity.dialog = null;
                return;
        }
    }
}
