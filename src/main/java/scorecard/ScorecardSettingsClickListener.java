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
                activity.privateScorecard = !activity.privateScorecard;
                if (activity.handicap == null) {
                    // A missing handicap is set to 0 on both the activity and its player in one
                    // assignment.
                    activity.handicap = (activity.player.playerHandicap = 0);
                }
                // The two flags stay opposite: publicScorecard is always recomputed from
                // privateScorecard after the toggle.
                activity.publicScorecard = !activity.privateScorecard;
                Glog.debug("ScorecardSettingsActy", "Private scorecard after change  ? = " + activity.privateScorecard);
                activity.refreshViews();
                dialog.dismiss();
                activity.openDialog = null;
                break;
            case 1:
                dialog.dismiss();
                activity.openDialog = null;
                break;
            default:
                // Stores the chosen row index; this branch leaves openDialog as it is.
                activity.selectedOption = index;
                activity.refreshViews();
                dialog.dismiss();
                break;
        }
    }
}
