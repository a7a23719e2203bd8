/*
 * Stand-in for GCM Network Manager (com.google.android.gms.gcm, play-services-gcm), which the registry does
 * not serve. Only the members the app calls, under the names its callers use. Scheduling is done on the
 * device itself: a one-off task is run once its window opens by starting its GcmTaskService, which runs
 * onRunTask on a worker thread (and schedules it again on RESULT_RESCHEDULE). Network and charging
 * requirements are kept but not checked; nothing is persisted across restarts.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

/** A task run once inside a window of seconds from now. */
public class OneoffTask {
    public final int requiredNetwork;
    public final String serviceName;
    public final String tag;
    public final boolean updateCurrent;
    public final boolean persisted;
    public final boolean requiresCharging;
    public final Bundle extras;
    public final long windowStart;
    public final long windowEnd;

    OneoffTask(Builder b) {
        this.requiredNetwork = b.a;
        this.serviceName = b.b;
        this.tag = b.c;
        this.updateCurrent = b.d;
        this.persisted = b.e;
        this.requiresCharging = b.f;
        this.extras = b.i;
        this.windowStart = b.j;
        this.windowEnd = b.k;
    }

    /**
     * a required network, b the GcmTaskService class name, c the tag, d update a pending task of the same
     * tag, e persisted, f requires charging, i extras, j and k the window start and end in seconds.
     */
    public static class Builder {
        public int a;
        public String b;
        public String c;
        public boolean d;
        public boolean e;
        public boolean f;
        public Bundle i;
        public long j = -1;
        public long k = -1;

        public OneoffTask build() {
            if (b == null || b.isEmpty()) {
                throw new IllegalArgumentException("Must provide an endpoint for this task by calling setService(ComponentName).");
            }
            if (c == null || c.length() > 100) {
                throw new IllegalArgumentException("Must provide a tag of at most 100 characters.");
            }
            if (j < 0 || k < j) {
                throw new IllegalArgumentException("Must specify an execution window using setExecutionWindow.");
            }
            return new OneoffTask(this);
        }
    }
}
