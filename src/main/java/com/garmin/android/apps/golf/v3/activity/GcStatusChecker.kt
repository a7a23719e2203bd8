package com.garmin.android.apps.golf.v3.activity

import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.biz.retrofit.StatusRetrofitManager
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.NetworkingUtil
import com.garmin.android.apps.golf.v3.activity.data.Notification
import kotlin.coroutines.cancellation.CancellationException

/**
 * Handles checking GC status and adding appropriate notifications.
 */
internal class GcStatusChecker(
    private val viewModel: ActivityViewModel
) {
    /**
     * Checks the Garmin Connect status (internal method)
     */
    suspend fun check() {
        // Failures outside the inner try, including the green-path applyGcStatus, land in the
        // outer catch.
        try {
            val statusManager = StatusRetrofitManager.getInstance()
            val connectEnv = AppAuthHelper.getConnectEnvironment()
            val status = statusManager.fetchStatus(connectEnv)
            // Stored before branching; the colour check below reads the status back from
            // _gcStatus.
            viewModel.gcStatus = status

            val statusValue = status.status
            val bannerMessage = status.bannerMessage

            // When all is green, just apply whatever status we got and exit
            if (statusValue != null && statusValue.equals("green", ignoreCase = true)) {
                viewModel.applyGcStatus()
                return
            }

            // Otherwise we need to fetch the banner message
            try {
                // A null bannerMessage throws here and is caught below, falling back to
                // applyGcStatus.
                val message = statusManager.fetchOutageMessage(bannerMessage!!)
                if (message.message.isNotEmpty()) {
                    // GC Outage
                    val color = if (!(viewModel.gcStatus?.status).equals("yellow", ignoreCase = true)) "red" else "yellow"
                    viewModel.addNotification(Notification.Outage(message.message, color))
                } else {
                    viewModel.applyGcStatus()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Handle error fetching outage message
                com.garmin.android.apps.golf.util.error("ActivityViewModel", "checkGCStatus: Error fetching outage message: $e")
                viewModel.applyGcStatus()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Handle error but don't affect other notifications
            a_2.v(e, "checkGCStatus: Error fetching status: ", "ActivityViewModel")
            // If the network is up, the status service itself failed
            if (NetworkingUtil.isNetworkAvailable()) {
                viewModel.addOutageNotification()
            }
        }
    }
}
