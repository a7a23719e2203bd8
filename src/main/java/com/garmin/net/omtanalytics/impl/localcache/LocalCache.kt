/*
 * Keeps analytic events on disk until they can be sent. enqueueEvent checks an event's size limits
 * on the caller's thread. Then, on a background scope, it compresses the event through
 * GenericAnalyticEvent, turns it into JSON and writes it to its own file in the private
 * "OMT_ANALYTICS_DIR" directory, reporting the result through OnEventCachedListener.
 * loadCachedEvents reads that same directory back into CachedEvent pairs and prunes files along
 * the way. deleteCachedFiles removes the files behind any CachedEvent list it is given.
 */
package com.garmin.net.omtanalytics.impl.localcache

import android.content.Context

import androidx.annotation.WorkerThread
import androidx.core.util.AtomicFile

import com.garmin.android.apps.golf.deviceInteraction.GolfOmtAnalyticDelegate
import com.garmin.net.omtanalytics.OmtAnalyticConfiguration
import com.garmin.net.omtanalytics.OmtAnalyticEvent
import com.garmin.net.omtanalytics.impl.dto.GenericAnalyticEvent
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LocalCache(
    private val config: OmtAnalyticConfiguration,
    private val delegate: GolfOmtAnalyticDelegate
) {
    /**
     * limitedParallelism(1) lets at most one cache coroutine run at a time, so file writes never
     * overlap.
     */
    private val scope = CoroutineScope(CoroutineName("OMT#LocalCache") + Dispatchers.IO.limitedParallelism(1))
    /**
     * The unsynchronized lazy is used only inside scope.launch, where the single-parallelism scope
     * keeps access to one thread at a time.
     */
    private val gson by lazy(LazyThreadSafetyMode.NONE) { Gson() }

    companion object {
        private const val MAX_EVENT_TYPE_LENGTH = 450
        /**
         * 4,194,304 bytes, compared against the payload's UTF-8 byte count in enqueueEvent.
         */
        private const val MAX_PAYLOAD_BYTE_SIZE = 4 * 1024 * 1024
        /**
         * 1,048,576 bytes, the most file content loadCachedEvents returns in one call.
         */
        private const val MAX_CACHED_PAYLOAD_BYTE_SIZE = 1024 * 1024

        private val logger: Logger by lazy { LoggerFactory.getLogger("OMT#LocalCache") }

        /**
         * The file name is a random UUID, prefixed with "samd_" when the event type contains
         * "samd" in any case. The method returns null instead of throwing, so a failed write
         * simply skips the listener.
         */
        private fun saveSerializedEvent(
            cache: LocalCache,
            eventType: String,
            serializedPayload: String
        ): File? {
            var atomicFile: AtomicFile? = null
            var fos: FileOutputStream? = null
            return try {
                val context = cache.delegate.context
                val parentDir = context.getDir("OMT_ANALYTICS_DIR", Context.MODE_PRIVATE)
                parentDir.mkdirs()
                val file =
                    File(
                        parentDir, if (eventType.contains("samd", ignoreCase = true)) {
                            "samd_${UUID.randomUUID()}"
                        } else {
                            UUID.randomUUID().toString()
                        }
                    )
                atomicFile = AtomicFile(file)
                // AtomicFile writes to a side file and only replaces the target in finishWrite, so
                // a crash mid-write leaves no half-written event to be parsed later.
                fos = atomicFile.startWrite()
                fos.write(serializedPayload.toByteArray())
                atomicFile.finishWrite(fos)
                file
            } catch (e: Exception) {
                logger.error("saveSerializedEvent", e)
                // failWrite discards the partial side file.
                atomicFile?.failWrite(fos)
                null
            }
        }

        /**
         * Each file is handled on its own, so one failure is logged and the rest are still
         * deleted.
         */
        fun deleteCachedFiles(caches: List<CachedEvent>) {
            val files = caches.map { it.file }
            for (file in files) {
                try {
                    if (file.exists()) {
                        if (!file.delete()) {
                            logger.error("failed to delete [${file.absolutePath}]")
                        }
                    } else {
                        logger.error("file [${file.absolutePath}] cannot be deleted because it doesn't exist")
                    }
                } catch (e: Exception) {
                    logger.error("failed to delete [${file.absolutePath}]", e)
                }
            }
        }

        @Throws(IOException::class)
        fun loadCachedEvents(appContext: Context): List<CachedEvent> {
            val parentDir = appContext.getDir("OMT_ANALYTICS_DIR", Context.MODE_PRIVATE)
            val files = parentDir.listFiles()

            return if (files.isNullOrEmpty()) {
                emptyList()
            } else {
                val out = mutableListOf<CachedEvent>()

                var totalSize = 0
                val gson = Gson()

                for (file in files) {
                    // 14 days = 14 × 24 × 3600 × 1000 ms. Stale files are removed before the
                    // size check.
                    if (System.currentTimeMillis() - file.lastModified() > 1_209_600_000) { // 14 days
                        try {
                            file.delete()
                            logger.debug("deleted stale file [${file.absolutePath}]")
                        } catch (e: Exception) {
                            logger.error("error deleting stale file [${file.absolutePath}]", e)
                        }
                        continue
                    }

                    // This skips any file that would exceed the cap. listFiles order is
                    // unspecified, so which files load can vary.
                    if (totalSize + file.length() > MAX_CACHED_PAYLOAD_BYTE_SIZE) {
                        continue
                    }

                    // readBytes sits outside any try, so an IOException here ends the whole load
                    // and reaches the caller.
                    val bytes = file.readBytes()
                    val event = try {
                        gson.fromJson(
                            String(bytes),
                            GenericAnalyticEvent::class.java
                        )
                    } catch (e: Exception) {
                        logger.error("parse", e)
                        null
                    }

                    // Both a parse exception and a null result lead to deletion, so a corrupt file
                    // is not retried on every load.
                    val cachedEvent = if (event != null) {
                        CachedEvent(file, event)
                    } else {
                        logger.error("failed to parse [${file.absolutePath}], deleting...")
                        if (!file.deleteRecursively()) {
                            logger.error("failed to delete [${file.absolutePath}]")
                        }
                        null
                    }

                    cachedEvent?.let {
                        out.add(it)
                        // The bytes of a parsed file count toward the cap; deleted files do not.
                        totalSize += bytes.size
                    }
                }

                out
            }
        }
    }

    /**
     * Validates the event and writes it to the local cache on a background scope.
     */
    fun enqueueEvent(
        event: OmtAnalyticEvent,
        listener: OnEventCachedListener?
    ) {
        val eventType = event.eventType
        val payload = event.payload

        // With the flag set, validation failures throw to the caller; otherwise they are logged
        // and the event is dropped.
        if (eventType.length > MAX_EVENT_TYPE_LENGTH) {
            val msg = "event type [$eventType] is ${eventType.length - MAX_EVENT_TYPE_LENGTH} char(s) too long"
            if (config.throwsExceptionWhenValidationFails) {
                throw java.lang.IllegalArgumentException(msg)
            } else {
                logger.warn(msg)
                return
            }
        }

        // UTF-8 needs at most 3 bytes per UTF-16 char, so length × 4 within the limit proves the
        // payload fits without encoding it. For example, 1,048,576 chars × 4 = 4,194,304 is not
        // over the limit, and such a payload is at most 3,145,728 bytes.
        if (payload.length * 4 > MAX_PAYLOAD_BYTE_SIZE) { // rough backup check before we actually try to convert to bytes...
            val size = payload.toByteArray().size
            if (size > MAX_PAYLOAD_BYTE_SIZE) {
                val msg = "event type [$eventType]'s payload size [$size] exceeds limit"
                if (config.throwsExceptionWhenValidationFails) {
                    throw IllegalArgumentException(msg)
                } else {
                    logger.warn(msg)
                    return
                }
            }
        }

        // Only validation runs synchronously. Compression, serialization and the write happen on
        // the scope, and any error there is logged and never reaches the caller.
        scope.launch {
            try {
                val genericEvent = GenericAnalyticEvent.fromOmtAnalyticEvent(event)
                val serializedPayload = gson.toJson(genericEvent)
                val file =
                    saveSerializedEvent(this@LocalCache, event.eventType, serializedPayload)
                if (file != null) {
                    listener?.onEventCached(CachedEvent(file, genericEvent))
                }
            } catch (e: Exception) {
                logger.error("enqueueEvent", e)
            }
        }
    }

    /**
     * The callback runs on the cache scope's IO thread, and only after the file has been written.
     */
    fun interface OnEventCachedListener {
        @WorkerThread
        fun onEventCached(event: CachedEvent)
    }

    /**
     * Pairs the event with its file so that deleteCachedFiles can remove the file once the event
     * has been handled.
     */
    data class CachedEvent(val file: File, val event: GenericAnalyticEvent)
}
