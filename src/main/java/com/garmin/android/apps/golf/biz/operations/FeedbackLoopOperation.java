/*
 * Picks one of four database tasks from the feedback loop type, queues it on this operation, and
 * turns the FeedbackLoopDTO the task reports into the operation's result. Each instance assigns
 * exactly one task field, so each callback completes the task it was built with. All four
 * callbacks take the same path. A null DTO or a null context completes the task with NO_DATA.
 * Otherwise the DTO is stored as a CACHED result, and only after that is the task marked complete
 * with SUCCESS.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FeedbackLoopAskLaterDBTask;
import com.garmin.android.apps.golf.biz.tasks.FeedbackLoopCheckTimeDBTask;
import com.garmin.android.apps.golf.biz.tasks.FeedbackLoopDontAskDBTask;
import com.garmin.android.apps.golf.biz.tasks.FeedbackLoopIncrementValueDBTask;
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;
import com.garmin.android.apps.golf.dto.golf.FeedbackLoopDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Runs the DB task that matches the given feedback loop type.
 */
public class FeedbackLoopOperation extends BizOperation<FeedbackLoopDTO> {

	private static final String TAG = "FeedbackLoopDbOp";

	/**
	 * The tasks receive the constructor argument directly, so this field is read only by the null
	 * checks in the callbacks.
	 */
	private Context mContext;

	/**
	 * Only the field that matches the type passed to the constructor is ever set, and the other
	 * three stay null for the life of the operation.
	 */
	private FeedbackLoopIncrementValueDBTask mTask1;
	private FeedbackLoopDontAskDBTask mTask2;
	private FeedbackLoopAskLaterDBTask mTask3;
	private FeedbackLoopCheckTimeDBTask mTask4;

	/**
	 * The callback fields below are instance initializers. Java runs them after super(...) returns
	 * and before the rest of this body, so they are already non-null when they are handed to the
	 * tasks here.
	 */
	public FeedbackLoopOperation(Context context, @NonNull Long userProfileID, @NonNull FeedbackLoopEntity.Type fbType,
			@NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationListener listener) {

		super(priority, listener);

		mContext = context;

		// DONTASK, ASKLATER and CHECK_TIME each get a task of their own, and every other type
		// value falls through to the increment task in the final branch.
		if (fbType == FeedbackLoopEntity.Type.DONTASK) {

			mTask2 = new FeedbackLoopDontAskDBTask(context, userProfileID, this, mTask2Callback);
			Glog.debug2(TAG, "### FeedbackLoopDontAskDBTask...Task #2 Query DB for FeedbackEntity. ### id = " + userProfileID);
			addTask(mTask2);

		} else if (fbType == FeedbackLoopEntity.Type.ASKLATER) {

			mTask3 = new FeedbackLoopAskLaterDBTask(context, userProfileID, this, mTask3Callback);
			Glog.debug2(TAG, "### FeedbackLoopAskLaterDBTask...Task #3 Query DB for FeedbackEntity. ### id = " + userProfileID);
			addTask(mTask3);

		} else if (fbType == FeedbackLoopEntity.Type.CHECK_TIME) {

			mTask4 = new FeedbackLoopCheckTimeDBTask(context, userProfileID, this, mTask4Callback);
			Glog.debug2(TAG, "### FeedbackLoopCheckTimeDBTask...Task #4 Query DB for FeedbackEntity. ### id = " + userProfileID);
			addTask(mTask4);

		} else {

			// Only this branch forwards fbType, because it is the one branch shared by several
			// type values, and the task needs to know which one it was given.
			mTask1 = new FeedbackLoopIncrementValueDBTask(context, userProfileID, fbType, this, mTask1Callback);
			Glog.debug2(TAG, "### FeedbackLoopIncrementValueDBTask...Task #1 Query DB for FeedbackEntity. ### id = " + userProfileID);
			addTask(mTask1);

		}
	}

