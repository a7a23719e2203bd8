package com.garmin.auth.cmc.data.configuration

/**
 * The portal flow a [PortalConfiguration] opens; [path] follows the environment's base URL.
 * The paths are placeholders, not taken from any server.
 */
enum class PortalFlow(val path: String) {
    CREATE_CHILD_ACCOUNT("/portal/flow1"),
    COLLECT_DATE_OF_BIRTH("/portal/flow2")
}
