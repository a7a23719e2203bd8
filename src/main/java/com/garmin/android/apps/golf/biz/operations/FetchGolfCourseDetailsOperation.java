/*
 * Fetches one golf course's details through a chain of up to three tasks: a fetch task that
 * returns JSON, a Gson parser task that builds a GolfCourseDetailsDTO, and an optional task that
 * caches hole images. Each step queues the next task and then completes its own. A parsed course
 * is saved to the course cache in the background and set as the result before image caching
 * starts. Failures while caching images still count as SUCCESS. The mTask fields keep the tasks so
 * the callbacks can complete them.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr;
import com.garmin.android.apps.golf.biz.tasks.CacheImagesTask;
import com.garmin.android.apps.golf.biz.tasks.FetchGolfCourseDetailsTask;
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.HoleDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;

import java.util.ArrayList;

/**
 * Fetch a single golf course. The operation's result data is the course's GolfCourseDetailsDTO.
 */
public class FetchGolfCourseDetailsOperation extends BizOperation<GolfCourseDetailsDTO> {
    private static final String TAG = "FetchCourseDetailsOp";

    private Context mContext;
    private Integer mCourseGlobalID;
    private Integer mBuildID;
    /**
     * Defaults to true, which the five-argument constructor keeps. Setting it to false skips the
     * image-caching task entirely.
     */
    private boolean mShouldCacheImage = true;
    private FetchGolfCourseDetailsTask mTask1;
    private GsonParserTask mTask2;
    private CacheImagesTask mTask3;
    /**
     * Created lazily on the first successful parse and reused after that.
     */
    private CourseCacheBizMgr mCourseCacheBizMgr;

    private FetchGolfCourseDetailsTask.TaskCallback mTask1Callback = new FetchGolfCourseDetailsTask.TaskCallback() {

        // Null or empty JSON ends the fetch with NO_DATA, and a non-String result ends it with
        // UNRECOVERABLE. The finally blocks make the status report run even if logging throws.
        // Only a non-empty String goes on to parsing.
        public void onSucceed( @Nullable Object obj ) {
            if ( null == obj ) {
                try {
                    Glog.warn2(TAG, "mTask1Callback:onSucceed: Object is null. Returning operation "
                            + "status NO_DATA.");
                } finally {
                    taskComplete(mTask1, OperationStatus.NO_DATA);
                }
            } else if ( !(obj instanceof String) ) {
                try {
                    Glog.error2(TAG, "mTask1Callback:onSucceed: Object is not a String. "
                            + "Returning operation status UNRECOVERABLE.");
                } finally {
                    taskComplete(mTask1, OperationStatus.UNRECOVERABLE);
                }
            } else {
                String departureResultJson = ( String )obj;
                if ( TextUtils.isEmpty( departureResultJson ) ) {
                    try {
                        Glog.warn2(TAG, "mTask1Callback:onSucceed: JSON string is empty. Returning "
                                + "operation status NO_DATA.");
                    } finally {
                        taskComplete(mTask1, OperationStatus.NO_DATA);
                    }
                } else {
                    // mTask1 is completed inside this helper rather than here.
                    createGolfCourseDetailsDTOFromJSON( departureResultJson , mTask1);
                }
            }
        }
    };

