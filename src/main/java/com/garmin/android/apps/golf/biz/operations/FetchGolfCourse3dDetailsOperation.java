/*
 * Fetches a golf course's details as JSON and parses them into a GolfCourseDetailsDTO that becomes
 * the operation's result. The course is identified by its global id plus optional build and
 * version ids. The constructor queues only the fetch task. Its callback rejects null or empty
 * payloads with NO_DATA and other types with UNRECOVERABLE, and hands a non-empty string to
 * createGolfCourseDetailsDTOFromJSON, which queues the parser task. The parser callback accepts
 * the DTO only when isValid passes; an invalid DTO is logged as an exception through FirebaseEvent
 * and ends as UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchGolfCourseDetailsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.firebase.FirebaseEvent;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

/**
 * Use to fetch the details of a single golf course
 *
 * This class will fetch the golf course details.
 */
public class FetchGolfCourse3dDetailsOperation extends BizOperation<GolfCourseDetailsDTO>
{
	private static final String TAG = "FetchCourseDetailsOp";

	private GsonParserTask mTask2;

	private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback()
	{
		@Override
		public void onSucceed( @NonNull Object obj )
		{
			// A null from the parser ends as UNRECOVERABLE here rather than falling into the type
			// branch.
			if ( obj == null )
			{
				Glog.error2( TAG, "mTask2Callback:onSucceed: obj is null. Returning operation status UNRECOVERABLE." );
				taskComplete( mTask2, OperationStatus.UNRECOVERABLE);
			}
			else if ( obj instanceof GolfCourseDetailsDTO)
			{
				GolfCourseDetailsDTO dto = (GolfCourseDetailsDTO) obj;
				// Parsing alone is not enough: the DTO must also pass isValid before it is stored
				// as the result.
				if ( dto.isValid() )
				{
					setResultData( ResultSource.SOURCE, dto );
					taskComplete( mTask2, OperationStatus.SUCCESS );
				}
				else
				{
					Glog.error2( TAG, "mTask2Callback:onSucceed: One or more required fields in 'GolfCourseDetailsDTO' is null from API response. Returning operation status UNRECOVERABLE." );
					// The exception is built only to be logged together with the DTO's text. It is
					// never thrown, so the callback goes on to complete the task.
					IllegalArgumentException e
							= new IllegalArgumentException( "One or more required fields in 'GolfCourseDetailsDTO' is null. GolfCourseDetailsDTO from API response: " + dto );
					FirebaseEvent.Companion.logException( e );
					taskComplete( mTask2, OperationStatus.UNRECOVERABLE);
				}
			}
			else
			{
				Glog.error2( TAG, "mTask2Callback:onSucceed: obj is not instanceof 'GolfCourseDetailsDTO'. Returning operation status UNRECOVERABLE." );
				taskComplete( mTask2, OperationStatus.UNRECOVERABLE);
			}
		}

		@Override
		public void onFail( @NonNull OperationStatus status, @Nullable String info )
		{
			try
			{
				Glog.error2( TAG, "mTask2Callback:onFail: Returning operation status " + status.name() + ". " + ( info == null ? "" : info ) );
			}
			finally
			{
				taskComplete( mTask2, status );
			}
		}
	};

	private FetchGolfCourseDetailsTask mTask1;

	private FetchGolfCourseDetailsTask.TaskCallback mTask1Callback = new FetchGolfCourseDetailsTask.TaskCallback()
	{
		@Override
		public void onSucceed( @Nullable Object obj )
		{
			if ( obj == null )
			{
				try
				{
					Glog.warn2( TAG, "mTask1Callback:onSucceed: Object is null. Returning operation status NO_DATA." );
				}
				finally
				{
					taskComplete( mTask1, OperationStatus.NO_DATA );
				}
			}
			else if ( obj instanceof String)
			{
				String json = (String) obj;
				// An empty body gives NO_DATA, the same as a null one, rather than UNRECOVERABLE.
				if ( TextUtils.isEmpty( json ) )
				{
					try
					{
						Glog.warn2( TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning operation status NO_DATA." );
					}
					finally
					{
						taskComplete( mTask1, OperationStatus.NO_DATA );
					}
				}
				else
				{
					createGolfCourseDetailsDTOFromJSON( json, mTask1 );
				}
			}
			else
			{
				try
				{
					Glog.error2( TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE." );
				}
				finally
				{
					taskComplete( mTask1, OperationStatus.UNRECOVERABLE );
				}
			}
		}
	};

	/**
	 * build3dId and versionId may be null and are passed unchanged to the fetch task.
	 */
	public FetchGolfCourse3dDetailsOperation( @NonNull Context context, int courseGlobalId, @Nullable Integer build3dId, @Nullable Integer versionId,
			@NonNull Priority priority, @Nullable BizOperationListener listener )
	{
		super( priority, listener );
		Glog.debug2( TAG, "FetchGolfCourseDetailsOperation: courseGlobalID= " + courseGlobalId + ", buildID= " + build3dId + ", courseGenVersion= " + versionId );
		mTask1 = new FetchGolfCourseDetailsTask( context, courseGlobalId, build3dId, versionId, this, mTask1Callback );
		addTask( mTask1 );
	}

	/**
	 * Queues the parser for json and then, in finally, completes the given fetch task with
	 * SUCCESS. status is never changed, so even if building or adding the parser throws, the fetch
	 * task still ends as SUCCESS before the exception propagates. A null task is simply not
	 * completed.
	 */
	private void createGolfCourseDetailsDTOFromJSON( @NonNull String json, @Nullable BizOperationTask task )
	{
		OperationStatus status = OperationStatus.SUCCESS;
		try
		{
			mTask2 = new GsonParserTask( this, json, GolfCourseDetailsDTO.class, mTask2Callback );
			addTask( mTask2 );
		}
		finally
		{
			if ( task != null )
			{
				taskComplete( task, status );
			}
		}
	}
}
