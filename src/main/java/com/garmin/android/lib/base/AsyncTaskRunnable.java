/*
 * Wraps a NativeRunnable with an int mode so it can be passed wherever a Runnable is expected; run
 * hands it to AsyncTaskHelper.runAndClose, and every mode value makes that same call.
 */
package com.garmin.android.lib.base;

public final class AsyncTaskRunnable implements Runnable {

    public final int mode;
    public final NativeRunnable runnable;

    public AsyncTaskRunnable(NativeRunnable nativeRunnable, int i) {
        this.mode = i;
        this.runnable = nativeRunnable;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AsyncTaskHelper.runAndClose(runnable);
                break;
            default:
                AsyncTaskHelper.runAndClose(runnable);
        }
    }
}
