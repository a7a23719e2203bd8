/*
 * Stand-in for GCM Network Manager (com.google.android.gms.gcm, play-services-gcm), which the registry does
 * not serve. Only the members the app calls, under the names its callers use. Scheduling is done on the
 * device itself: a one-off task is run once its window opens by starting its GcmTaskService, which runs
 * onRunTask on a worker thread (and schedules it again on RESULT_RESCHEDULE). Network and charging
 * requirements are kept but not checked; nothing is persisted across restarts.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** A service that runs the tasks scheduled for it, one worker thread per task. */
public abstract class GcmTaskService extends Service {
    /** Seconds before a task that asked to be rescheduled runs again. */
    private static final long RESCHEDULE_DELAY_SECONDS = 30;

    private int running;

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !intent.hasExtra(GcmNetworkManager.EXTRA_TAG)) {
            stopSelfIfIdle(startId);
            return START_NOT_STICKY;
        }
        final String tag = intent.getStringExtra(GcmNetworkManager.EXTRA_TAG);
        final Bundle extras = intent.getBundleExtra(GcmNetworkManager.EXTRA_EXTRAS);
        synchronized (this) {
            running++;
        }
        new Thread(() -> {
            int result;
            try {
                result = onRunTask(new TaskParams(tag, extras));
            } catch (RuntimeException e) {
                result = GcmNetworkManager.RESULT_FAILURE;
            }
            if (result == GcmNetworkManager.RESULT_RESCHEDULE) {
                GcmNetworkManager.getInstance(this)
                        .reschedule(getClass().getName(), tag, extras, RESCHEDULE_DELAY_SECONDS);
            }
            synchronized (this) {
                running--;
            }
            stopSelfIfIdle(startId);
        }, "GcmTaskService " + tag).start();
        return START_NOT_STICKY;
    }

    private synchronized void stopSelfIfIdle(int startId) {
        if (running == 0) {
            stopSelf(startId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
