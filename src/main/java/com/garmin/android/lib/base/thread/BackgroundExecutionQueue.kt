package com.garmin.android.lib.base.thread

import androidx.annotation.Keep
import com.garmin.android.lib.base.NativeRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Keep
object BackgroundExecutionQueue {

    /**
     * SupervisorJob keeps one failing task from cancelling the scope, so later tasks still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Run a native task asynchronously.
     * You are responsible for thread-safety.
     *
     * @param runnable a native task to run.
     */
    @JvmStatic
    fun runAsync(runnable: NativeRunnable) {
        scope.launch {
            // use closes the runnable once run returns or throws, so every task is closed exactly
            // once.
            runnable.use {
                it.run()
            }
        }
    }

    /**
     * Run a native task asynchronously after a delay.
     * You are responsible for thread-safety.
     *
     * @param runnable a native task to run.
     * @param milliseconds delay before running the task.
     */
    @JvmStatic
    fun runAsyncDelayed(
        runnable: NativeRunnable,
        milliseconds: Long,
    ) {
        scope.launch {
            // A zero or negative delay resumes without waiting.
            delay(milliseconds)
            runnable.use {
                it.run()
            }
        }
    }

    /**
     * Run a native task asynchronously.
     * You are responsible for thread-safety.
     *
     * @param runnable a native task to run.
     */
    @JvmStatic
    fun runSync(runnable: NativeRunnable) {
        runAsync(runnable)
    }
}
