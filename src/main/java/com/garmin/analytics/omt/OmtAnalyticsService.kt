/*
 * Starts the OMT analytics engine once per process and forwards events to its cache. The init
 * block sets the OmtAnalytics delegate and local cache, then schedules a periodic Uploader job
 * through WorkManager, passing the client name, version, GUID and base URL as input data.
 * sendEvent wraps each AnalyticEvent and caches it, so it depends on this setup having run. The
 * validators limit which event types are accepted.
 */
package com.garmin.analytics.omt

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.AnalyticsService
import com.garmin.analytics.EventValidator
import com.garmin.analytics.omt.eventValidators.OmtEventValidator
import com.garmin.android.apps.golf.deviceInteraction.GolfOmtAnalyticDelegate
import com.garmin.net.omtanalytics.OmtAnalyticConfiguration
import com.garmin.net.omtanalytics.OmtAnalyticEvent
import com.garmin.net.omtanalytics.OmtAnalytics
import com.garmin.net.omtanalytics.impl.localcache.LocalCache
import com.garmin.net.omtanalytics.impl.upload.Uploader
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

@Suppress("unused", "MemberVisibilityCanBePrivate")
class OmtAnalyticsService(
    delegate: GolfOmtAnalyticDelegate,
    config: OmtAnalyticConfiguration,
    validEventTypes: ArrayList<String>) : AnalyticsService {

    override fun sendEvent(event: AnalyticEvent) {
        val omtEvent = OmtAnalyticEvent(event)
        // Relies on the OmtAnalytics.localCache set up in init; the event's uploadImmediately flag
        // is passed to cacheEvent unchanged.
        OmtAnalytics.cacheEvent(omtEvent, event.uploadImmediately)
    }

    override val validators: List<EventValidator>
    init {
        // Start the OMT engine
        val context: Context = delegate.context
        // A non-null localCache means an earlier instance already started the engine, so the
        // delegate, cache and upload schedule are left as they are and only the validators below
        // are set.
        if (OmtAnalytics.localCache != null) {
            LoggerFactory.getLogger("OMT#OmtAnalytics").warn("already initialized")
        } else {
            OmtAnalytics.delegate = delegate
            OmtAnalytics.localCache = LocalCache(config, delegate)
            // Replace any previously scheduled upload work
            WorkManager.getInstance(context).cancelUniqueWork("omt_uploader")
            val builder = Data.Builder()
            val clientInfo = delegate.clientInfo
            val clientName = clientInfo.clientName
            val clientGuid = clientInfo.clientGuid
            val clientVersion = clientInfo.clientVersion
            // Name, version and GUID must all be non-blank and are checked in that order; the
            // first blank one logs an error and nothing is scheduled.
            if (!clientName.isBlank()) {
                builder.putString("key_client_name", clientName)
                if (!clientVersion.isBlank()) {
                    builder.putString("key_client_version", clientVersion)
                    if (!clientGuid.isBlank()) {
                        builder.putString("key_client_guid", clientGuid)
                        builder.putString("key_base_url", delegate.environment.baseUrl)
                        val data = builder.build()
                        val uploadFrequencyInMillis = config.uploadFrequencyInMillis
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED).build()
                        val unit = TimeUnit.MILLISECONDS
                        // WorkManager raises periodic intervals below its 15-minute minimum to
                        // that minimum, so a shorter uploadFrequencyInMillis does not run more
                        // often.
                        val request = PeriodicWorkRequest.Builder(Uploader::class.java,
                            uploadFrequencyInMillis, unit)
                            .setConstraints(constraints)
                            .setInputData(data)
                            .build()
                        WorkManager.getInstance(context)
                            .enqueueUniquePeriodicWork("omt_uploader", ExistingPeriodicWorkPolicy.REPLACE, request)
                        // Minutes and seconds are taken modulo 60 for the log text; for example
                        // 5,400,000 ms gives 1 hour, 90 % 60 = 30 minutes and 5400 % 60 = 0
                        // seconds, which prints as "01hrs:30mins:00secs".
                        val hours = unit.toHours(uploadFrequencyInMillis)
                        val minutes = unit.toMinutes(uploadFrequencyInMillis) % 60
                        val seconds = unit.toSeconds(uploadFrequencyInMillis) % 60
                        val interval = String.format("%02dhrs:%02dmins:%02dsecs", hours, minutes, seconds)
                        val logger = Uploader.logger
                        // The values are read back from the built Data so the log shows exactly
                        // what the Uploader receives.
                        val baseUrl = data.getString("key_base_url")
                        val loggedClientName = data.getString("key_client_name")
                        val loggedClientVersion = data.getString("key_client_version")
                        logger.debug("scheduled to run every $interval to $baseUrl" +
                            " with max upload size 1 MB over WiFi only [false], clientName [$loggedClientName]" +
                            ", clientVersion [$loggedClientVersion]")
                    } else {
                        Uploader.logger.error("schedule: missing client GUID")
                    }
                } else {
                    Uploader.logger.error("schedule: missing client version")
                }
            } else {
                Uploader.logger.error("schedule: missing client name")
            }
        }
        // Add the event type validator
        validators = listOf(OmtEventValidator(validEventTypes))
    }

    override val id = "OMT"

    companion object {
        /**
         * enableComplexMapKeySerialization makes Gson write maps with non-primitive keys as arrays
         * of key/value pairs instead of using each key's toString.
         */
        val GSON: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
    }
}
