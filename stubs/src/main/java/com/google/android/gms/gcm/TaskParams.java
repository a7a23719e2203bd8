/*
 * Stand-in for GCM Network Manager (com.google.android.gms.gcm, play-services-gcm), which the registry does
 * not serve. Only the members the app calls, under the names its callers use. Scheduling is done on the
 * device itself: a one-off task is run once its window opens by starting its GcmTaskService, which runs
 * onRunTask on a worker thread (and schedules it again on RESULT_RESCHEDULE). Network and charging
 * requirements are kept but not checked; nothing is persisted across restarts.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

/** What a task is run with: a its tag, b its extras. */
public class TaskParams {
    public final String a;
    public final Bundle b;

    public TaskParams(String tag, Bundle extras) {
        this.a = tag;
        this.b = extras;
    }
}
