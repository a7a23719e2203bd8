/*
 * Builds an operation that deletes one tournament, identified by its leaderboard ID, at the given
 * priority with an optional listener.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.DeleteTournamentTask;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class DeleteTournamentOperation extends BizOperation {

	private static final String TAG = "DeleteTournamentOp";

	public DeleteTournamentOperation(
			@NonNull Context context,
			long leaderboardID,
			@NonNull Priority priority,
			@Nullable BizOperationListener listener) {
		super(priority, listener);
		
		Glog.debug2(TAG, "leaderboardID " + leaderboardID);

		// The delete is this single task, built with this operation as its owner; no further task
		// is queued.
		DeleteTournamentTask deleteTournamentTask = new DeleteTournamentTask(context, leaderboardID, this);
		addTask(deleteTournamentTask);
	}

}
