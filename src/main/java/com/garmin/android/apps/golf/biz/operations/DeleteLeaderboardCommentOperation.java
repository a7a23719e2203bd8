/*
 * Builds an operation that deletes one leaderboard comment by its ID, at the given priority with
 * an optional listener.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.DeleteLeaderboardCommentTask;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class DeleteLeaderboardCommentOperation extends BizOperation {

	private static final String TAG = "DelLeaderboardCommentOp";

	public DeleteLeaderboardCommentOperation(
			@NonNull Context context,
			long leaderboardCommentID,
			@NonNull Priority priority,
			@Nullable BizOperationListener listener) {
		super(priority, listener);
		
		Glog.debug2(TAG, "commentID " + leaderboardCommentID);

		// Only this task is queued and it gets this operation as owner, so the deletion itself and
		// any result handling live in the task, not here.
		DeleteLeaderboardCommentTask deleteLeaderboardCommentTask = new DeleteLeaderboardCommentTask(context, leaderboardCommentID, this);
		addTask(deleteLeaderboardCommentTask);
	}

}
