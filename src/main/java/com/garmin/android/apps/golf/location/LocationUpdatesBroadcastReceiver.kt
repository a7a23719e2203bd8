/*
 * Turns location broadcasts into background work. createPendingIntent builds the mutable broadcast
 * PendingIntent that the fused location provider fires. onReceive takes the first fix, serializes
 * it to JSON with Gson and enqueues a SignificantLocationUpdateJobService with that JSON as input.
 * Work is unique per coordinate pair, so a newer fix at the same coordinates replaces the queued
 * one.
 */
package com.garmin.android.apps.golf.location

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.garmin.android.apps.golf.util.GsonUtil
import com.google.android.gms.location.LocationResult

import java.util.concurrent.TimeUnit

/**
 * Receives location updates and schedules a [SignificantLocationUpdateJobService] run with the first location.
 */
class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }

        // Any other action is ignored; this string must equal the action set in
        // createPendingIntent.
        if (intent.action == "com.garmin.android.apps.connectmobile.action.ACTION_LOCATION_UPDATES") {
            // Returns without scheduling anything when the intent carries no LocationResult or its
            // list is empty.
            val locations = LocationResult.extractResult(intent)?.locations ?: return
            // Only the first location is used
            val lastLocation: Location = locations.firstOrNull() ?: return
            val locationPayload = LocationPayload(lastLocation)
            // Passed as a JSON string because WorkManager Data holds only simple values such as
            // strings and numbers.
            val locationPayloadString = GsonUtil.gson.toJson(locationPayload)
            val inputData = Data.Builder()
                .putString("extra_location_payload", locationPayloadString)
                .build()
            val workRequest =
                OneTimeWorkRequestBuilder<SignificantLocationUpdateJobService>()
                    .setInputData(inputData)
                    .setInitialDelay(0, TimeUnit.MILLISECONDS)
                    .build()

            // Example: latitude 47.5 and longitude 8.25 give SignifLocUpdJobService47.58.25. With
            // REPLACE, a fix at the same coordinates cancels and replaces pending work of that
            // name, while other coordinates queue separately.
            val uniqueWorkName =
                "SignifLocUpdJobService${locationPayload.latitude}${locationPayload.longitude}"

            WorkManager.getInstance(context)
                .beginUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, workRequest)
                .enqueue()
        }
    }

    companion object {
        private const val requestCode = 0

        fun createPendingIntent(context: Context): PendingIntent {
            // The explicit target class delivers the broadcast to this receiver only.
            val pendingIntent: PendingIntent = Intent(context, LocationUpdatesBroadcastReceiver::class.java).run {
                action = "com.garmin.android.apps.connectmobile.action.ACTION_LOCATION_UPDATES"
                // The same request code and action return the same PendingIntent, and
                // FLAG_UPDATE_CURRENT refreshes its extras. Mutable, because the fused location
                // provider fills the LocationResult in; an immutable one arrives without it.
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    this,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            }
            return pendingIntent
        }
    }
}
