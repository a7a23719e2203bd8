/*
 * Loads a golf course's details from the local cache and turns them into a GolfCourseDetailsDTO,
 * which becomes the operation's result. The constructor queues a cache-read task. When nothing is
 * cached, its callback completes the operation with SUCCESS and no result. Otherwise it passes the
 * JSON to a Gson parser task. The parser callback sets the result and then completes both the
 * parser task and the cache-read task with the same status, so the cache-read task stays open
 * until parsing ends.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.FetchCourseDetailsFromCacheTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

public class FetchGolfCourseDetailsFromCacheOperation extends BizOperation<GolfCourseDetailsDTO> {
    private static final String TAG = "FetchCourseDetailsOp";
    private Context mContext;
    private Integer mCourseGlobalID;
    private Integer mBuildID;

    private FetchCourseDetailsFromCacheTask mTask1;
    private GsonParserTask mTask2;

    /**
     * An absent or empty JSON string is treated as SUCCESS with no result data set, so callers
     * must expect a successful operation whose result was never filled in.
     */
    private FetchCourseDetailsFromCacheTask.TaskCallback mTask1Callback = new FetchCourseDetailsFromCacheTask.TaskCallback() {
        public void onNoCachedData() {
            taskComplete(mTask1, BizOperation.OperationStatus.SUCCESS);
        }
        // The null check and the instanceof String test guard against values the annotation
        // already rules out. A non-empty string goes to the parser, and mTask1 is not completed
        // here.
        public void onSucceed(@NonNull String coursesJsonArray) {
            Object object = coursesJsonArray;
            if ( null == object ) {
                Glog.info2(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation status "
                        + "SUCCESS. Then calling OMT.");
                onNoCachedData();
            } else {
                if ( TextUtils.isEmpty(coursesJsonArray)) {
                    Glog.info2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning "
                            + "operation status SUCCESS. Then calling OMT.");
                    onNoCachedData();
                } else if (object instanceof String) {
                    createGolfCourseDetailsDTOFromJSON(coursesJsonArray, mTask1);
                }
            }
        }
    };

    /**
     * Every branch completes mTask2 first and then mTask1 with a matching status, because mTask1
     * was left open when parsing began. A null or non-DTO parse result yields UNRECOVERABLE and no
     * result data.
     */
    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {

        public void onSucceed(@NonNull Object obj) {
            if (null == obj ) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation "
                        + "status UNRECOVERABLE.");
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
                taskComplete(mTask1, OperationStatus.UNRECOVERABLE);
            } else if ( obj instanceof GolfCourseDetailsDTO ) {
                GolfCourseDetailsDTO departureResult = ( GolfCourseDetailsDTO )obj;
                // Only this branch stores result data, under ResultSource.SOURCE.
                setResultData( ResultSource.SOURCE, departureResult );
                taskComplete(mTask2, OperationStatus.SUCCESS);
                taskComplete(mTask1, OperationStatus.SUCCESS);
            } else {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not instanceof '"
                        + "GolfCourseDetailsDTO'. Returning operation "
                        + "status UNRECOVERABLE.");
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
                taskComplete(mTask1, OperationStatus.UNRECOVERABLE);
            }
        }

        public void onFail(@NonNull OperationStatus operationStatus, @Nullable String errorMessage) {
            // The finally block makes sure both tasks complete with the parser's failure status
            // even if building the log message throws.
            try {
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status "
                        + operationStatus.name() + ". " + (null == errorMessage ? "" : errorMessage));
            } finally {
                taskComplete(mTask2, operationStatus);
                taskComplete(mTask1, operationStatus);
            }
        }
    };

    public FetchGolfCourseDetailsFromCacheOperation(
            @NonNull Context context,
            int courseGlobalID,
            @Nullable Integer buildID,
            @NonNull BizOperation.Priority operationRequestPriority,
            @Nullable BizOperation.BizOperationListener operationListener) {
        super(operationRequestPriority, operationListener);
        Glog.debug2(TAG, "FetchGolfCourseDetailsOperation: courseGlobalID= " + courseGlobalID
                + ", buildID= " + buildID);
        mContext = context;
        mCourseGlobalID = courseGlobalID;
        mBuildID = buildID;
        // The cache-read task is the only task queued at construction. mTask2 is created later,
        // and only when non-empty JSON arrives.
        mTask1 = new FetchCourseDetailsFromCacheTask(context, courseGlobalID, buildID,
                mTask1Callback, this, true);
        addTask(mTask1);
    }


    private void createGolfCourseDetailsDTOFromJSON(
            @NonNull String coursesResponseJson, @Nullable BizOperationTask task) {
        Glog.debug2(TAG, "createGolfCourseDetailsDTOFromJSON : ");
        // Each call replaces mTask2 with a new parser that targets GolfCourseDetailsDTO and queues
        // it on this operation.
        mTask2 = new GsonParserTask(this, coursesResponseJson,
                GolfCourseDetailsDTO.class, mTask2Callback);
        addTask(mTask2);
    }
}