	/**
	 * Handles success for the increment task and completes mTask1, the only task field set when
	 * the type fell through to the final branch.
	 */
	private FeedbackLoopIncrementValueDBTask.TaskCallback mTask1Callback = new FeedbackLoopIncrementValueDBTask.TaskCallback() {

		@Override
		public void onSucceed(@Nullable FeedbackLoopDTO feedbackLoopDTO) {
			Glog.debug2(TAG, "mTask1Callback onSucceed: Task #1 complete. Result should be a FeedbackLoopDTO object. Results = " + feedbackLoopDTO);

			// A null context counts as no data even when the DTO is present: a valid DTO with
			// mContext null still ends as NO_DATA, and no result is stored.
			if (mContext == null || feedbackLoopDTO == null) {
				Glog.debug2(TAG, "mTask1Callback onSucceed: bad result, returning no_data");
				taskComplete(mTask1, OperationStatus.NO_DATA);
				return;
			}

			// The DTO is stored as CACHED, unlike the SOURCE results of the parsing operations,
			// and it is stored before taskComplete marks the task done.
			setResultData(ResultSource.CACHED, feedbackLoopDTO);
			taskComplete(mTask1, OperationStatus.SUCCESS);
		}

	};

	/**
	 * Completes mTask2, which is set only for the DONTASK type, using the same null checks and
	 * result handling as the other callbacks.
	 */
	private FeedbackLoopDontAskDBTask.TaskCallback mTask2Callback = new FeedbackLoopDontAskDBTask.TaskCallback() {

		@Override
		public void onSucceed(@Nullable FeedbackLoopDTO feedbackLoopDTO) {
			Glog.debug2(TAG, "mTask2Callback onSucceed: Task #2 complete. Result should be a FeedbackLoopDTO object. Results = " + feedbackLoopDTO);

			if (mContext == null || feedbackLoopDTO == null) {
				Glog.debug2(TAG, "mTask2Callback onSucceed: bad result, returning no_data");
				taskComplete(mTask2, OperationStatus.NO_DATA);
				return;
			}

			setResultData(ResultSource.CACHED, feedbackLoopDTO);
			taskComplete(mTask2, OperationStatus.SUCCESS);

		}

	};

	/**
	 * Completes mTask3, which is set only for the ASKLATER type, with the same NO_DATA and SUCCESS
	 * rules.
	 */
	private FeedbackLoopAskLaterDBTask.TaskCallback mTask3Callback = new FeedbackLoopAskLaterDBTask.TaskCallback() {

		@Override
		public void onSucceed(@Nullable FeedbackLoopDTO feedbackLoopDTO) {
			Glog.debug2(TAG, "mTask3Callback onSucceed: Task #3 complete. Result should be a FeedbackLoopDTO object. Results = " + feedbackLoopDTO);

			if (mContext == null || feedbackLoopDTO == null) {
				Glog.debug2(TAG, "mTask3Callback onSucceed: bad result, returning no_data");
				taskComplete(mTask3, OperationStatus.NO_DATA);
				return;
			}

			setResultData(ResultSource.CACHED, feedbackLoopDTO);
			taskComplete(mTask3, OperationStatus.SUCCESS);
		}

	};

	/**
	 * Completes mTask4, which is set only for the CHECK_TIME type, with the same NO_DATA and
	 * SUCCESS rules.
	 */
	private FeedbackLoopCheckTimeDBTask.TaskCallback mTask4Callback = new FeedbackLoopCheckTimeDBTask.TaskCallback() {

		@Override
		public void onSucceed(@Nullable FeedbackLoopDTO feedbackLoopDTO) {
			Glog.debug2(TAG, "mTask4Callback onSucceed: Task #4 complete. Result should be a FeedbackLoopDTO object. Results = " + feedbackLoopDTO);

			if (mContext == null || feedbackLoopDTO == null) {
				Glog.debug2(TAG, "mTask3Callback onSucceed: bad result, returning no_data");
				taskComplete(mTask4, OperationStatus.NO_DATA);
				return;
			}

			setResultData(ResultSource.CACHED, feedbackLoopDTO);
			taskComplete(mTask4, OperationStatus.SUCCESS);
		}

	};

}
