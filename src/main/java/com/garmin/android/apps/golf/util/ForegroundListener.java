/*
 * Tracks when the app comes to the foreground, using activity lifecycle callbacks and the
 * user-present broadcast, and notifies registered listeners. initialize must be called once with
 * the Application before getInstance. It installs the singleton as lifecycle callbacks and
 * registers a receiver for USER_PRESENT. When an activity resumes while the app is not marked
 * foreground, listeners are notified at once if the screen is on and unlocked; otherwise
 * resumePending is set and the notification waits for the unlock broadcast. Each pause posts a
 * delayed check on the handler, and a following resume cancels it.
 */
package com.garmin.android.apps.golf.util;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dispatch.TaskRunnable2;

public class ForegroundListener implements Application.ActivityLifecycleCallbacks {
    public static ForegroundListener instance;
    public BroadcastReceiver userPresentReceiver;
    /**
     * Once true, resumes skip the screen and lock check and notify no one.
     */
    public boolean isForeground = false;
    public boolean isPaused = true;
    public final Handler handler = new Handler();
    /**
     * Copy-on-write, so listeners can be added or removed while notifyForeground is iterating.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set when a resume happens with the screen off or the keyguard locked; consumed by the
     * USER_PRESENT receiver.
     */
    public boolean resumePending = false;
    /**
     * The delayed runnable posted on pause, kept so that a later pause or resume can cancel it.
     */
    public TaskRunnable2 pendingPauseCheck = null;
    /**
     * Local class name of the most recently resumed activity; static, so it can be read without
     * the instance.
     */
    public static String currentActivityName = null;

    public interface Listener {
        void onForegrounded();
    }

    /**
     * Throws rather than creating an instance, because creation needs the Application passed to
     * initialize.
     */
    public static ForegroundListener getInstance() {
        ForegroundListener foregroundListener = instance;
        if (foregroundListener != null) {
            return foregroundListener;
        }
        throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised initAppLevelInstances/get");
    }

    /**
     * Repeat calls do nothing once the singleton exists.
     */
    public static void initialize(Application application) {
        if (instance == null) {
            instance = new ForegroundListener();
            application.registerActivityLifecycleCallbacks(instance);
            instance.userPresentReceiver = new BroadcastReceiver() {
                @Override // android.content.BroadcastReceiver
                public final void onReceive(Context context, Intent intent) {
                    ForegroundListener foregroundListener = ForegroundListener.instance;
                    // Acts only when a resume was deferred because of screen or lock state; the
                    // flag is cleared first, so one deferred resume produces one notification.
                    if (foregroundListener.resumePending) {
                        foregroundListener.resumePending = false;
                        foregroundListener.notifyForeground();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            application.registerReceiver(instance.userPresentReceiver, intentFilter);
        }
    }

    /**
     * Marks the app foreground before calling listeners; a listener that throws is logged by its
     * message and does not stop the rest.
     */
    public final void notifyForeground() {
        Glog.info2("com.garmin.android.apps.golf.util.ForegroundListener", "went foreground");
        this.isForeground = true;
        Iterator<Listener> it = this.listeners.iterator();
        while (it.hasNext()) {
            try {
                it.next().onForegrounded();
            } catch (Exception e) {
                Glog.error2("com.garmin.android.apps.golf.util.ForegroundListener", "Listener threw exception: " + e.getMessage());
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        this.isPaused = true;
        // Replaces any earlier pending check so at most one is queued; the 500 ms delay gives a
        // quick pause-then-resume pair time to cancel it in onActivityResumed.
        TaskRunnable2 previousCheck = this.pendingPauseCheck;
        Handler handler = this.handler;
        if (previousCheck != null) {
            handler.removeCallbacks(previousCheck);
        }
        TaskRunnable2 pauseCheck = new TaskRunnable2(this, 24);
        this.pendingPauseCheck = pauseCheck;
        handler.postDelayed(pauseCheck, 500L);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        currentActivityName = activity.getLocalClassName();
        this.isPaused = false;
        boolean wasForeground = this.isForeground;
        // The pending pause check is cancelled before anything else, even when the app is already
        // foreground.
        TaskRunnable2 previousCheck = this.pendingPauseCheck;
        if (previousCheck != null) {
            this.handler.removeCallbacks(previousCheck);
        }
        if (wasForeground) {
            Glog.info2("com.garmin.android.apps.golf.util.ForegroundListener", "still foreground");
            return;
        }
        // With no PowerManager the screen counts as off, and with no KeyguardManager the device
        // counts as unlocked.
        PowerManager powerManager = (PowerManager) activity.getSystemService("power");
        boolean isLocked = false;
        boolean isScreenOn = powerManager != null ? powerManager.isScreenOn() : false;
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService("keyguard");
        if (keyguardManager != null) {
            isLocked = keyguardManager.isKeyguardLocked();
        }
        // Example: resuming from the lock screen with the screen on but the keyguard locked sets
        // resumePending, and the USER_PRESENT receiver calls notifyForeground after unlock.
        if (isScreenOn && !isLocked) {
            notifyForeground();
        } else {
            // Wait for the user to unlock the device before reporting foreground
            this.resumePending = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
