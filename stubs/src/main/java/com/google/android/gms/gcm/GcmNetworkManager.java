/*
 * Stand-in for GCM Network Manager (com.google.android.gms.gcm, play-services-gcm), which the registry does
 * not serve. Only the members the app calls, under the names its callers use. Scheduling is done on the
 * device itself: a one-off task is run once its window opens by starting its GcmTaskService, which runs
 * onRunTask on a worker thread (and schedules it again on RESULT_RESCHEDULE). Network and charging
 * requirements are kept but not checked; nothing is persisted across restarts.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Schedules one-off tasks for the app's GcmTaskServices. */
public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    static final String EXTRA_TAG = "tag";
    static final String EXTRA_EXTRAS = "extras";

    private static GcmNetworkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Pending runs by service and tag, so updateCurrent can replace one. */
    private final Map<String, Runnable> pending = new HashMap<>();

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context);
        }
        return instance;
    }

    /**
     * Runs the task when its window opens by starting its service. A task with the same tag already
     * pending is kept unless updateCurrent is set.
     */
    public synchronized void schedule(final OneoffTask task) {
        final String key = task.serviceName + "/" + task.tag;
        Runnable old = pending.get(key);
        if (old != null) {
            if (!task.updateCurrent) {
                return;
            }
            handler.removeCallbacks(old);
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (GcmNetworkManager.this) {
                    pending.remove(key);
                }
                Intent intent = new Intent();
                intent.setClassName(context, task.serviceName);
                intent.putExtra(EXTRA_TAG, task.tag);
                intent.putExtra(EXTRA_EXTRAS, task.extras);
                context.startService(intent);
            }
        };
        pending.put(key, run);
        handler.postDelayed(run, task.windowStart * 1000L);
    }

    /** Keeps the task to run again after its window start. */
    synchronized void reschedule(String serviceName, String tag, android.os.Bundle extras, long windowStart) {
        OneoffTask.Builder b = new OneoffTask.Builder();
        b.b = serviceName;
        b.c = tag;
        b.i = extras;
        b.j = windowStart;
        b.k = windowStart;
        b.d = true;
        schedule(b.build());
    }
}
