/*
 * Reports text accessibility settings, font scale and font weight adjustment, from the app's
 * current configuration and tells observers when they change. On creation it records both values
 * and registers for configuration-change broadcasts. Each broadcast compares fresh readings with
 * the recorded ones and notifies every observer only on a difference.
 */
package com.garmin.android.lib.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.garmin.android.lib.base.BaseContext
import com.garmin.android.lib.base.system.Logger

/**
 *  Platform specific version of AccessibilitySettingsBroadcasterIntf that reads the font settings from the configuration
 */
class AccessibilityUtilities : AccessibilitySettingsBroadcasterIntf() {
    private val observers = mutableSetOf<AccessibilitySettingsObserverIntf>()
    /**
     * These snapshots are read once at construction and are the baseline that later broadcasts
     * compare against.
     */
    private var fontScale = getFontScale()
    private var fontWeightAdjustment = getFontWeightAdjustment()

    init {
        // Without an app context no receiver is registered, so observers are never notified.
        BaseContext.appContext?.let { context ->
            val filter = IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Configuration changes also fire for things like rotation, so observers are
                    // called only when a text setting actually moved.
                    if (getFontScale() != fontScale || getFontWeightAdjustment() != fontWeightAdjustment) {
                        Logger.logVerbose("AccessibilityUtilities", "Accessibility text settings changed")
                        fontScale = getFontScale()
                        fontWeightAdjustment = getFontWeightAdjustment()
                        for (observer in observers) {
                            observer.accessibilitySettingsChanged()
                        }
                    }
                }
            }
            context.registerReceiver(receiver, filter)
        }
    }

    override fun addAccessibilitySettingsObserver(handler: AccessibilitySettingsObserverIntf) {
        observers.add(handler)
    }

    override fun removeAccessibilitySettingsObserver(handler: AccessibilitySettingsObserverIntf) {
        observers.remove(handler)
    }

    /**
     * Reads the scale live, so 12 points at scale 1.3 gives 15.6.
     */
    override fun adjustFontPointSize(pointSize: Float) : Float = pointSize * getFontScale()

    companion object {
        // Falls back to 1.0, no scaling, when no context or configuration is available.
        fun getFontScale() : Float = BaseContext.appContext?.resources?.configuration?.fontScale ?: 1.0f

        fun getFontWeightAdjustment() : Int {
            // The weight adjustment field exists only from API 31, and Int.MAX_VALUE means it is
            // undefined, so both cases report 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BaseContext.appContext?.resources?.configuration?.fontWeightAdjustment?.let {
                    if (it != Int.MAX_VALUE) return it
                }
            }
            return 0
        }

        // Reading this before it is assigned throws, so it must be set before first use.
        @Volatile
        @JvmStatic
        lateinit var instance : AccessibilityUtilities
    }
}
