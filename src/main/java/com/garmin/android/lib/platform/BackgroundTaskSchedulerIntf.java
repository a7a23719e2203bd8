package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Indicates functionality that can schedule tasks.
 */
@Keep
public abstract class BackgroundTaskSchedulerIntf {
    /**
     * Cancel the scheduled task with the given identifier.
     * @param identifier the identifier of the task to cancel.
     */
    public abstract void cancelScheduledTask(@NonNull String identifier);

    /**
     * Clear the executor.
     * This is the opposite of {@link #setExecutor}.
     */
    public abstract void clearExecutor();

    /**
     * Schedule a task with a minimum delay from now.
     * @param identifier the identifier of the task to schedule.
     * @param delay the minimum delay from now.
     */
    public abstract void scheduleTask(@NonNull String identifier, int delay);

    /**
     * Set the executor.
     * This is the opposite of {@link #clearExecutor}.
     * @param executor the executor that will be responsible for executing tasks.
     */
    public abstract void setExecutor(@NonNull BackgroundTaskExecutorIntf executor);

    /**
     * Report a task completed
     * @param identifier the identifier of the task that was executed.
     * @param completed true if the task completed itself
     */
    public abstract void taskCompleted(@NonNull String identifier, boolean completed);
}
