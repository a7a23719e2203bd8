/*
 * Maps each device capability to a bit position and tests whether that bit is set in a capability
 * flag array, with eight positions per byte and the lowest bit first.
 */
package com.garmin.android.apps.golf.remoteservice

import kotlin.experimental.and

public enum class Capability constructor(public val `value`: Int) {
    GolfFitLink(1),
    Sync(3),
    DeviceInitiatesSync(4),
    HostInitiatedSyncRequests(5),
    Gncs(6),
    FindMyPhone(8),
    ConnectIqHttp(10),
    CourseDownload(17),
    GolfCourseDownload(19),
    WeatherConditions(26),
    WeatherAlerts(27),
    GpsEphemerisDownload(28),
    SwingSensor(30),
    TrueUp(33),
    InstantInput(34),
    CalendarEvents(49),
    WifiSetup(50),
    SmsNotifications(51),
    LocationUpdates(65),
    LteSupport(66),
    CurrentTimeRequest(71),
    Contacts(72),
    DeviceMessages(74),
    MultiLinkService(76),
    OauthRequest(77),
    GolfDoubleNineSupport(78),
    WindSupport(87),
    HTTPRawResourceRequest(88),
    Sync2(90),
    RealtimeSettings(92);

    public fun hasBitSet(flags: ByteArray?): Boolean {
        if (flags == null) {
            return false
        }

        // Example: value 17 gives byte 2 and mask 1 shl 1 = 0x02. A null array, or one too short
        // to hold that byte, reads as false.
        val byteArrayPos = value / 8
        val bitmask = (1 shl (value % 8)).toByte()
        val workingByte = if (flags.size <= byteArrayPos) {
            0x0
        } else {
            flags[byteArrayPos]
        }

        return workingByte.and(bitmask) == bitmask
    }
}
