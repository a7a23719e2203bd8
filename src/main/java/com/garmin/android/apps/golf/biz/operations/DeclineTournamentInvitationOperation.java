/*
 * Builds an operation that declines a tournament invitation for one leaderboard ID, running at the
 * caller's priority and reporting to the optional listener.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.DeclineTournamentInvitationTask;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class DeclineTournamentInvitationOperation extends BizOperation {
	
	private static final String TAG = "DeclineTrnInvOp";

	public DeclineTournamentInvitationOperation(
			@NonNull Context context,
			long leaderboardID,
			@NonNull Priority priority,
			@Nullable BizOperationListener listener) {
		super(priority, listener);
		
		Glog.debug2(TAG, "leaderboardID " + leaderboardID);

		// The whole decline is this single task, given the context, the ID and this operation;
		// nothing else is queued, so its completion ends the operation.
		DeclineTournamentInvitationTask declineTournamentInvitationTask = new DeclineTournamentInvitationTask(context, leaderboardID, this);
		addTask(declineTournamentInvitationTask);
	}

}
