/*
 * Fetches a device's settings as JSON and parses them into a DeviceSettingsDTO using two chained
 * tasks. Only the fetch task is queued in the constructor. Its callback queues a GsonParserTask
 * when the payload is a non-empty string, then marks the fetch task done. The parser callback sets
 * the DTO as the result, reports UNRECOVERABLE for a null or wrongly typed object, and passes any
 * failure status through.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr;
import com.garmin.android.apps.golf.biz.tasks.FetchGCDeviceSettingsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gc.DeviceSettingsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchDeviceSettingsOperation extends BizOperation<DeviceSettingsDTO>
{
	private final String TAG = "FetchDeviceStngsOp";

	private FetchGCDeviceSettingsTask.TaskCallback mFetchDeviceSettingsTaskCallback = new FetchGCDeviceSettingsTask.TaskCallback()
	{
		@Override
		public void onSucceed( @Nullable Object obj )
		{
			Glog.debug2( TAG, "onSucceed : object = " + obj );
			// A null, a non-string or an empty string all skip parsing and end the fetch task as
			// UNRECOVERABLE, so no parser task is added in those cases.
			if ( obj instanceof String && !TextUtils.isEmpty( (String) obj ) )
			{
				String json = (String) obj;
				try
				{
					Glog.debug2( TAG, "onSucceed : converting to String and parsing to DeviceSettingsDTO..." );

					mGSONParserTask = new GsonParserTask( FetchDeviceSettingsOperation.this, json, DeviceSettingsDTO.class,
							mGSONParserTaskCallback );
					addTask( mGSONParserTask );
				}
				catch ( Exception e )
				{
					Glog.error2( TAG, "Error creating DeviceSettingsDTO from string provided by mFetchDeviceSettingsTask: " + e.getMessage() );
				}
				finally
				{
					// This runs after the parser task is queued and also after a caught exception,
					// so the fetch task reports SUCCESS even when no parser task was added.
					mFetchDeviceSettingsTask.taskComplete( OperationStatus.SUCCESS );
				}
			}
			else
			{
				mFetchDeviceSettingsTask.taskComplete( OperationStatus.UNRECOVERABLE );
			}
		}
	};

	private GsonParserTask.TaskCallback mGSONParserTaskCallback = new GsonParserTask.TaskCallback()
	{

		@Override
		public void onSucceed( @Nullable Object obj )
		{
			if ( obj == null )
			{
				Glog.error2( TAG, "mGSONParserTaskCallback:onSucceed: obj is null. Returning operation status UNRECOVERABLE." );
				taskComplete( mGSONParserTask, OperationStatus.UNRECOVERABLE );
				return;
			}

			if ( obj instanceof DeviceSettingsDTO )
			{
				DeviceSettingsDTO dto = (DeviceSettingsDTO) obj;
				setResultData( ResultSource.SOURCE, dto );

				Glog.debug2( TAG, "mGSONParserTaskCallback:onSucceed: 'DeviceSettingsDTO' created." );
				taskComplete( mGSONParserTask, OperationStatus.SUCCESS );
			}
			else
			{
				Glog.error2( TAG, "mGSONParserTaskCallback:onSucceed: obj is not instanceof 'DeviceSettingsDTO'. Returning operation status UNRECOVERABLE." );
				taskComplete( mGSONParserTask, OperationStatus.UNRECOVERABLE );
			}
		}

		@Override
		public void onFail( @NonNull OperationStatus status, @Nullable String info )
		{
			try
			{
				Glog.error2( TAG, "mGSONParserTaskCallback:onFail: Returning operation status " + status.name() + ". " + ( info == null ? "" : info ) );
			}
			finally
			{
				taskComplete( mGSONParserTask, status );
			}
		}
	};

	/**
	 * Assigned in the constructor before the task is added, so the fetch callback can complete it
	 * through this field.
	 */
	private FetchGCDeviceSettingsTask mFetchDeviceSettingsTask;

	/**
	 * Stays null until the fetch callback receives a non-empty string.
	 */
	private GsonParserTask mGSONParserTask;

	public FetchDeviceSettingsOperation( Context context, long deviceId, @Nullable DeviceBizMgr deviceBizMgr )
	{
		// The operation always runs at UI priority and reports to the given DeviceBizMgr as its
		// listener, which may be null.
		super( Priority.UI_PRIORITY, deviceBizMgr );

		mFetchDeviceSettingsTask = new FetchGCDeviceSettingsTask( context, this, deviceId, mFetchDeviceSettingsTaskCallback );

		Glog.debug2( TAG, "Calling mFetchDeviceSettingsTask..." );
		addTask( mFetchDeviceSettingsTask );
	}
}
