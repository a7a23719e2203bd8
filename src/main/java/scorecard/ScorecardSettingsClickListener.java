package scorecard;

import android.content.DialogInterface;

import com.garmin.android.apps.golf.ui.activities.leaderboard.ScorecardSettingsActivity;
import com.garmin.android.apps.golf.util.Glog;

/**
 * One listener serves several dialogs. kind picks the behaviour, and index is read only in the
 * default branch.
 */
public final class ScorecardSettingsClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ScorecardSettingsActivity activity;

    public ScorecardSettingsClickListener(ScorecardSettingsActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {

        switch (kind){
            case 0:
                activity.setMIsPrivate(!activity.getMIsPrivate());
                if (activity.getMCourseHandicap() == null) {
                    // A missing handicap is set to 0 on both the activity and its scorecard in one
                    // assignment.
                    activity.setMCourseHandicap(activity.getMScorecardDTO().playerHandicap = 0);
                }
                // The public state is not held apart: updateViews shows it as the opposite of
                // mIsPrivate.
                Glog.debug2("ScorecardSettingsActy", "Private scorecard after change  ? = " + activity.getMIsPrivate());
                activity.updateViews();
                dialog.dismiss();
                activity.setMAlertDialog(null);
                break;
            case 1:
                dialog.dismiss();
                activity.setMAlertDialog(null);
                break;
            default:
                // Stores the chosen tee box index; this branch leaves mAlertDialog as it is.
                activity.setMTeeboxIndex(index);
                activity.updateViews();
                dialog.dismiss();
                break;
        }
    }
}
