/*
 * Reacts to a pending user connection request in two chained steps. The constructor queues a
 * request task that sends the reaction type and request id. When that task returns a non-empty
 * JSON string, its callback queues a GsonParserTask, whose callback stores the parsed
 * UserConnectionRequestDTO as the operation's result. Each callback closes its own task with
 * taskComplete: a null or empty reply gives NO_DATA, a non-String reply or a parse result of the
 * wrong type gives UNRECOVERABLE, and a parser failure passes the parser's own status through.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.ReactToConnectionRequestTask;
import com.garmin.android.apps.golf.dto.gc.UserConnectionRequestDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Async connection reaction.
 *
 */
public class ReactToConnectionRequestOperation extends BizOperation<UserConnectionRequestDTO> {

    private static final String TAG = "ReactToConReqOp";
    /**
     * Set in the constructor, so it is never null by the time its callback runs.
     */
    private ReactToConnectionRequestTask mTask1;
    /**
     * Stays null until a non-empty reply arrives, which is the only path that creates the parser
     * task.
     */
    private GsonParserTask mTask2;
    private String mReactType;
    private Long mRequestId;

    private ReactToConnectionRequestTask.TaskCallback mTask1Callback = new ReactToConnectionRequestTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object obj) {
            // SUCCESS here only means the reply was handed on to the parser; the DTO result is set
            // later in mTask2Callback, not here.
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
                    if (TextUtils.isEmpty(jsonString)) {
                        status = OperationStatus.NO_DATA;
                        Glog.warn2(TAG,"mTask1Callback:onSucceed: JSON string is empty. Returning operation status NO_DATA");
                    } else {
                        Glog.debug2(TAG,"mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'");
                        // The parser is given the target class UserConnectionRequestDTO and
                        // reports to mTask2Callback. mTask2 is assigned before addTask, so the
                        // parser's callback can always close it.
                        mTask2 = new GsonParserTask(ReactToConnectionRequestOperation.this, jsonString, UserConnectionRequestDTO.class, mTask2Callback);
                        addTask(mTask2);
                    }
                }
            } finally {
                taskComplete(mTask1, status);
            }
        }
    };

    /**
     * onFail forwards the parser's status unchanged, and the finally block makes sure the parser
     * task is closed even if logging throws.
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
            // The status starts as UNRECOVERABLE, so only a result of the expected DTO type turns
            // it into SUCCESS. The null branch is kept even though the parameter is annotated
            // @NonNull.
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
     * The reaction type and request id are kept in fields only for the debug log. The task
     * receives the same values directly and is queued at once, so the work is scheduled as soon as
     * the operation is built.
     */
    public ReactToConnectionRequestOperation(@NonNull Context context,
                                             @NonNull String reactType,
                                             @NonNull Long requestId,
                                             @NonNull Priority priority,
                                             @Nullable BizOperationListener listener) {
        super(priority, listener);
        mReactType = reactType;
        mRequestId = requestId;
        Glog.debug2(TAG,getVariablesToString());
        mTask1 = new ReactToConnectionRequestTask(context,
                                                  reactType,
                                                  requestId,
                                                  ReactToConnectionRequestOperation.this,
                                                  mTask1Callback);
        addTask(mTask1);
    }

    /**
     * For example, reactType "A" and requestId 7 give "reactType A, requestId 7".
     */
    private String getVariablesToString() {
        String results =
                "reactType " + mReactType +
                ", requestId " + mRequestId;
        return results;
    }
}
