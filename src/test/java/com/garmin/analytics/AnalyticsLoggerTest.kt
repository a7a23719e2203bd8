/*
 * Robolectric tests of AnalyticsLogger, which routes events through the services registered on the
 * shared AnalyticsHelper. A logger given a list of service ids sends only to those services, and
 * accessibility events become Firebase user properties rather than events. analyticsServices is
 * shared, so each test registers its own services and tearDown empties the list. Firebase's
 * recorded events and user properties are read by reflection from private fields of its instance.
 */
package com.garmin.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.garmin.analytics.firebase.FirebaseAnalyticsService
import com.garmin.util.analytics.analytics_accessibility.AccessibilityAnalyticsHelper
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsLoggerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val firebase = FirebaseAnalytics.getInstance(context)

    /** A service under another id, recording what reaches it. */
    private val omt = object : AnalyticsService {
        val sent = mutableListOf<AnalyticEvent>()
        override fun sendEvent(event: AnalyticEvent) {
            sent.add(event)
        }
        // It has no validators, so the digit-led name that Firebase refuses in the second test
        // still reaches this service.
        override val validators: List<EventValidator> = emptyList()
        override val id = "OMT"
    }

    @After
    fun tearDown() {
        // Without this, services added by one test would stay registered and receive events in the
        // next.
        AnalyticsHelper.analyticsServices.clear()
    }

    /**
     * The unchecked cast is needed because reflection returns Object, and the field's element type
     * can't be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun firebaseEvents() = FirebaseAnalytics::class.java.getDeclaredField("events")
        .apply { isAccessible = true }.get(firebase) as List<Map.Entry<String, Bundle?>>

    @Suppress("UNCHECKED_CAST")
    private fun userProperties() = FirebaseAnalytics::class.java.getDeclaredField("userProperties")
        .apply { isAccessible = true }.get(firebase) as Map<String, String>

    @Test
    fun eventReachesOnlyTheNamedService() {
        AnalyticsHelper.analyticsServices.addAll(listOf(FirebaseAnalyticsService(context), omt))
        AnalyticsLogger(AnalyticsHelper, listOf("FIREBASE")).log(AnalyticEvent("round_saved", mapOf("holes" to 18)))
        // FirebaseAnalytics.getInstance returns one shared instance, so its list may still hold
        // earlier events. Only the newest entry is the one this log produced.
        val (name, params) = firebaseEvents().last()
        assertEquals("round_saved", name)
        assertEquals(18, params!!.getInt("holes"))
        // The logger names only "FIREBASE", so the "OMT" service gets nothing.
        assertTrue(omt.sent.isEmpty())
    }

    @Test
    fun invalidEventIsDroppedAndOtherServicesStillGetTheirs() {
        AnalyticsHelper.analyticsServices.addAll(listOf(FirebaseAnalyticsService(context), omt))
        // The size before logging is taken because the shared list may already hold events.
        // Comparing sizes shows that nothing was added.
        val before = firebaseEvents().size
        // The Firebase validator refuses a name that starts with a digit; no service list sends to all.
        AnalyticsLogger(AnalyticsHelper, null).log(AnalyticEvent("1st_round", emptyMap()))
        assertEquals(before, firebaseEvents().size)
        assertEquals("1st_round", omt.sent.single().eventName)
    }

    @Test
    fun accessibilityStateBecomesUserProperties() {
        AnalyticsHelper.analyticsServices.add(FirebaseAnalyticsService(context))
        val logger = AnalyticsLogger(AnalyticsHelper, listOf("FIREBASE"))
        val before = firebaseEvents().size
        AccessibilityAnalyticsHelper.getAccessibilityEvents(context).forEach { logger.log(it) }
        // No event is logged for them; the settings are stored as user properties instead.
        assertEquals(before, firebaseEvents().size)
        // Each accessibility setting is stored under its own property key as a string, such as
        // "false" or a size letter.
        assertEquals("false", userProperties()["LargeTextEnabled"])
        assertEquals("M", userProperties()["LargeTextSize"])
        assertEquals("false", userProperties()["ReduceMotionEnabled"])
    }
}
