/*
 * Deletes a scorecard in two chained steps: the constructor queues only the cloud delete, and when
 * that succeeds its callback queues a second task that removes the played-course entry from the
 * local cache. The scorecard and course IDs are kept in fields because the second task is built
 * later, inside the callback.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.DeleteCloudScorecardTask;
import com.garmin.android.apps.golf.biz.tasks.DeleteCoursePlayedFromCacheTask;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Operation to perform delete scorecard event.
 * Adding 2 tasks (call DeleteCloudScorecardTask, and then call DeleteCoursePlayedFromCacheTask)
 */
public class DeleteScorecardByIdOperation extends BizOperation {

    private static final String TAG = "DeleteScorecardByIdOp";
    private Context mContext;
    private Long mScorecardId;
    private Integer mCourseGlobalId;
    private DeleteCloudScorecardTask task1;
    private DeleteCoursePlayedFromCacheTask task2;

    public DeleteScorecardByIdOperation(@NonNull Context context,
                                        @NonNull Long scorecardId,
                                        @NonNull Integer courseGlobalId,
                                        @NonNull Priority priority,
                                        @Nullable BizOperationListener listener){
        super(priority, listener);
        this.mContext = context;
        this.mScorecardId = scorecardId;
        this.mCourseGlobalId = courseGlobalId;

        Glog.debug2(TAG, "DeleteScorecardByIdOperation : scorecardID " + scorecardId);

        task1 = new DeleteCloudScorecardTask(mContext, scorecardId, this, callback);
        addTask(task1);
    }

    /**
     * Field initializers run right after super(...) returns and before the constructor body, so
     * this callback is already set when the constructor hands it to task1.
     */
    private DeleteCloudScorecardTask.TaskCallback callback = new DeleteCloudScorecardTask.TaskCallback() {
        @Override
        public void onSucceed() {
            Glog.debug2(TAG, "DeleteScorecardByIdOperation : onSucceed");

            // add 2nd tasks (DeleteCoursePlayedFromCacheTask)
            task2 = new DeleteCoursePlayedFromCacheTask(mContext, mScorecardId.intValue(), mCourseGlobalId.toString(), DeleteScorecardByIdOperation.this, callback2);
            // task2 is queued before task1 is marked complete, so the operation still holds an
            // outstanding task at the moment the first one finishes.
            addTask(task2);

            taskComplete(task1, OperationStatus.SUCCESS);
        }

    };

    private DeleteCoursePlayedFromCacheTask.TaskCallback callback2 = new DeleteCoursePlayedFromCacheTask.TaskCallback() {
        @Override
        public void onFail() {
            // A failed cache removal ends task2 as UNRECOVERABLE; on success the local scorecard
            // ID passed in is not used.
            taskComplete(task2, OperationStatus.UNRECOVERABLE);
        }

        @Override
        public void onSucceed(int localScorecardID) {
            taskComplete(task2, OperationStatus.SUCCESS);
        }

    };
}
