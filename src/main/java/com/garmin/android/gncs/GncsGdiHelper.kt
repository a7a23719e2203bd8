package com.garmin.android.gncs

import android.content.Context
import com.garmin.android.music.MusicDataHandler
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiDataHandler

/**
 * The data handlers that a device with the GNCS capability gets: smart notifications and music
 * control (each handler names the configuration flags it needs). Written from its caller.
 */
object GncsGdiHelper {

    @JvmStatic
    fun createHandlers(context: Context, deviceInfo: DeviceInfo): List<GfdiDataHandler> =
        listOf(
            SmartNotificationsDataHandler(context.applicationContext, deviceInfo),
            MusicDataHandler(deviceInfo),
        )
}
