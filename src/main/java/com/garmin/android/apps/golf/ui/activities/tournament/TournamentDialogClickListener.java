/*
 * Dialog click listener for tournament settings that, depending on mode, either starts deleting
 * the tournament or applies a round type picked from a list.
 */
package com.garmin.android.apps.golf.ui.activities.tournament;

import android.content.DialogInterface;

import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

import org.joda.time.format.DateTimeFormatter;

public final class TournamentDialogClickListener implements DialogInterface.OnClickListener {
    public final TournamentSettingsActivity activity;
    // 0: delete the tournament, otherwise: round type selection
    public final int mode;

    public TournamentDialogClickListener(TournamentSettingsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    final public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                DateTimeFormatter dateTimeFormatter = TournamentSettingsActivity.timeFormatter;
                // The pressed button is not checked. The indicator is shown before the delete
                // starts, and the returned operation id is kept in deleteOperationId, while
                // deleteTournamentListener is handed the outcome.
                this.activity.showLoadingIndicator(0);
                this.activity.deleteOperationId = this.activity.leaderboardBizMgr.deleteTournament(this.activity.getActivity(), this.activity.originalTournament.leaderboard.id, BizOperation.Priority.UI_PRIORITY, this.activity.deleteTournamentListener);
                return;
            default:
                DateTimeFormatter dateTimeFormatter2 = TournamentSettingsActivity.timeFormatter;
                // i is the chosen item index: 0, 1 and 2 map to ALL, FRONT_9 and BACK_9. Any other
                // index leaves the round type unchanged.
                switch (i) {
                    case 0:
                        this.activity.updateRoundTypeText("ALL");
                        break;
                    case 1:
                        this.activity.updateRoundTypeText("FRONT_9");
                        break;
                    case 2:
                        this.activity.updateRoundTypeText("BACK_9");
                        break;
                }
                // The dialog is dismissed after every choice, including indices that match no
                // round type.
                dialogInterface.dismiss();
                return;
        }
    }
}
