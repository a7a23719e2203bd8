package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.DeleteClubFromCloudTask;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Deletes a club from the cloud and, only after that succeeds, from the local player club table.
 */
public class DeleteGolfClubOperation extends BizOperation{
	
	private static final String TAG = "DeleteGolfClubOp";
	private Context mContext;
	private long mClubId;
	private DeleteClubFromCloudTask mDeleteClubTask;
	
	public DeleteGolfClubOperation(@NonNull Context context,
								   @NonNull Long clubId, @NonNull Priority priority,
								   @Nullable BizOperationListener listener){
		
		super(priority, listener);
		mContext = context;
		mClubId = clubId;
		
		// mDeleteClubTaskCallback is a field initializer. Field initializers run before this
		// constructor body, so the callback is already set here.
		mDeleteClubTask = new DeleteClubFromCloudTask(mContext, clubId, this, mDeleteClubTaskCallback);
		addTask(mDeleteClubTask);
	}
	
	private DeleteClubFromCloudTask.TaskCallback mDeleteClubTaskCallback = new DeleteClubFromCloudTask.TaskCallback() {
		@Override
		public void onSucceed(@Nullable Object object) {
			/* There is only one task added to this operation,
			   so we can just call taskComplete without the try/finally block. */
			taskComplete(mDeleteClubTask, OperationStatus.SUCCESS);
			// The local row is deleted after taskComplete, so listeners are notified before the
			// club leaves the database. On failure the local row stays.
			GolfDatabase.getDatabase(mContext).getPlayerClubDAO().deleteById(mClubId);
		}
		
		@Override
		public void onFail(@Nullable Object object) {
			/* Use a try/finally block to ensure a completion flag is always
			   set on the task. If a task execution is aborted for unexpected reasons
			   the operation listeners will not be notified of operation completion. */
			OperationStatus status = OperationStatus.UNRECOVERABLE;
			try {
				Glog.debug2(TAG, "mDeleteClubTaskCallback:onFail: object response = " + object);
			} finally {
				taskComplete(mDeleteClubTask, status);
			}
		}
	};
}
