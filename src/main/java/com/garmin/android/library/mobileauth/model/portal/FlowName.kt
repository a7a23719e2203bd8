package com.garmin.android.library.mobileauth.model.portal

/**
 * The portal flow a page message belongs to; a name not listed reads as null.
 */
enum class FlowName {
    CHANGE_PASSWORD
}
