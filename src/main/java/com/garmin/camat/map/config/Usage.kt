/*
 * Chooses the map usage mode. When the override setting is enabled, a stored ordinal is used.
 * Otherwise the map_usage_mode string resource is matched against each mode's resource string, and
 * OUTDOOR is the fallback.
 */
package com.garmin.camat.map.config

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.garmin.android.apps.golf.R
import com.garmin.android.lib.base.BaseContext
import com.garmin.android.lib.base.Settings
import com.garmin.android.lib.base.system.Logger
import java.util.Locale

@Keep
object Usage {
    /**
     * lazy keeps the first result, so later changes to settings or resources do not change
     * usageMode. Calling computeUsageMode directly recomputes it each time.
     */
    val usageMode: UsageMode by lazy { computeUsageMode() }
    fun computeUsageMode(): UsageMode {
        var usageMode: UsageMode = UsageMode.OUTDOOR
        val resources = getContext().resources
        if (Settings.getSettingsValue("setting_key_enable_usage_mode_override", false)) {
            // The stored integer is an index into UsageMode.entries; for example, 0 selects the
            // first declared mode. When the setting is absent, OUTDOOR's ordinal is used.
            usageMode = UsageMode.entries[Settings.getSettingsValue("setting_key_usage_mode", UsageMode.OUTDOOR.ordinal)]
        } else {
            // Only the configured value is lowercased, so "Golf" becomes "golf" and matches only
            // if map_usage_mode_golf is itself lowercase.
            val usageString = resources.getString(R.string.map_usage_mode).lowercase(Locale.ROOT)
            if (usageString == resources.getString(R.string.map_usage_mode_auto)) {
                usageMode = UsageMode.AUTO
            } else if (usageString == resources.getString(R.string.map_usage_mode_outdoor)) {
                usageMode = UsageMode.OUTDOOR
            } else if (usageString == resources.getString(R.string.map_usage_mode_golf)) {
                usageMode = UsageMode.GOLF
            } else if (usageString == resources.getString(R.string.map_usage_mode_aviation)) {
                usageMode = UsageMode.AVIATION
            } else if (usageString == resources.getString(R.string.map_usage_mode_hunting)) {
                usageMode = UsageMode.HUNTING
            } else {
                // An unrecognised string logs a warning and returns OUTDOOR at once.
                Logger.logMessage(
                    Logger.toInternalLevel(Log.WARN),
                    null,
                    "Usage",
                    "Unknown map usage mode, defaulting to Outdoor"
                )
                return UsageMode.OUTDOOR
            }
        }
        return usageMode
    }

    private fun getContext(): Context = BaseContext.appContext
}
