package com.garmin.android.lib.base

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.garmin.android.lib.base.thread.BackgroundExecutionQueue
import java.io.IOException

/**
 * An interface to Android's Handler to run code on the UI thread.
 */
@Keep
public object AsyncTaskHelper {

    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    private val sHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Run the given runnable on the UI thread.
     *
     * @param aRunnable Runnable to run on UI thread
     */
    @JvmStatic
    public fun runOnUiThread(aRunnable: Runnable) {
        sHandler.post(aRunnable)
    }

    /**
     * Run the given runnable on the UI thread and close it afterwards.
     *
     * @param aRunnable NativeRunnable to run on UI thread
     */
    @JvmStatic
    public fun runOnUiThread(aRunnable: NativeRunnable) {
        // close() runs only after run() returns normally, and an IOException from close is
        // dropped. If run() throws, close is skipped and the exception propagates on the main
        // thread.
        sHandler.post { runAndClose(aRunnable) }
    }

    /**
     * Runs the given runnable, then closes it: the body of the runnables that runOnUiThread and
     * runOnUiThreadDelayed post.
     *
     * @param aRunnable NativeRunnable to run and close
     */
    @JvmStatic
    public fun runAndClose(aRunnable: NativeRunnable) {
        aRunnable.run()
        try {
           aRunnable.close()
        } catch (exception: IOException) {
        }
    }

    /**
     * Determine if the execution thread is the main Android thread.
     *
     * @return true if on the main thread, false if on a background thread
     */
    @JvmStatic
    public fun isOnMainThread(): Boolean {
        // Compares looper identity. A thread without a looper gets null here and so returns false.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * Run the given runnable on a background thread.
     *
     * @param aRunnable NativeRunnable to run on background thread
     */
    @JvmStatic
    public fun runOnBackgroundThread(aRunnable: NativeRunnable) {
        BackgroundExecutionQueue.runAsync(aRunnable)
    }

    /**
     * Run the given runnable on the UI thread in the future after the given
     * delay time and close it afterwards.
     *
     * @param aRunnable NativeRunnable to run in the future on the UI thread
     * @param aDelayMs The number of milliseconds to wait before running it
     */
    @JvmStatic
    public fun runOnUiThreadDelayed(aRunnable: NativeRunnable, aDelayMs: Long) {
        // The delay is measured in uptime, so time spent in deep sleep does not count toward
        // aDelayMs.
        sHandler.postDelayed({ runAndClose(aRunnable) }, aDelayMs)
    }
}
