/*
 * Fetches the user's settings and turns the JSON reply into a UserSettingsDTO result using two
 * queued tasks. A FetchUserSettingsTask runs first, and its callback sorts the reply. Null or
 * empty text gives NO_DATA, a non-String object gives UNRECOVERABLE, and non-empty text starts a
 * GsonParserTask targeting UserSettingsDTO. The second callback accepts only a UserSettingsDTO,
 * storing it with setResultData before reporting SUCCESS. Anything else becomes UNRECOVERABLE, and
 * a parser failure keeps the parser's own status. Each callback path calls taskComplete once, for
 * the task that owns the callback.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchUserSettingsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class FetchUserSettingsOperation extends BizOperation<UserSettingsDTO> {

    private static final String TAG = "FetchUserSettingsOperation";

    //Tasks
    private FetchUserSettingsTask mTask1;
    /**
     * Null until mTask1Callback builds the parser from a non-empty reply, and the field is set
     * before that parser is queued.
     */
    private GsonParserTask mTask2;


    public FetchUserSettingsOperation(@NonNull Context context,
                                      @NonNull Priority priority,
                                      @Nullable BizOperationListener operationListener){
        super(priority, operationListener);
        // The callback field declared below is already initialized at this point, because field
        // initializers run right after super(...) and before this statement.
        mTask1 = new FetchUserSettingsTask(context,
                                           this,
                                           mTask1Callback);
        addTask(mTask1);
    }

    //region TASK1 CALLBACK
    private FetchUserSettingsTask.TaskCallback mTask1Callback = new FetchUserSettingsTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object obj) {
            if (obj == null) {
                // The finally block ensures the task is completed with NO_DATA even if logging
                // fails.
                try {
                    Glog.warn2(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation status " + OperationStatus.NO_DATA.name());
                } finally {
                    taskComplete(FetchUserSettingsOperation.this.mTask1, OperationStatus.NO_DATA);
                }
            } else {
                String src;
                if (obj instanceof String){
                    src = (String) obj;
                    // Both null and "" count as empty here, but whitespace-only text does not and
                    // is handed to the parser.
                    if (TextUtils.isEmpty(src)){
                        try{
                            Glog.warn2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning operation status " + OperationStatus.NO_DATA.name());

                        }finally {
                            taskComplete(FetchUserSettingsOperation.this.mTask1, OperationStatus.NO_DATA);
                        }
                    }else {
                        //Add next task: GsonParserTask
                        try {
                            Glog.debug2(TAG, "mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'");
                            // The same class is the one mTask2Callback checks with instanceof, so
                            // the two must stay in agreement.
                            Class<?> clazz = UserSettingsDTO.class;
                            FetchUserSettingsOperation.this.mTask2 = new GsonParserTask(FetchUserSettingsOperation.this,
                                                                                        src,
                                                                                        clazz,
                                                                                        FetchUserSettingsOperation.this.mTask2Callback);
                            // Queuing mTask2 happens before mTask1 is completed, so the operation
                            // already holds the parser when the first task reports SUCCESS. That
                            // SUCCESS is still reported if creating the parser throws.
                            addTask(FetchUserSettingsOperation.this.mTask2);
                        } finally {
                            taskComplete(FetchUserSettingsOperation.this.mTask1, OperationStatus.SUCCESS);
                        }
                    }
                }else {
                    try {
                        Glog.error2(TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation status " + OperationStatus.UNRECOVERABLE.name());
                    }finally {
                        taskComplete(FetchUserSettingsOperation.this.mTask1, OperationStatus.UNRECOVERABLE);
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
            // A null parse result is treated as UNRECOVERABLE, whereas a null raw reply in the
            // first callback meant NO_DATA.
            if (obj == null) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation status " + OperationStatus.UNRECOVERABLE.name());
                FetchUserSettingsOperation.this.taskComplete(FetchUserSettingsOperation.this.mTask2, OperationStatus.UNRECOVERABLE);
            } else {
                if (obj instanceof UserSettingsDTO) {
                    //Result of settings is a UserSettingsDTO object
                    UserSettingsDTO result = (UserSettingsDTO) obj;
                    //set task results
                    FetchUserSettingsOperation.this.setResultData(ResultSource.SOURCE, result);
                    Glog.debug2(TAG, "mTask2Callback:onSucceed: 'UserSettingsDTO' created");
                    // setResultData runs first, so the settings object is stored by the time
                    // mTask2 completes with SUCCESS.
                    FetchUserSettingsOperation.this.taskComplete(FetchUserSettingsOperation.this.mTask2, OperationStatus.SUCCESS);

                } else {
                    Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not instanceof 'UserSettingsDTO'. Returning operation status " + OperationStatus.UNRECOVERABLE.name());
                    FetchUserSettingsOperation.this.taskComplete(FetchUserSettingsOperation.this.mTask2, OperationStatus.UNRECOVERABLE);
                }
            }
        }


        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String resultPayloadString) {
            try {
                // The status from the parser is forwarded as given, and a missing payload is
                // logged as an empty string.
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status " + status.name() + ". " + (resultPayloadString == null ? "" : resultPayloadString));

            } finally {
                FetchUserSettingsOperation.this.taskComplete(FetchUserSettingsOperation.this.mTask2, status);
            }
        }
    };

    //endregion
}
