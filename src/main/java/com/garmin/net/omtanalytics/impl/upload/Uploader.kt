/*
 * Runs as a WorkManager worker that drains the local analytics cache. It loads the cached events,
 * turns the batch into one protobuf request, posts it through NetworkHelper, and repeats. A
 * response code up to 400 deletes the batch's cached files. A stop request or an empty cache ends
 * the run with success. A higher code or any exception ends it with failure and keeps the files.
 */
package com.garmin.net.omtanalytics.impl.upload

import android.content.Context
import android.util.Base64
import androidx.annotation.WorkerThread
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garmin.net.omtanalytics.impl.dto.GenericAnalyticEventRequest
import com.garmin.net.omtanalytics.impl.localcache.LocalCache
import com.garmin.net.omtanalytics.impl.localcache.LocalCache.CachedEvent
import com.google.protobuf.ByteString
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class Uploader(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {

        // Built lazily, so no network stack is created unless a non-empty batch is uploaded; a
        // missing input key makes !! throw there, inside the try, giving failure.
        val networkHelper:NetworkHelper by lazy {
            NetworkHelper(inputData.getString("key_base_url")!!,
                    inputData.getString("key_client_name")!!,
                    inputData.getString("key_client_version")!!,
                    inputData.getString("key_client_guid")!!)
        }

        try {
            // Each pass reloads the cache, so events cached during the run are also sent.
            while (true) {
                if (isStopped) {
                    logger.debug("work cancelled...")
                    return Result.success()
                }
                val cachedEvents: List<CachedEvent> = LocalCache.loadCachedEvents(applicationContext)
                if (cachedEvents.isEmpty()) return Result.success()

                // Rechecked so that a stop requested while the cache was loading skips the upload.
                if (isStopped) {
                    logger.debug("work cancelled...")
                    return Result.success()
                }
                if (!uploadEvents(networkHelper, cachedEvents)) return Result.failure()
            }
        }
        catch (e: Exception) {
            logger.error("doWork", e)
            return Result.failure()
        }
    }

    companion object {
        val logger: Logger by lazy { LoggerFactory.getLogger("OMT#Uploader") }

        @WorkerThread
        fun uploadEvents(networkHelper: NetworkHelper, cachedEvents: List<CachedEvent>): Boolean {

            val events = cachedEvents.map { it.event }
            val eventRequestDto = GenericAnalyticEventRequest(events)

            val eventsRequestBuilder = GenericAnalyticEventRequestProto.GenericAnalyticEventsRequest.defaultInstance.toBuilder()
            eventRequestDto.events.forEach { eventDto ->
                val eventBuilder = GenericAnalyticEventRequestProto.GenericAnalyticEvent.defaultInstance.toBuilder()
                        .setEventType(eventDto.eventType)
                        .setTimeStamp(
                                BclProto.DateTime.defaultInstance.toBuilder()
                                        .setScale(BclProto.TimeSpanScale.MILLISECONDS)
                                        .setTimeValue(eventDto.timestamp)
                                        .build())
                        .setZippedPayload(
                                ByteString.copyFrom(Base64.decode(eventDto.payload, Base64.DEFAULT)))

                eventsRequestBuilder.addGenericAnalyticEvents(eventBuilder.build())
            }

            // execute() blocks this worker thread until the response arrives; an IOException
            // propagates to doWork, and the files stay cached.
            val requestResult = networkHelper.api.sendAnalytics(eventsRequestBuilder.build()).execute()

            val code = requestResult.code()
            // For example, 204 or 400 drop the batch and return true, while 401 or 503 keep it and
            // return false.
            if (code in 0..399) {
                LocalCache.deleteCachedFiles(cachedEvents)
            } else if (code == 400) {
                // Client side error - delete the cached files as well
                logger.warn("response code 400 due to client side error [${summarizeEventCounts(cachedEvents)}]")
                LocalCache.deleteCachedFiles(cachedEvents)
            } else {
                // Server error - dont delete the cached files that we attempted to upload
                logger.warn("response code $code due to server side error [${summarizeEventCounts(cachedEvents)}]")
                return false
            }
            return true
        }

        fun summarizeEventCounts(cachedEvents: List<CachedEvent>): String {
            val eventCounts = mutableMapOf<String, Int>()
            cachedEvents.map { it.event }.forEach {
                // Tallies events per type; types click, click, view give {click=2, view=1}, which
                // is the text embedded in the warnings.
                eventCounts[it.eventType] = (eventCounts[it.eventType] ?: 0) + 1
            }
            return eventCounts.toString()
        }
    }

}
