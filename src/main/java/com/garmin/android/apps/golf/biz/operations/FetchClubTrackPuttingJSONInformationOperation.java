/*
 * Fetches raw putting-statistics JSON for either one scorecard or a number of rounds, and returns
 * the string itself, unparsed, as the operation's result. The constructor picks exactly one of two
 * fetch tasks from the scorecard id, so only one of mTask1 or mTask2 is ever set. Both callbacks
 * route into handleSuccess, which maps the delivered object to a status and completes the task
 * that delivered it.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchClubTrackPuttingInformationForRoundsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchClubTrackPuttingInformationForScorecardTask;
import com.garmin.android.apps.golf.biz.tasks.GCSApiCallTask;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchClubTrackPuttingJSONInformationOperation extends BizOperation<String>
{
	private static final String TAG = "FetchCTPuttingJSONInfoOp";

	/**
	 * Both values are stored before any task is built, so variablesToString can report them in
	 * every log line, including the one in the constructor.
	 */
	private long mScorecardId;
	private int mNumberOfRounds;

	private String mJson;

	private FetchClubTrackPuttingInformationForScorecardTask mTask1;
	private FetchClubTrackPuttingInformationForScorecardTask.TaskCallback mTask1Callback = new FetchClubTrackPuttingInformationForScorecardTask.TaskCallback()
	{
		@Override
		public void onSucceed( @Nullable Object object )
		{
			Glog.debug2( TAG, "mTask1Callback onSucceed: object = " + object );
			handleSuccess( object, "mTask1Callback", mTask1 );
		}
	};

	private FetchClubTrackPuttingInformationForRoundsTask mTask2;
	private FetchClubTrackPuttingInformationForRoundsTask.TaskCallback mTask2Callback
			= new FetchClubTrackPuttingInformationForRoundsTask.TaskCallback()
	{
		@Override
		public void onSucceed( @Nullable Object object )
		{
			Glog.debug2( TAG, "mTask2Callback onSucceed: object = " + object );
			handleSuccess( object, "mTask2Callback", mTask2 );
		}
	};

	/**
	 * @param priority The priority of this operation
	 * @param scorecardId The id of the scorecard. A value of 0 or less fetches data for multiple rounds instead.
	 * @param numberOfRounds The number of rounds to fetch, used when scorecardId is 0 or less.
	 */
	public FetchClubTrackPuttingJSONInformationOperation( @NonNull Context context, int numberOfRounds, long scorecardId, @NonNull Priority priority,
			@Nullable BizOperationListener listener )
	{
		super( priority, listener );

		mNumberOfRounds = numberOfRounds;
		mScorecardId = scorecardId;

		Glog.debug2( TAG, variablesToString() );

		// if scorecard id > 0;
		if ( mScorecardId > 0 )
		{
			mTask1 = new FetchClubTrackPuttingInformationForScorecardTask( context, mScorecardId, this, mTask1Callback );
			addTask( mTask1 );
		}
		else
		{
			mTask2 = new FetchClubTrackPuttingInformationForRoundsTask( context, mNumberOfRounds, this, mTask2Callback );
			addTask( mTask2 );
		}
	}

	/**
	 * Maps a task's payload to an outcome. Null or an empty string gives NO_DATA, a non-empty
	 * string becomes the result with SUCCESS, and any other type gives UNRECOVERABLE. Each branch
	 * completes the task in a finally block, so a throwing log call cannot leave the task open.
	 */
	private void handleSuccess( Object object, String taskTag, GCSApiCallTask task )
	{
		if ( object == null )
		{
			try
			{
				Glog.warn2( TAG, taskTag + ":onSucceed: Object is null. Returning operation status NO_DATA for " + variablesToString() );
			}
			finally
			{
				taskComplete( task, OperationStatus.NO_DATA );
			}
		}
		else if ( object instanceof String )
		{
			String json = ( String ) object;

			// TextUtils.isEmpty is true for a zero-length string here, since the null case was
			// already handled above.
			if ( TextUtils.isEmpty( json ) )
			{
				try
				{
					Glog.warn2( TAG, taskTag + ":onSucceed: JSON string is empty. Returning operation status NO_DATA for " + variablesToString() );
				}
				finally
				{
					taskComplete( task, OperationStatus.NO_DATA );
				}
			}
			else
			{
				try
				{
					Glog.debug2( TAG, taskTag + ":onSucceed: JSON string NOT empty. Returning JSON for " + variablesToString() );
				}
				finally
				{
					// The result is set before the task is completed, so it is already in place
					// when SUCCESS is reported.
					setResultData( ResultSource.SOURCE, json );
					taskComplete( task, OperationStatus.SUCCESS );
				}
			}
		}
		else
		{
			try
			{
				Glog.error2( TAG, taskTag
						+ ":onSucceed: Object is not a String. Returning operation status UNRECOVERABLE for " + variablesToString() );
			}
			finally
			{
				taskComplete( task, OperationStatus.UNRECOVERABLE );
			}
		}
	}

	/**
	 * Builds log text such as "numberOfRounds 5, scorecardId 0".
	 */
	private String variablesToString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append( "numberOfRounds " );
		builder.append( mNumberOfRounds );
		builder.append( ", scorecardId " );
		builder.append( mScorecardId );

		return builder.toString();
	}
}
