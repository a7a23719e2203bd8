package com.garmin.android.apps.golf.util

import androidx.work.BackoffPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * simpleName is null for anonymous worker classes.
 */
val ListenableWorker.workerName get() = this::class.simpleName

/**
 * Retry delays start at 50 seconds and grow exponentially with each failed attempt.
 */
fun OneTimeWorkRequest.Builder.setExponentialBackoff(): OneTimeWorkRequest.Builder =
    this.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 50, TimeUnit.SECONDS)

fun <T> Iterable<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())

class KotlinUtil {
    companion object {
        /**
         * The block runs only when both values are non-null; otherwise nothing happens.
         */
        fun ifBothNotNull(
            arg1: Serializable?,
            arg2: Serializable?,
            bothNotNull: (Serializable, Serializable) -> Unit
        ) {
            if (arg1 != null && arg2 != null) {
                bothNotNull(arg1, arg2)
            }
        }
    }
}
