package com.garmin.analytics

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The copy-on-write set lets logging iterate over a snapshot, so registering a service
 * concurrently never throws.
 */
object AnalyticsHelper {

    /**
     * Singleton holding the analytics services that events are logged to.
     */

    @JvmField
    val analyticsServices = CopyOnWriteArraySet<AnalyticsService>()
}
