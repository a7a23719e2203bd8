/*
 * Searches for users matching a keyword in two chained steps and stores the parsed result on the
 * operation. The constructor queues a SearchForUserTask. Its callback checks the raw response and,
 * when it is a non-empty String, queues a GsonParserTask that turns the JSON into a UserSearchDTO.
 * The parser's callback stores that DTO as result data and completes the second task. Null or
 * empty responses end with NO_DATA, while a non-String response or a wrongly typed parse result
 * ends with UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.SearchForUserTask;
import com.garmin.android.apps.golf.dto.gc.UserSearchDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

public class SearchForUserOperation extends BizOperation<UserSearchDTO> {

    private static final String TAG = "SearchForUserOp";

    /**
     * Kept only so that every log line can name the keyword the search was for.
     */
    private final String mKeyword;
    private SearchForUserTask mTask1;
    /**
     * Stays null until the search returns non-empty JSON; only then is the parser created and
     * queued.
     */
    private GsonParserTask mTask2;

    /**
     * start and limit go straight to the search task unchecked. mTask1Callback is an instance
     * field initializer, so Java has already assigned it before this body runs, and the task
     * receives a non-null callback.
     */
    public SearchForUserOperation(@NonNull Context context, @NonNull String keyword, int start, int limit, @NonNull Priority priority, @Nullable BizOperationListener bizOperationListener) {
        super(priority, bizOperationListener);
        mKeyword = keyword;

        mTask1 = new SearchForUserTask(context, keyword, start, limit, this, mTask1Callback);
        addTask(mTask1);
    }

    //region TASK CALLBACKS
    private SearchForUserTask.TaskCallback mTask1Callback = new SearchForUserTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable Object obj) {
            // Each branch logs inside try and completes the task in finally, so an exception while
            // building or writing the log message cannot leave the search task unfinished.
            if (obj == null) {
                try {
                    Glog.warn2(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation status " + OperationStatus.NO_DATA.name() + " for keyword: " + mKeyword);
                } finally {
                    taskComplete(mTask1, OperationStatus.NO_DATA);
                }
            } else if (!(obj instanceof String)) {
                // A response of any other type is reported as UNRECOVERABLE rather than NO_DATA.
                try {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: Object is not a String. Returning operation status " + OperationStatus.UNRECOVERABLE.name() + " for keyword: " + mKeyword);
                } finally {
                    taskComplete(mTask1, OperationStatus.UNRECOVERABLE);
                }
            } else {
                String jsonString = (String) obj;
                // TextUtils.isEmpty is true for both null and "", but null was already handled
                // above, so here it only catches zero-length JSON.
                if (TextUtils.isEmpty(jsonString)) {
                    try {
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning operation status " + OperationStatus.NO_DATA.name() + " for keyword: " + mKeyword);
                    } finally {
                        taskComplete(mTask1, OperationStatus.NO_DATA);
                    }

                } else {
                    // The parser is queued before the search task is marked SUCCESS. The finally
                    // still completes the search task with SUCCESS even if creating or adding the
                    // parser throws.
                    try {
                        Glog.debug2(TAG, "mTask1Callback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask' for keyword: " + mKeyword);

                        Class<UserSearchDTO> cls = UserSearchDTO.class;
                        mTask2 = new GsonParserTask(SearchForUserOperation.this, jsonString, cls, mTask2Callback);
                        addTask(mTask2);
                    } finally {
                        taskComplete(mTask1, OperationStatus.SUCCESS);
                    }
                }
            }
        }
    };

    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onFail(@NonNull OperationStatus operationStatus, @Nullable String errorMessage) {
            try {
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status " + operationStatus.name() + " for keyword: " + mKeyword + ". " + (errorMessage == null ? "" : errorMessage));
            } finally {
                taskComplete(mTask2, operationStatus);
            }
        }

        @Override
        public void onSucceed(@NonNull Object obj) {
            // Checked despite the annotation: a null parse result counts as UNRECOVERABLE, as does
            // an object of any other type in the last branch.
            if (obj == null) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation status " + OperationStatus.UNRECOVERABLE.name() + " for keyword: " + mKeyword);
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
            } else if (obj instanceof UserSearchDTO) {
                UserSearchDTO dto = (UserSearchDTO) obj;
                // The DTO is stored before the task is marked complete.
                setResultData(ResultSource.SOURCE, dto);
                Glog.debug2(TAG, "mTask2Callback:onSucceed: 'UserSearchDTO' created for keyword: " + mKeyword);
                taskComplete(mTask2, OperationStatus.SUCCESS);
            } else {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not instanceof 'UserSearchDTO'. Returning operation status " + OperationStatus.UNRECOVERABLE.name() + " for keyword: " + mKeyword);
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
            }
        }
    };
    //endregion
}
