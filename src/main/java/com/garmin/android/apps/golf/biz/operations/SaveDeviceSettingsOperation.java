/*
 * Saves a device's settings in two chained steps. First, a GsonParserTask turns the
 * DeviceSettingsDTO into a String. Its success callback then queues a SaveGCDeviceSettingsTask,
 * which sends that string together with the device serial number. The operation runs at
 * UI_PRIORITY and uses the DeviceBizMgr as its listener. The parser task is closed through the
 * operation's taskComplete, while the save task is closed through its own taskComplete, with
 * SUCCESS or UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.SaveGCDeviceSettingsTask;
import com.garmin.android.apps.golf.dto.gc.DeviceSettingsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class SaveDeviceSettingsOperation extends BizOperation {

     private final String TAG = "SaveDeviceStngsOp";

    private final Context mContext;
    private GsonParserTask mGSONParserTask;
    private SaveGCDeviceSettingsTask mSaveDeviceSettingsTask;
    /**
     * The primitive serial number from the constructor is boxed into this Long and passed
     * unchanged to the save task.
     */
    private final Long mSerialNumber;

    public SaveDeviceSettingsOperation(Context context,
                                       long serialNumber,
                                       DeviceSettingsDTO settings,
                                       @Nullable DeviceBizMgr deviceBizMgr) {
        super(Priority.UI_PRIORITY, deviceBizMgr);
        mContext = context;
        mSerialNumber = serialNumber;
        mGSONParserTask = new GsonParserTask(this, settings, mGSONParserTaskCallback,false);
        addTask(mGSONParserTask);
    }

    private final GsonParserTask.TaskCallback mGSONParserTaskCallback = new GsonParserTask.TaskCallback() {
        @Override
        public void onFail(@NonNull OperationStatus operationStatus, @Nullable String message) {
            try {
                Glog.error2(TAG,"mGSONParserTaskCallback:onFail: Returning operation status " +
                        operationStatus.name() + ". " + (message == null ? "" : message));
            } finally {
                taskComplete(mGSONParserTask, operationStatus);
            }
        }

        @Override
        public void onSucceed(@Nullable Object obj) {
            // The status stays UNRECOVERABLE unless a save task is actually queued. A non-String
            // or empty string therefore ends the parser task as a failure, and no save is
            // attempted.
            OperationStatus opStatus = OperationStatus.UNRECOVERABLE;
            if (obj == null) {
                Glog.error2(TAG,"mGSONParserTaskCallback:onSucceed: obj is null. Returning operation status UNRECOVERABLE.");
                // The null case completes the parser task directly, outside the try block below.
                taskComplete(mGSONParserTask, opStatus);
            } else {
                try {
                    if(obj instanceof String) {
                        String gsonString = (String) obj;
                        if (!gsonString.isEmpty()) {
                            mSaveDeviceSettingsTask = new SaveGCDeviceSettingsTask(mContext, SaveDeviceSettingsOperation.this, mSerialNumber, gsonString, mSaveDeviceSettingsTaskCallback);
                            Glog.debug2(TAG,"Calling mSaveDeviceSettingsTask... obj = " + obj);
                            addTask(mSaveDeviceSettingsTask);
                            opStatus = OperationStatus.SUCCESS;
                        }
                    }
                } catch ( Exception e) {
                    Glog.error2(TAG,"mGsonParserTaskCallback: onSucceed - problems parsing...: " + e);
                } finally {
                    taskComplete(mGSONParserTask, opStatus);
                }
            }
        }
    };

    private SaveGCDeviceSettingsTask.TaskCallback mSaveDeviceSettingsTaskCallback = new SaveGCDeviceSettingsTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object obj) {
            Glog.debug2(TAG,"onSucceed : object = " + obj);
            // onSucceed comes only for a succeeded save (200, 201 or 204); a 204 has no body.
            if (obj instanceof String && !TextUtils.isEmpty((String) obj)) {
                Glog.debug2(TAG,"onSucceed : returning success!");
            } else {
                Glog.debug2(TAG,"onSucceed : empty response (no content), returning success!");
            }
            // Both branches above end in SUCCESS; the body check only chooses which message is
            // logged.
            mSaveDeviceSettingsTask.taskComplete(OperationStatus.SUCCESS);
        }

        @Override
        public void onFailure(@Nullable Object errorMessage) {
            Glog.debug2(TAG,"onFailure : returning failure!");
            // The error payload is not used; every failure is reported as UNRECOVERABLE.
            mSaveDeviceSettingsTask.taskComplete(OperationStatus.UNRECOVERABLE);
        }
    };

}
