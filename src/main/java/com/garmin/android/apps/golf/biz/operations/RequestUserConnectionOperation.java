/*
 * Asks for a connection with a user named by display name, then parses the reply. The constructor
 * queues a RequestUserConnectionTask. Its callback turns a non-empty JSON string into a queued
 * GsonParserTask for UserConnectionRequestDTO, and the parser's callback stores the DTO as the
 * result with source SOURCE. Each callback finishes its own task: a null or empty reply gives
 * NO_DATA, a non-String reply or a wrong parse type gives UNRECOVERABLE, and a parser failure
 * keeps the parser's status.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.RequestUserConnectionTask;
import com.garmin.android.apps.golf.dto.gc.UserConnectionRequestDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Request display name connection.
 *
 */
public class RequestUserConnectionOperation extends BizOperation<UserConnectionRequestDTO> {

    private static final String TAG = "ReqUserConOp";
    private RequestUserConnectionTask mTask1;
    /**
     * Null until the first task delivers a non-empty reply.
     */
    private GsonParserTask mTask2;
    private String mDisplayName;

    private RequestUserConnectionTask.TaskCallback mTask1Callback = new RequestUserConnectionTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object obj) {
            // SUCCESS at this point only means the reply was passed on; the DTO result is set
            // later, when the parser succeeds.
            OperationStatus status = OperationStatus.SUCCESS;
            // The request task is always completed, also after the parser task was added.
            try {
                if (obj == null) {
                    status = OperationStatus.NO_DATA;
                    Glog.warn2(TAG,"mTask1Callback:onSucceed: Object is null. Returning operation status NO_DATA");
                } else if (!(obj instanceof String)) {
                    status = OperationStatus.UNRECOVERABLE;
                    Glog.error2(TAG,"mTask1Callback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE");
                } else {
                    String jsonString = (String) obj;
                    // TextUtils.isEmpty treats both null and "" as empty, so a blank reply ends
                    // with NO_DATA instead of being parsed.
                    if (TextUtils.isEmpty(jsonString)) {
                        status = OperationStatus.NO_DATA;
                        Glog.warn2(TAG,"mTask1Callback:onSucceed: JSON string is empty. Returning operation status NO_DATA");
                    } else {
                        Glog.debug2(TAG,"mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'");
                        // The parser reports to mTask2Callback, which closes mTask2. mTask2 is
                        // therefore assigned before addTask queues it.
                        mTask2 = new GsonParserTask(RequestUserConnectionOperation.this, jsonString, UserConnectionRequestDTO.class, mTask2Callback);
                        addTask(mTask2);
                    }
                }
            } finally {
                taskComplete(mTask1, status);
            }
        }
    };

    /**
     * onFail passes the parser's status through unchanged, and the finally block guarantees the
     * parser task is completed.
     */
    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String message) {
            try {
                Glog.error2(TAG,"mTask2Callback:onFail: Returning operation status " +
                        status.name() + ". " + (message == null ? "" : message));
            } finally {
                taskComplete(mTask2, status);
            }
        }
        @Override
        public void onSucceed(@NonNull Object obj) {
            // The status starts as UNRECOVERABLE, so both a null result and an unexpected type
            // close the task with that status; only a UserConnectionRequestDTO sets SUCCESS.
            OperationStatus status = OperationStatus.UNRECOVERABLE;
            if (obj == null) {
                Glog.error2(TAG,"mTask2Callback:onSucceed: obj is null. Returning operation status UNRECOVERABLE");
            } else if (obj instanceof UserConnectionRequestDTO) {
                UserConnectionRequestDTO dto = (UserConnectionRequestDTO) obj;
                setResultData(ResultSource.SOURCE, dto);
                Glog.debug2(TAG,"mTask2Callback:onSucceed: 'UserConnectionRequestDTO'");
                status = OperationStatus.SUCCESS;
            } else {
                Glog.error2(TAG,"mTask2Callback:onSucceed: obj is not instanceof 'UserConnectionRequestDTO'. Returning operation status UNRECOVERABLE");
            }
            taskComplete(mTask2, status);
        }
    };

    /**
     * The display name goes straight to the task; it is also kept in a field, which is only used
     * for the debug log.
     */
    public RequestUserConnectionOperation(@NonNull Context context,
                                          @NonNull String displayName,
                                          @NonNull Priority priority,
                                          @Nullable BizOperationListener listener) {
        super(priority, listener);
        mDisplayName = displayName;
        Glog.debug2(TAG,getVariablesToString());
        mTask1 = new RequestUserConnectionTask(context,
                                               displayName,
                                               RequestUserConnectionOperation.this,
                                               mTask1Callback);
        addTask(mTask1);
    }

    private String getVariablesToString() {
        // For example, the display name "X" gives "displayName X".
        String results = "displayName " + mDisplayName;
        return results;
    }
}
