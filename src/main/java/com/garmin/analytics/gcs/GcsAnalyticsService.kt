package com.garmin.analytics.gcs

import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.AnalyticsService
import com.garmin.analytics.EventValidator
import com.garmin.analytics.gcs.api.AnalyticsRepo
import com.garmin.analytics.gcs.model.AnalyticsEventDTO
import com.garmin.android.apps.golf.deviceInteraction.GolfGcsAnalyticDelegate
import com.garmin.android.lib.networking.core.Result
import com.garmin.util.coroutines.ScheduledSingleRunner
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Analytics service that queues events and posts them to the GCS analytics endpoint, either immediately or
 * batched after a delay.
 */
class GcsAnalyticsService(
    private val delegate: GolfGcsAnalyticDelegate,
) : AnalyticsService {
    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("GcsAnalyticsService")
        /**
         * Map keys that are not strings are written as arrays of key/value pairs instead of their
         * toString().
         */
        private val GSON: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
    }

    private val analyticsRepoFactory: (GcsAnalyticsDelegate) -> AnalyticsRepo = {
        AnalyticsRepo.create(it)
    }

    private val timeoutMillis: Long = 30000L
    private val serviceName: String = "GCS"
    override val validators: List<EventValidator> = listOf(
        GcsEventValidator(),
    )
    private val pendingEvents =
        ConcurrentLinkedQueue<AnalyticsEventDTO>()

    override val id: String
        get() = serviceName

    /**
     * Converts an [AnalyticEvent] with dynamic keys to one that match the GCS server.
     *
     * If an event has a parameter key with the same name as the event name, it will be transformed to a list of
     * events where the key is used as the event name and the converted value as the event timestamp.
     *
     * If an event does not have a parameter key with the same name as the event name, a single event will be created
     * where the all the parameter keys/values are transformed to a JsonObject.
     */
    override fun sendEvent(event: AnalyticEvent) {
        // Split mode: e.g. eventName "open" with parameters {open=100, close=200} yields two DTOs,
        // "open"@100 and "close"@200, without event data.
        val events = if (event.parameters.any { it.key == event.eventName }) {
            event.parameters.mapNotNull { (key, value) ->
                try {
                    AnalyticsEventDTO(
                        eventType = key,
                        timestamp = value.toString().toLong(),
                        parameters = null
                    )
                } catch (e: Throwable) {
                    // Values that do not parse as Long are dropped, so the list may be empty.
                    null
                }
            }
        } else {
            listOf(
                AnalyticsEventDTO(
                    eventType = event.eventName,
                    timestamp = event.timestamp,
                    parameters = GSON.toJsonTree(event.parameters.associate { it.key to it.value })
                )
            )
        }

        // Queued before launching, so any post, including one triggered by another event, can pick
        // these up.
        pendingEvents.addAll(events)

        // A new scope per event, not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            doLogEvent(event, events)
        }
    }

    private val runner = ScheduledSingleRunner<Unit>()
    private val mutex = Mutex()

    private suspend fun doLogEvent(event: AnalyticEvent, events: List<AnalyticsEventDTO>) {
        // Immediate uploads and multi-event splits post now; single events wait up to
        // timeoutMillis so several can share one request.
        if (event.uploadImmediately || events.size > 1 || timeoutMillis <= 0) {
            // Serializes draining and posting so two posts never run at once.
            mutex.withLock {
                postEvents()
            }
        } else {
            runner.joinOrSchedule(timeoutMillis) {
                mutex.withLock {
                    postEvents()
                }
            }
        }
    }

    private suspend fun postEvents() = withContext(Dispatchers.IO) {
        // Collect the queued events into a set so that duplicate events are not posted.
        val requestSet = mutableSetOf<AnalyticsEventDTO>()

        // It is possible that more than one event is in the pendingEvents. This is
        // expected, and we send them all at once.
        do {
            val request = pendingEvents.poll()
            if (request != null) {
                // Duplicates are judged by AnalyticsEventDTO equality.
                requestSet.add(request)
            }
        } while (request != null)

        if (requestSet.isEmpty()) {
            // Nothing queued, e.g. an earlier post already drained these events.
            return@withContext null
        }

        // All pending events are posted in a single request.
        val requestList = requestSet.toList()

        // A repo is created for every post.
        val result = analyticsRepoFactory(delegate).postEvent(requestList)

        if (result is Result.Error) {
            // Polled events are not re-queued, so a failed post loses them.
            LOG.warn("An error occurred posting event: $result. AllowRetry: false")
        } else {
            LOG.trace("Posted event: {}", result)
        }
        result
    }
}
