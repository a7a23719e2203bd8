/*
 * Delivers events to Firebase Analytics, split by name. A name matching an accessibility event is
 * not logged; instead it writes a user property reflecting one current device setting. Every other
 * event is logged with its parameters packed into a Bundle. Events arrive here after
 * FirebaseEventValidator passes them.
 */
package com.garmin.analytics.firebase

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.AnalyticsParameter
import com.garmin.analytics.AnalyticsService
import com.garmin.analytics.EventValidator
import com.garmin.analytics.firebase.eventValidators.FirebaseEventValidator
import com.garmin.util.analytics.analytics_accessibility.AccessibilityAnalyticsHelper
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseAnalyticsService(private val context: Context) : AnalyticsService {
    /**
     * Nothing is created until a non-accessibility event is logged; with PUBLICATION, concurrent
     * first calls may each run getInstance, but all keep the first stored value.
     */
    private val analytics: FirebaseAnalytics by lazy(LazyThreadSafetyMode.PUBLICATION) {
        FirebaseAnalytics.getInstance(context.applicationContext)
    }
    override val id: String = "FIREBASE"
    override val validators: List<EventValidator> = listOf(
        FirebaseEventValidator()
    )

    override fun sendEvent(event: AnalyticEvent) {
        // A matching name takes the property branch and skips logEvent entirely.
        val accessibilityEventNames = AccessibilityAnalyticsHelper.AccessibilityEvent.values().map { it.eventName }
        if (accessibilityEventNames.contains(event.eventName)) {
            AccessibilityAnalyticsHelper.AccessibilityEvent.values().find {
                it.eventName == event.eventName
            }?.let { accessibilityEvent ->
                // Events come in pairs; both events of a pair store the current state of one setting
                when (accessibilityEvent.ordinal) {
                    // The branch depends on each constant's declaration position, so reordering
                    // AccessibilityEvent changes which property is written; for example, position
                    // 3 writes VoiceOverEnabled. Positions past 9 write nothing.
                    0, 1 -> {
                        val fontScale = context.resources.configuration.fontScale
                        val category = AccessibilityAnalyticsHelper.FontScaleCategory.fromFontScale(fontScale)
                        // Only a scale above 1.0 counts as enabled: 1.15 gives true, while 1.0
                        // gives false.
                        FirebaseAnalytics.getInstance(context)
                            .setUserProperty("LargeTextEnabled", (fontScale > 1.0f).toString())
                        FirebaseAnalytics.getInstance(context).setUserProperty("LargeTextSize", category.label)
                    }
                    2, 3 -> {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                        // False if the manager is missing or disabled; otherwise true when any
                        // enabled service gives spoken feedback.
                        val voiceOverEnabled = manager != null && manager.isEnabled &&
                            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
                        firebaseAnalytics.setUserProperty("VoiceOverEnabled", voiceOverEnabled.toString())
                    }
                    4, 5 -> {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        // The high text contrast flag is only reachable through reflection
                        val result = runCatching {
                            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.let { manager ->
                                manager.javaClass.getMethod("isHighTextContrastEnabled").invoke(manager) as? Boolean
                            }
                        }
                        // A missing method or a failed call is printed here. That case, a null
                        // manager and a non-Boolean result all write false.
                        result.exceptionOrNull()?.printStackTrace()
                        firebaseAnalytics.setUserProperty(
                            "HighContrastEnabled",
                            (result.getOrNull() ?: false).toString()
                        )
                    }
                    // && short-circuits, so fontWeightAdjustment is read only on API level S or
                    // later.
                    6, 7 -> {
                        FirebaseAnalytics.getInstance(context).setUserProperty(
                            "BoldTextEnabled",
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                context.resources.configuration.fontWeightAdjustment > 0).toString()
                        )
                    }
                    8, 9 -> {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        // Keeps 1.0 when the setting is unreadable, so ReduceMotionEnabled then
                        // reports false.
                        var animatorDurationScale = 1.0f
                        try {
                            animatorDurationScale = Settings.Global.getFloat(
                                context.contentResolver,
                                Settings.Global.ANIMATOR_DURATION_SCALE
                            )
                        } catch (e: Exception) {
                            // Setting unavailable: keep the default scale
                        }
                        // Only an exact 0.0 counts; for example, a scale of 0.5 still reports
                        // false.
                        firebaseAnalytics.setUserProperty(
                            "ReduceMotionEnabled",
                            (animatorDurationScale == 0.0f).toString()
                        )
                    }
                    else -> {}
                }
            }
        } else {
            // An unsupported parameter type throws before logEvent runs, so the event is not
            // logged. Through AnalyticsLogger, that exception becomes a warning.
            analytics.logEvent(
                event.eventName,
                event.parameters.asFirebaseBundle()
            )
        }
    }

    /**
     * A repeated key overwrites the earlier value in the Bundle. Float, Short and other types are
     * rejected rather than converted; for example, 1.5f throws.
     */
    private fun List<AnalyticsParameter>.asFirebaseBundle() = Bundle().apply {
        forEach { parameter ->
            when (val value = parameter.value) {
                is String -> putString(parameter.key, value)
                is Int -> putInt(parameter.key, value)
                is Long -> putLong(parameter.key, value)
                is Double -> putDouble(parameter.key, value)
                is Boolean -> putBoolean(parameter.key, value)
                else -> throw IllegalStateException("Unsupported parameter type: ${value::class}")
            }
        }
    }
}
