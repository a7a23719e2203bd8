package com.garmin.android.apps.golf.biz.operations;

import com.garmin.android.apps.golf.biz.tasks.FetchGolfUnitsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchPlayerClubsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchUserSettingsTask;
import com.garmin.android.apps.golf.biz.tasks.FetchUserSocialProfileTask;

/**
 * Wrapper class around {@link AppInitializerOperation} to pass callbacks for each task and dispatch it to the operation
 */
public final class TaskCallbackAdapter implements FetchUserSettingsTask.TaskCallback,
                                           FetchGolfUnitsTask.TaskCallback,
                                           FetchUserSocialProfileTask.TaskCallback,
                                           FetchPlayerClubsTask.TaskCallback
{
    /**
     * Each task gets its own adapter instance, and taskIndex decides which AppInitializerOperation
     * dispatch method receives that task's result.
     */
    public final AppInitializerOperation operation;
    public final int taskIndex;

    public TaskCallbackAdapter(AppInitializerOperation operation, int taskIndex) {
        this.taskIndex = taskIndex;
        this.operation = operation;
    }

    @Override
    public final void onSucceed(Object pipelineResult) {
        // Indexes 0 to 2 go to the task 1 to 3 dispatchers. Every other value, including
        // negatives, goes to processTask7Result.
        switch(taskIndex) {
            case 0:
                AppInitializerOperation.processTask1Result(operation, pipelineResult);
                break;

            case 1:
                AppInitializerOperation.processTask2Result(operation, pipelineResult);
                break;

            case 2:
                AppInitializerOperation.processTask3Result(operation, pipelineResult);
                break;

            default:
                AppInitializerOperation.processTask7Result(operation, pipelineResult);
        }
    }
}
