/*
 * Reconciles a list of player hole results against FIT player hole stats, keyed by int in a
 * SparseArray, by running a single SynchronizeScorecardsTask at HIGH_PRIORITY. The task's returned
 * list becomes the operation's result, marked as MIXED. A null list ends the task with NO_DATA;
 * anything else ends it with SUCCESS.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.tasks.SynchronizeScorecardsTask;
import com.garmin.android.apps.golf.service.PlayerHoleResultsDTO;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.fit.PlayerHoleStatsMesg;

import java.util.ArrayList;
import java.util.List;

public class ReconcileScorecardsOperation extends BizOperation<ArrayList<PlayerHoleResultsDTO>> {

    private final static String TAG = "ReconcileScorecardsOp";

    private final SynchronizeScorecardsTask mTask1;

    public ReconcileScorecardsOperation(@NonNull List<PlayerHoleResultsDTO> scorecards,
                                        @NonNull SparseArray<PlayerHoleStatsMesg> playerStats,
                                        @Nullable BizOperationListener listener) {
        super(Priority.HIGH_PRIORITY, listener);
        mTask1 = new SynchronizeScorecardsTask(ReconcileScorecardsOperation.this,
                scorecards, playerStats, mTask1Callback);
        addTask(mTask1);
    }

    /**
     * This field initializer runs after super() and before the rest of the constructor body, so
     * the callback is already non-null when it is passed to the task at construction.
     */
    private final SynchronizeScorecardsTask.TaskCallback mTask1Callback = new SynchronizeScorecardsTask.TaskCallback() {
        @Override
        public void onSucceed(@Nullable ArrayList<PlayerHoleResultsDTO> obj) {
            // A null status means no problem was found; any status still null when the checks are
            // done becomes SUCCESS.
            OperationStatus opStatus = null;
            if (obj == null) {
                Glog.error2(TAG,"ReconcileScorecardsOperation: No data returned from SynchronizeScorecardsTask.");
                opStatus = OperationStatus.NO_DATA;
            } else {
                setResultData(ResultSource.MIXED, obj);
            }
            if (opStatus == null) {
                opStatus = OperationStatus.SUCCESS;
            }
            taskComplete(mTask1, opStatus);
        }
    };
}
