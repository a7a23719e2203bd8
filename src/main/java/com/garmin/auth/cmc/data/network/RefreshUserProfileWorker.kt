/*
 * Background WorkManager job that calls AuthenticationHelper.refreshUserProfile once per run. It
 * reports success, or it logs the error and reports failure; it never asks for a retry.
 */
package com.garmin.auth.cmc.data.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.refreshUserProfile
import com.garmin.auth.cmc.util.CMCPortalLogger
import kotlinx.coroutines.coroutineScope

/**
 * Refreshes the user profile through [AuthenticationHelper] in the background.
 */
class RefreshUserProfileWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            try {
                AuthenticationHelper.refreshUserProfile()
                Result.success()
            } catch(e: Throwable) {
                CMCPortalLogger.createLogger("RefreshUserProfileWorker").error("", e)
                Result.failure()
            }
        }
    }
}
