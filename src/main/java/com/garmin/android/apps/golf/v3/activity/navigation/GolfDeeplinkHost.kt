package com.garmin.android.apps.golf.v3.activity.navigation

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R

/**
 * Hosts of the app's own deep links that open the activity feed ("activity_route"); [url] is
 * "<the app's scheme>://<host>", the scheme read from R.string.scheme as the details screen's
 * deep links read it.
 *
 * placeholder: no file states the host names; each is its constant's name in lower case.
 */
enum class GolfDeeplinkHost(private val host: String) {
    IRG("irg"),
    DEVICE_MANAGEMENT("device_management"),
    NOTIFICATION("notification"),
    CHALLENGE("challenge"),
    LINK_DEVICE("link_device"),
    DRIVING_RANGE_STATISTICS("driving_range_statistics"),
    MY_TRAINING_GROUPS("my_training_groups"),
    CREATE_TRAINING_GROUP("create_training_group"),
    LINK_TRAINING_LOCATION("link_training_location");

    val url: String
        get() = "${GarminGolfApplication.getAppContext().getString(R.string.scheme)}://$host"
}

// Argument names of the activity feed's deep links (the path segments in braces).
// placeholder: no file states them; each is its constant's name in lower case.
const val BRAND_ID = "brand_id"
const val GOLF_ID = "golf_id"
const val EVENT_NAME = "event_name"
const val DEVICE_SERIAL_NUMBER = "device_serial_number"
const val NOTIFICATION_ID = "notification_id"
const val NOTIFICATION_TYPE = "notification_type"
const val CHALLENGE_ID = "challenge_id"
const val CHALLENGE_TYPE = "challenge_type"
