/*
 * Parses a JSON string supplied by the caller into an ApproachAndChipShotStatDTO with a single
 * GsonParserTask, and reports the DTO as the operation's SOURCE result.
 */
package com.garmin.android.apps.golf.biz.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.performancestats.ApproachAndChipShotStatDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchClubTrackApproachInformationOperation extends BizOperation<ApproachAndChipShotStatDTO> {

	private static final String TAG = "FetchCTApproachInfoOp";

	private String mJson;
	private GsonParserTask mTask1;

	public FetchClubTrackApproachInformationOperation(String json, @NonNull Priority priority, @Nullable BizOperationListener listener) {

		super(priority, listener);

		mJson = json;
		Glog.debug2(TAG, "json " + mJson);

		// The target class is passed directly because the DTO is not generic, so it needs no
		// TypeToken, unlike a List type.
		mTask1 = new GsonParserTask(this, mJson, ApproachAndChipShotStatDTO.class, mTask1Callback);
		addTask(mTask1);

	}

	private GsonParserTask.TaskCallback mTask1Callback = new GsonParserTask.TaskCallback() {

		@Override
		public void onSucceed(@NonNull Object obj) {

			// Any other object type ends UNRECOVERABLE instead of being cast.
			if (obj instanceof ApproachAndChipShotStatDTO) {
				ApproachAndChipShotStatDTO approachAndChipShotStatDTO = (ApproachAndChipShotStatDTO) obj;

				setResultData(ResultSource.SOURCE, approachAndChipShotStatDTO);
				Glog.debug2(TAG, "mTask1Callback:onSucceed: 'ApproachAndChipShotStatDTO' created");

				taskComplete(mTask1, OperationStatus.SUCCESS);

			} else {
				Glog.error2(TAG, "mTask1Callback:onSucceed: obj is not instanceof 'ApproachAndChipShotStatDTO'. Returning operation status UNRECOVERABLE");
				taskComplete(mTask1, OperationStatus.UNRECOVERABLE);
			}

		}

		@Override
		public void onFail(@NonNull OperationStatus status, @Nullable String errMsg) {

			// The finally block completes the task even if building or writing the log message
			// throws.
			try {
				Glog.error2(TAG, "mTask1Callback:onFail: Returning operation status " + status.name() + ". " + (errMsg == null ? "" : errMsg));
			} finally {
				// The parser's own status is passed through unchanged, whereas the wrong-type case
				// on success always ends as UNRECOVERABLE.
				taskComplete(mTask1, status);
			}

		}

	};

}
