/*
 * Runs a callback either once per display frame through Choreographer or after a delay on a
 * one-thread scheduled executor, once or repeatedly, with each scheduled firing handing the
 * callback to the UI thread. Both modes share mCallback, so starting either one replaces the
 * callback the other would run. stopTimer cancels the pending future and removes the frame
 * callback on the UI thread. close stops display syncing, shuts the executor down and waits up to
 * one second, then closes the callback if it is a NativeRunnable. After close the shut-down
 * executor rejects any further startTimer.
 */
package com.garmin.android.lib.platform;

import android.view.Choreographer;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.AsyncTaskHelper;
import com.garmin.android.lib.base.NativeRunnable;
import com.garmin.android.lib.base.system.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@Keep
public class Timer implements Closeable {
    private static final String TAG = Timer.class.getSimpleName();

    /**
     * A single thread means firings of a repeating timer never overlap, and a later schedule waits
     * behind a running one.
     */
    private final @NonNull ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    private @Nullable Runnable mCallback;
    private @Nullable ScheduledFuture<?> mFuture = null;
    private @Nullable Choreographer.FrameCallback mFrameCallback = null;

    // Runs the callback and re-posts the frame callback while the display synced timer is active
    private void onDisplayFrame(long frameTimeNanos) {
        // A Choreographer frame callback fires only once, so continuous syncing depends on the
        // re-post below. The re-post is checked under the lock, which lets stopTimer end the chain
        // at the next frame by clearing mFrameCallback.
        mCallback.run();
        synchronized (this) {
            if (mFrameCallback != null) {
                Choreographer.getInstance().postFrameCallback(mFrameCallback);
            }
        }
    }
    @Keep
    public synchronized void startDisplaySyncedTimer(@NonNull final Runnable callback) {
        mCallback = callback;
        // A new lambda object per start lets stopTimer remove exactly the instance that was
        // posted.
        Choreographer.FrameCallback frameCallback = frameTimeNanos -> onDisplayFrame(frameTimeNanos);
        mFrameCallback = frameCallback;
        // Choreographer.getInstance returns the choreographer of the calling thread, so the first
        // post is made from the UI thread.
        AsyncTaskHelper.runOnUiThread(() -> postFrameCallback(frameCallback));
    }
    private static void postFrameCallback(Choreographer.FrameCallback frameCallback) {
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    // Timer functions
    public synchronized void startTimer(long delayMs, boolean isRepeating, @NonNull final Runnable callback) {
        if (mFuture != null) {
            // cancel(false) lets a firing that is already running finish rather than interrupting
            // it.
            mFuture.cancel(false);
        }
        mCallback = callback;
        // mCallback is read when the timer fires, not when scheduled; a later start cancels this
        // timer before it replaces the callback.
        Runnable runnable = () -> runCallbackOnUiThread();
        if (!isRepeating) {
            mFuture = mScheduledExecutorService.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
        } else {
            // With fixed delay, each gap is measured from the end of the previous run. For
            // example, delayMs 500 fires at about 500 ms, then 500 ms after each posting returns.
            mFuture = mScheduledExecutorService.scheduleWithFixedDelay(runnable, delayMs, delayMs, TimeUnit.MILLISECONDS);
        }
    }
    public void runCallbackOnUiThread() {
        AsyncTaskHelper.runOnUiThread(mCallback);
    }

    public synchronized void stopTimer() {
        if (mFuture != null) {
            mFuture.cancel(true);
            mFuture = null;
        }
        if (mFrameCallback != null) {
            Choreographer.FrameCallback frameCallback = mFrameCallback;
            // The field is copied to a local because it is nulled on the next line, before the
            // UI-thread lambda runs.
            AsyncTaskHelper.runOnUiThread(() -> removeFrameCallback(frameCallback));
            mFrameCallback = null;
        }
    }

    public void removeFrameCallback(Choreographer.FrameCallback frameCallback) {
        stopDisplaySyncedTimer(frameCallback);
    }
    private synchronized void stopDisplaySyncedTimer(@Nullable Choreographer.FrameCallback frameCallback) {
        if (frameCallback != null) {
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
    }

    public boolean isRunning() {
        // mFuture is read once so that a concurrent stopTimer can't null it between the check and
        // isDone. && binds before ||, so a fired one-shot timer counts as running only while a
        // frame callback is set.
        Future<?> future = mFuture;
        return future != null && !future.isDone() || mFrameCallback != null;
    }

    /**
     * Stops the timer, shuts down the executor and closes the native callback if there is one.
     */
    @Override
    public void close() throws IOException {
        // Only display syncing is stopped here. A pending scheduled future is dropped by
        // shutdownNow below.
        if (mFrameCallback != null) {
            stopTimer();
        }

        // stop our executor
        mScheduledExecutorService.shutdownNow(); // NOLINT(ResultOfMethodCallIgnored)
        try {
            // A timeout is not reported; only an interruption during the wait is logged.
            mScheduledExecutorService.awaitTermination(1000, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException ex) {
            Logger.d(TAG, "Timer failed to stop in 1000 ms: " + ex);
        }

        // The native callback is closed last, once the timer is stopped, and a close failure is
        // ignored.
        if (mCallback instanceof NativeRunnable) {
            try {
                ((NativeRunnable) mCallback).close();
            } catch (IOException ignored) {
            }
        }
    }
}
