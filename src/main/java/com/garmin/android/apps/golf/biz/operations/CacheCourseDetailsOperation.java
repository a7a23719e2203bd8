/*
 * Caches a course-details DTO in two chained steps. The constructor queues a GsonParserTask on the
 * DTO, and when it yields a non-empty JSON string its callback queues a
 * SaveCourseDetailsToCacheTask that stores that JSON under the course's layout and build
 * identifiers. Each callback marks its task complete with SUCCESS or NO_DATA, and an empty or
 * failed parse leaves a null SOURCE result with no save step.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.biz.tasks.SaveCourseDetailsToCacheTask;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Cache course details operation.
 */
public class CacheCourseDetailsOperation extends BizOperation<String> {
    private static final String TAG = "CacheCrsDetailsOp";

    // OPERATION TASKS
    private GsonParserTask mTask1;
    private SaveCourseDetailsToCacheTask mTask2;

    // TASK 1
    private GsonParserTask.TaskCallback mTask1Callback = new GsonParserTask.TaskCallback() {
        @Override
        public void onFail(@NonNull OperationStatus status, @Nullable String failMessage) {
            Glog.debug2(TAG, "GsonParserTask:TaskCallback:onFail()");
            // Only onSucceed queues the save task, so a failed parse ends here with a null result
            // and NO_DATA.
            setResultData(BizOperation.ResultSource.SOURCE, null);
            taskComplete(mTask1, OperationStatus.NO_DATA);
        }

        @Override
        public void onSucceed(@NonNull Object result) {
            Glog.debug2(TAG, "GsonParserTask:TaskCallback:onSucceed()");
            OperationStatus opStatus = OperationStatus.SUCCESS;
            if (result instanceof String) {
                String jsonString = (String) result;
                try {
                    // TextUtils.isEmpty is true for null or a zero-length string; either way
                    // nothing is cached and the result is null, yet the parse task still completes
                    // as SUCCESS.
                    if (!TextUtils.isEmpty(jsonString)) {
                        mTask2 = new SaveCourseDetailsToCacheTask(mContext, jsonString, mCourseGlobalIdStr, mBuildIdStr, CacheCourseDetailsOperation.this, mTask2Callback);
                        addTask(mTask2);
                    } else {
                        setResultData(BizOperation.ResultSource.SOURCE, null);
                    }
                } finally {
                    // The finally block marks the parse task complete even if building or adding
                    // the save task throws; on the normal path the save task is added first.
                    taskComplete(mTask1, opStatus);
                }
            }
        }
    };

    // TASK 2
    private SaveCourseDetailsToCacheTask.TaskCallback mTask2Callback = new SaveCourseDetailsToCacheTask.TaskCallback() {
        @Override
        public void onFail() {
            Glog.warn2(TAG, "SaveCourseDetailsToCacheTask:TaskCallback:onFail() - Course Details not cached successfully.");
            // A cache write failure only marks the save task NO_DATA; no result data is set here.
            taskComplete(mTask2, OperationStatus.NO_DATA);
        }

        @Override
        public void onSucceed() {
            Glog.debug2(TAG, "SaveCourseDetailsToCacheTask:TaskCallback:onSucceed() - Course Details cached successfully.");
            taskComplete(mTask2, OperationStatus.SUCCESS);
        }
    };

    // ARGUMENTS
    private Context mContext;
    /**
     * Kept as decimal strings, e.g. GlobalLayoutId 12345 becomes "12345", and passed unchanged to
     * the save task.
     */
    private String mCourseGlobalIdStr;
    private String mBuildIdStr;

    /**
     * Instantiates a new Cache Course Details operation. This operation will cache complete course details.
     *
     * @param context  App context.
     * @param dto      The Course details DTO to cache
     * @param priority The priority.
     * @param listener The listener.
     */
    public CacheCourseDetailsOperation(@NonNull Context context, @NonNull GolfCourseDetailsDTO dto, Priority priority,
                                       @Nullable BizOperationListener listener) {
        super(priority, listener, true);

        mContext = context;
        mCourseGlobalIdStr = Long.toString(dto.GlobalLayoutId);
        mBuildIdStr = Long.toString(dto.BuildId);
        // Field initializers run before the constructor body, so mTask1Callback is already
        // assigned when handed to the parse task.
        mTask1 = new GsonParserTask(this, dto, mTask1Callback);
        addTask(mTask1);
    }
}