    private GsonParserTask.TaskCallback mTask2Callback = new GsonParserTask.TaskCallback() {
        // For a DTO, the course is saved to the cache at BACKGROUND_PRIORITY with no listener, so
        // the outcome of the save does not affect this operation's status.
        public void onSucceed(@NonNull Object obj) {
            if (null == obj ) {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is null. Returning operation "
                        + "status UNRECOVERABLE.");
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
            } else if ( obj instanceof GolfCourseDetailsDTO ) {
                GolfCourseDetailsDTO departureResult = ( GolfCourseDetailsDTO )obj;
                if (null == mCourseCacheBizMgr) {
                    mCourseCacheBizMgr = new CourseCacheBizMgr();
                }
                mCourseCacheBizMgr.saveCourseDetailsToCache(
                        mContext,
                        departureResult,
                        BizOperation.Priority.BACKGROUND_PRIORITY,
                        null
                );
                setResultData( ResultSource.SOURCE, departureResult );
                // add a task to cache the hole images.
                ArrayList<String> listOfImageUrls = new ArrayList<String>();
                // Collects one high-definition URL per hole, in hole order. For example, a course
                // with 18 holes queues a single task with 18 URLs. A null Holes list, or
                // mShouldCacheImage set to false, queues no image task.
                if (null != departureResult.Holes && mShouldCacheImage) {
                    for (HoleDTO holeDto : departureResult.Holes) {
                        listOfImageUrls.add(holeDto.ImageUrlHighDef);
                    }
                    mTask3 = new CacheImagesTask(mContext, listOfImageUrls,
                        FetchGolfCourseDetailsOperation.this, mTask3Callback);
                    addTask(mTask3);
                }
                // mTask2 completes only after mTask3 has been queued, so the image task is already
                // registered when parsing is reported as done.
                taskComplete(mTask2, OperationStatus.SUCCESS);
            } else {
                Glog.error2(TAG, "mTask2Callback:onSucceed: obj is not instanceof '"
                        + "GolfCourseDetailsDTO'. Returning operation "
                        + "status UNRECOVERABLE.");
                taskComplete(mTask2, OperationStatus.UNRECOVERABLE);
            }
        }

        // Passes the parser's own failure status straight through to mTask2. The finally block
        // makes completion happen even if logging throws.
        public void onFail(@NonNull OperationStatus operationStatus, @Nullable String errorMessage) {
            try {
                Glog.error2(TAG, "mTask2Callback:onFail: Returning operation status "
                        + operationStatus.name() + ". " + (null == errorMessage ? "" : errorMessage));
            } finally {
                taskComplete(mTask2, operationStatus);
            }
        }
    };

    /**
     * Both outcomes report SUCCESS, so the image step can never change the operation's final
     * status.
     */
    private CacheImagesTask.TaskCallback mTask3Callback = new CacheImagesTask.TaskCallback() {
        public void onSuccess() {
            taskComplete(mTask3, OperationStatus.SUCCESS);
        }

        public void onFailure() {
            // we are not going to block if caching of image fails
            taskComplete(mTask3, OperationStatus.SUCCESS);
        }
    };

    public FetchGolfCourseDetailsOperation(
            @NonNull Context context,
            int courseGlobalID,
            @Nullable Integer buildID,
            @NonNull BizOperation.Priority operationRequestPriority,
            @Nullable BizOperation.BizOperationListener operationListener) {
        // Convenience form that always caches hole images.
        this(context, courseGlobalID, buildID, operationRequestPriority, operationListener, true);
    }

    public FetchGolfCourseDetailsOperation(
            @NonNull Context context,
            int courseGlobalID,
            @Nullable Integer buildID,
            @NonNull BizOperation.Priority operationRequestPriority,
            @Nullable BizOperation.BizOperationListener operationListener,
            boolean shouldCacheImage) {
        super(operationRequestPriority, operationListener);
        Glog.debug2(TAG, "FetchGolfCourseDetailsOperation: courseGlobalID= " + courseGlobalID
                + ", buildID= " + buildID);
        mContext = context;
        mCourseGlobalID = courseGlobalID;
        mBuildID = buildID;
        mShouldCacheImage = shouldCacheImage;
        mTask1 = new FetchGolfCourseDetailsTask(context, courseGlobalID, buildID, null,
                this, mTask1Callback);
        // The fetch task is the only task queued at construction. The parser and image tasks are
        // added later from the callbacks.
        addTask(mTask1);
    }

    private void createGolfCourseDetailsDTOFromJSON(
            @NonNull String coursesResponseJson, @Nullable BizOperationTask task) {
        // The finally block marks the calling fetch task SUCCESS once the parser task is queued.
        // It still marks it if creating or queuing the parser throws, and it skips the step when
        // the task is null.
        try {
            mTask2 = new GsonParserTask(this, coursesResponseJson,
                    GolfCourseDetailsDTO.class, mTask2Callback);
            addTask(mTask2);
        } finally {
            if ( null != task ) {
                taskComplete( task, OperationStatus.SUCCESS );
            }
        }
    }
}
