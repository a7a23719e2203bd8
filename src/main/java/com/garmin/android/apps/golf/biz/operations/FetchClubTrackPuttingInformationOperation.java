/*
 * Turns a JSON string supplied by the caller into a PuttStatDTO on a background task and makes it
 * the operation's result. The constructor queues one GsonParserTask. Its callback sets the result
 * and reports SUCCESS, reports UNRECOVERABLE when the parsed object has another type, or passes on
 * whatever failure status it was given.
 */
package com.garmin.android.apps.golf.biz.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gcs.performancestats.PuttStatDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchClubTrackPuttingInformationOperation extends BizOperation<PuttStatDTO>
{
	private static final String TAG = "FetchCTPuttInfoOp";

	private GsonParserTask mTask1;
	/**
	 * Instance field initializers run right after the super call, so this callback already exists
	 * when the constructor hands it to the parser task.
	 */
	private GsonParserTask.TaskCallback mTask1Callback = new GsonParserTask.TaskCallback()
	{
		@Override
		public void onSucceed( @NonNull Object obj )
		{
			if ( obj instanceof PuttStatDTO )
			{
				PuttStatDTO puttStatDTO = (PuttStatDTO) obj;

				setResultData( ResultSource.SOURCE, puttStatDTO );

				Glog.debug2( TAG, "mTask1Callback:onSucceed: 'PuttStatDTO' created" );
				taskComplete( mTask1, OperationStatus.SUCCESS );
			}
			else
			{
				Glog.error2( TAG, "mTask1Callback:onSucceed: obj is not instanceof 'PuttStatDTO'. Returning operation status UNRECOVERABLE" );
				taskComplete( mTask1, OperationStatus.UNRECOVERABLE );
			}
		}

		@Override
		public void onFail( @NonNull OperationStatus status, @Nullable String info )
		{
			try
			{
				Glog.error2( TAG, "mTask1Callback:onFail: Returning operation status " + status.name() + ". " + ( info == null ? "" : info ) );
			}
			finally
			{
				// Completing the task in finally keeps it from being left open if building the log
				// message throws.
				taskComplete( mTask1, status );
			}
		}
	};

	private String mJson;

	public FetchClubTrackPuttingInformationOperation( String jsonString, @NonNull Priority priority, @Nullable BizOperationListener listener )
	{
		super( priority, listener );
		mJson = jsonString;

		mTask1 = new GsonParserTask( this, mJson, PuttStatDTO.class, mTask1Callback );
		addTask( mTask1 );
	}
}
