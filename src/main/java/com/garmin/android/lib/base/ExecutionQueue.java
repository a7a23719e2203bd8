/*
 * Runs NativeRunnable tasks in order on one dedicated background thread, through a Handler bound
 * to that thread's Looper. start must be called before any run method, because mHandler stays null
 * until then. Each posted task is wrapped so that the runnable runs and is then closed, with close
 * errors ignored.
 */
package com.garmin.android.lib.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class ExecutionQueue extends HandlerThread {
    private Handler mHandler;

    public ExecutionQueue(String name) {
        super(name);
    }

    @Override
    public synchronized void start() {
        super.start();
        // getLooper waits until the new thread has prepared its Looper, so the Handler is ready
        // when start returns.
        mHandler = new Handler(getLooper());
    }

    public void runSync(final NativeRunnable runnable) {

        // On the queue's own thread the task runs inline and is not closed here. From any other
        // thread it is only posted, and this call returns without waiting for it.
        if (mHandler.getLooper() == Looper.myLooper()) {
            runnable.run();
        }
        else {
            postNative(runnable);
        }
    }

    public void runAsync(final NativeRunnable runnable) {
        postNative(runnable);
    }

    public void runAfterDelay(final NativeRunnable runnable, final long delayMs) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                runnable.run();
                try {
                    runnable.close();
                } catch (IOException e) {
                }
            }
        }, delayMs);
    }

    private void postNative(final NativeRunnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public final void run() {
                runnable.run();
                try {
                    runnable.close();
                } catch (IOException e) {
                }
            }
        });
    }
}
