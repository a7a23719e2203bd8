/*
 * Provides a global entry point for analytics. Callers must set delegate and localCache before
 * use. cacheEvent hands each event to the local cache. When upload is requested, it also attaches
 * a listener that uploads that single cached event once the cache reports it stored. Uploads use
 * the delegate's environment URL and client identity. Uploads are skipped with an error log when
 * any part of that identity is blank.
 */
package com.garmin.net.omtanalytics

import com.garmin.android.apps.golf.deviceInteraction.GolfOmtAnalyticDelegate
import com.garmin.net.omtanalytics.impl.localcache.LocalCache
import com.garmin.net.omtanalytics.impl.upload.NetworkHelper
import com.garmin.net.omtanalytics.impl.upload.Uploader

import kotlin.collections.listOf

class OmtAnalytics {
    companion object {
        var delegate: GolfOmtAnalyticDelegate? = null
        var localCache: LocalCache? = null

        fun cacheEvent(omtAnalyticEvent: OmtAnalyticEvent, uploadEvent: Boolean) {
            // The listener is null when uploadEvent is false, so the event is only cached.
            val onCachedCallback: LocalCache.OnEventCachedListener? = if (uploadEvent) object : LocalCache.OnEventCachedListener {
                override fun onEventCached(cacheEvent: LocalCache.CachedEvent) {
                    @Suppress("TooGenericExceptionCaught")
                    try {
                        // With no delegate set, nothing is uploaded and nothing is logged.
                        delegate?.let {
                            // clientInfo is read once per callback so all three fields come from
                            // the same instance.
                            val clientInfo = it.clientInfo
                            val clientName = clientInfo.clientName
                            val clientGuid = clientInfo.clientGuid
                            val clientVersion = clientInfo.clientVersion
                            // The checks run name, then version, then GUID; only the first blank
                            // one is logged. A blank version and a blank GUID log only "missing
                            // client version".
                            if (clientName.isNotBlank()) {
                                if (clientVersion.isNotBlank()) {
                                    if (clientGuid.isNotBlank()) {
                                        // A new NetworkHelper is built for every upload, and only
                                        // the one just-cached event is sent.
                                        Uploader.uploadEvents(
                                            NetworkHelper(it.environment.url, clientName, clientVersion, clientGuid), listOf(
                                                cacheEvent
                                            )
                                        )
                                    } else {
                                        Uploader.logger.error("upload: missing client GUID")
                                    }
                                } else {
                                    Uploader.logger.error("upload: missing client version")
                                }
                            } else {
                                Uploader.logger.error("upload: missing client name")
                            }
                        }
                    } catch (e: Throwable) {
                        //NOP don't crash on analytic upload
                    }
                }

            } else null

            // If localCache is still null, the event is dropped without any error.
            localCache?.enqueueEvent(omtAnalyticEvent, onCachedCallback)
        }
    }
}
