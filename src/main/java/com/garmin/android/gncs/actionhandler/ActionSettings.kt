/*
 * Holds per-app notification action preferences: a non-null package with its own entry in the
 * mutable map gets that entry, and any other package, or a null one, gets the Default instance
 * stored under "default".
 */
package com.garmin.android.gncs.actionhandler

interface ActionSettings {
    val addDismissAppAction: Boolean
    val addBlockAppAction: Boolean
    val useSimpleActions: Boolean
    val preferWearableActions: Boolean
    val forceSilentWhenDoNotDisturb: Boolean
    val onlyUseWearableActions: Boolean

    data class Default(
        override val addDismissAppAction: Boolean = true,
        override val addBlockAppAction: Boolean = true,
        override val preferWearableActions: Boolean = true,
        override val onlyUseWearableActions: Boolean = false,
        override val useSimpleActions: Boolean = false,
        override val forceSilentWhenDoNotDisturb: Boolean = false,
    ) : ActionSettings

    companion object {
        val settingsByName = mutableMapOf<String, ActionSettings>(
            "default" to ActionSettings.Default()
        )
        /**
         * Read once when the companion is initialized, so later replacing the "default" entry does
         * not change this fallback.
         */
        val defaultSettings = settingsByName["default"]!!

        @JvmStatic
        fun settingsFor(appPackage: String?): ActionSettings =
            appPackage?.let { settingsByName[it] } ?: defaultSettings
    }

}
