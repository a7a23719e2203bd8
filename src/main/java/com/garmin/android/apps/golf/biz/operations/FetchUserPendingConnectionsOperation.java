/*
 * Fetches the user's pending connections in two chained tasks and publishes them as a
 * UserConnectionDTO[] result. The constructor queues a FetchUserPendingConnectionsTask, and its
 * callback checks the raw reply. A null or empty reply ends that task with NO_DATA, a non-String
 * ends it with UNRECOVERABLE, and a non-empty String queues a GsonParserTask aimed at
 * UserConnectionDTO[]. The parser's callback stores a correctly typed result through setResultData
 * and reports SUCCESS; otherwise it reports UNRECOVERABLE or passes on the parser's own failure
 * status. Every branch ends the task it belongs to with exactly one taskComplete call.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchUserPendingConnectionsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gc.UserConnectionDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchUserPendingConnectionsOperation extends BizOperation<UserConnectionDTO[]> {

    private static final String TAG = "FetchUserPendingConOp";

    //Tasks
    private FetchUserPendingConnectionsTask mTask1;
    /**
     * Stays null until the first task succeeds with a non-empty string. It is assigned before the
     * parser is queued, and mTask2Callback completes against this field.
     */
    private GsonParserTask mTask2;

    public FetchUserPendingConnectionsOperation(@NonNull Context context,
                                                @NonNull Priority priority,
                                                @Nullable BizOperationListener operationListener){
        super(priority, operationListener);
        // mTask1Callback is declared further down but is already set here. Java runs field
        // initializers after super(...) and before the rest of the constructor body, so the task
        // receives a live callback rather than null.
        mTask1 = new FetchUserPendingConnectionsTask(context,
                                                    this,
                                                    mTask1Callback);
        addTask(mTask1);
    }

    //region TASK1 CALLBACK
    private FetchUserPendingConnectionsTask.TaskCallback mTask1Callback = new FetchUserPendingConnectionsTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object obj) {
            if (obj == null) {
                // The try/finally makes taskComplete run even if the log call throws, so a logging
                // fault cannot leave mTask1 unfinished.
                try {
                    Glog.warn2(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation status " + OperationStatus.NO_DATA.name());
                } finally {
                    taskComplete(FetchUserPendingConnectionsOperation.this.mTask1, OperationStatus.NO_DATA);
                }
            } else {
                String src;
                if (obj instanceof String){
                    src = (String) obj;
                    // TextUtils.isEmpty is true only for null or zero length. A reply such as "  "
                    // is therefore not caught here and goes on to the parser.
                    if (TextUtils.isEmpty(src)){
                        try{
                            Glog.warn2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning operation status " + OperationStatus.NO_DATA.name());

                        }finally {
                            taskComplete(FetchUserPendingConnectionsOperation.this.mTask1, OperationStatus.NO_DATA);
                        }
                    }else {
                        //Add next task: GsonParserTask
                        try {
                            Glog.debug2(TAG, "mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'");
                            // This array class is both the parser's target and the type that
                            // mTask2Callback requires the parsed result to match.
                            Class<?> clazz = UserConnectionDTO[].class;
                            FetchUserPendingConnectionsOperation.this.mTask2 = new GsonParserTask(FetchUserPendingConnectionsOperation.this,
                                                                                                src,
                                                                                        clazz,
                                                                                                FetchUserPendingConnectionsOperation.this.mTask2Callback);
                            // The parser is queued before the finally block marks mTask1 SUCCESS,
                            // so the next task already exists when the first is completed. If
                            // building the parser throws, the finally block still completes mTask1
                            // with SUCCESS.
                            addTask(FetchUserPendingConnectionsOperation.this.mTask2);
                        } finally {
                            taskComplete(FetchUserPendingConnectionsOperation.this.mTask1, OperationStatus.SUCCESS);
                        }
                    }
                }else {
                    try {
                        Glog.error2(TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation status " + OperationStatus.UNRECOVERABLE.name());
                    }finally {
                        taskComplete(FetchUserPendingConnectionsOperation.this.mTask1, OperationStatus.UNRECOVERABLE);
                    }
                }
            }
        }
    };
    //endregion

    //region TASK2 CALLBACK
    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onSucceed(@NonNull Object obj) {
            // The annotation does not stop a null at runtime, so this check is still reached. A
            // null here counts as UNRECOVERABLE, unlike the NO_DATA given for a null raw reply.
            if (obj == null) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation status " + OperationStatus.UNRECOVERABLE.name());
                FetchUserPendingConnectionsOperation.this.taskComplete(FetchUserPendingConnectionsOperation.this.mTask2, OperationStatus.UNRECOVERABLE);
            } else {
                if (obj instanceof UserConnectionDTO[]) {
                    //Result of pending connections is a UserConnectionDTO[] object
                    UserConnectionDTO[] result = (UserConnectionDTO[]) obj;
                    //set task results
                    FetchUserPendingConnectionsOperation.this.setResultData(ResultSource.SOURCE, result);
                    Glog.debug2(TAG, "mTask2Callback:onSucceed: 'UserConnectionDTO[]'");
                    // The result is stored before SUCCESS is reported, so it is already in place
                    // when mTask2 completes.
                    FetchUserPendingConnectionsOperation.this.taskComplete(FetchUserPendingConnectionsOperation.this.mTask2, OperationStatus.SUCCESS);

                } else {
                    Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not instanceof 'UserConnectionDTO[]'. Returning operation status " + OperationStatus.UNRECOVERABLE.name());
                    FetchUserPendingConnectionsOperation.this.taskComplete(FetchUserPendingConnectionsOperation.this.mTask2, OperationStatus.UNRECOVERABLE);
                }
            }
        }


        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String resultPayloadString) {
            try {
                // The parser's failure status is passed through unchanged rather than mapped. A
                // null payload is logged as an empty string.
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status " + status.name() + ". " + (resultPayloadString == null ? "" : resultPayloadString));

            } finally {
                FetchUserPendingConnectionsOperation.this.taskComplete(FetchUserPendingConnectionsOperation.this.mTask2, status);
            }
        }
    };
    //endregion
}
