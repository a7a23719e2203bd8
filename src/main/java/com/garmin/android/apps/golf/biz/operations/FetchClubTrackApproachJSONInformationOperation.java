/*
 * Fetches club-track approach data as a raw JSON string, either for one scorecard or across a
 * number of rounds, and hands the string back unparsed as the operation's result. The constructor
 * picks exactly one task from the scorecard id. Both task callbacks feed into one shared handler
 * that sorts what the task returned. The handler ends the task NO_DATA for null or empty input,
 * UNRECOVERABLE for a non-String, and otherwise SUCCESS with the string stored as a SOURCE result.
 * Every branch completes its task inside a finally block, so a logging failure cannot leave the
 * task open.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchClubTrackApproachInformationForRoundsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchClubTrackApproachInformationForScorecardTask;
import com.garmin.android.apps.golf.biz.tasks.GCSApiCallTask;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchClubTrackApproachJSONInformationOperation extends BizOperation<String> {

	private static final String TAG = "FetchCTApproachJSONOp";

	/**
	 * The tasks receive these values in the constructor, so the fields are kept only for the log
	 * text built by variablesToString.
	 */
	private int mNumberOfRounds;
	private long mScorecardId;
	private String mApproachInsightDistUnit;

	private FetchClubTrackApproachInformationForScorecardTask mTask1;
	private FetchClubTrackApproachInformationForRoundsTask mTask2;

	/**
	 * Determine if information is for all rounds or one single scorecard
	 * 
	 * @param context
	 * @param numberOfRounds
	 * @param scorecardId
	 * @param approachInsightDistUnit
	 * @param priority
	 * @param listener
	 */
	public FetchClubTrackApproachJSONInformationOperation(@NonNull Context context, int numberOfRounds, long scorecardId, String approachInsightDistUnit,
			@NonNull Priority priority, @Nullable BizOperationListener listener) {

		super(priority, listener);

		mNumberOfRounds = numberOfRounds;
		mScorecardId = scorecardId;
		mApproachInsightDistUnit = approachInsightDistUnit;
		Glog.debug2(TAG, variablesToString());

		// Any positive id selects the single-scorecard task, while zero or a negative id means
		// rounds. For example, scorecardId 0 with numberOfRounds 5 queues the rounds task with 5
		// and the distance unit.
		if (mScorecardId > 0) {

			// The scorecard task is given neither the round count nor the distance unit.
			mTask1 = new FetchClubTrackApproachInformationForScorecardTask(context, mScorecardId, this, mTask1Callback);
			addTask(mTask1);

		} else {

			mTask2 = new FetchClubTrackApproachInformationForRoundsTask(context, mNumberOfRounds, mApproachInsightDistUnit, this, mTask2Callback);
			addTask(mTask2);

		}

	}

	private FetchClubTrackApproachInformationForScorecardTask.TaskCallback mTask1Callback = new FetchClubTrackApproachInformationForScorecardTask.TaskCallback() {

		@Override
		public void onSucceed(@Nullable Object obj) {

			handleSuccess(obj, "mTask1Callback", mTask1);

		}

	};

	private FetchClubTrackApproachInformationForRoundsTask.TaskCallback mTask2Callback = new FetchClubTrackApproachInformationForRoundsTask.TaskCallback() {

		@Override
		public void onSucceed(@Nullable Object obj) {

			handleSuccess(obj, "mTask2Callback", mTask2);

		}

	};

	/**
	 * Both task types are accepted here as GCSApiCallTask, so one handler can complete whichever
	 * task called it.
	 */
	private void handleSuccess(Object obj, String taskCallback, GCSApiCallTask taskToComplete) {

		if (obj == null) {

			try {

				Glog.warn2(TAG, taskCallback + ":onSucceed: Object is null. Returning operation status NO_DATA for " + variablesToString());

			} finally {

				taskComplete(taskToComplete, OperationStatus.NO_DATA);

			}
			return;
		}

		if (obj instanceof String) {

			String json = (String) obj;

			// TextUtils.isEmpty is false for whitespace, so a string such as " " is returned as a
			// SUCCESS result.
			if (TextUtils.isEmpty(json)) {

				try {

					Glog.warn2(TAG, taskCallback + ":onSucceed: JSON string is empty. Returning operation status NO_DATA for "
							+ variablesToString());

				} finally {

					taskComplete(taskToComplete, OperationStatus.NO_DATA);

				}

			} else {

				try {

					Glog.debug2(TAG, taskCallback + ":onSucceed: JSON string NOT empty. Returning JSON for " + variablesToString());

				} finally {

					// The result is stored before the task is marked complete.
					setResultData(ResultSource.SOURCE, json);
					taskComplete(taskToComplete, OperationStatus.SUCCESS);

				}

			}

		} else {

			try {

				Glog.error2(TAG, taskCallback + ":onSucceed: Object is not a String. Returning operation status UNRECOVERABLE for "
						+ variablesToString());

			} finally {

				taskComplete(taskToComplete, OperationStatus.UNRECOVERABLE);

			}

		}

	}

	/**
	 * The text is added to every log line in the handler, and a null distance unit prints as
	 * "null".
	 */
	private String variablesToString() {
		return "numberOfRounds " + mNumberOfRounds + ", scorecardId " + mScorecardId + ", approachInsightDistUnit " + mApproachInsightDistUnit;
	}

}
