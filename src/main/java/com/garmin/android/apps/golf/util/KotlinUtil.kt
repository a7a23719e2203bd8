/*
 * Small Kotlin helpers for WorkManager and collections: a worker's simple class name, an
 * exponential retry backoff for one-time work requests, copying any iterable into an ArrayList,
 * and a helper that runs a block only when two values are both present.
 */
package com.garmin.android.apps.golf.util

import androidx.work.BackoffPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import java.io.Serializable
import java.util.concurrent.TimeUnit

val ListenableWorker.workerName get() = this::class.simpleName

/**
 * Retries begin after 50 seconds, and each later delay grows exponentially.
 */
fun OneTimeWorkRequest.Builder.setExponentialBackoff(): OneTimeWorkRequest.Builder =
    this.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 50, TimeUnit.SECONDS)

fun <T> Iterable<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())

class KotlinUtil {
    companion object {
        /**
         * The block runs only when both values are non-null and its result is returned; otherwise null.
         */
        fun <A : Serializable, B : Serializable, R> ifBothNotNull(
            arg1: A?,
            arg2: B?,
            bothNotNull: (A, B) -> R
        ): R? {
            if (arg1 != null && arg2 != null) {
                return bothNotNull(arg1, arg2)
            }
            return null
        }
    }
}
