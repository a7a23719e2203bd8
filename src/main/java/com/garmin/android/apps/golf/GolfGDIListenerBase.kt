package com.garmin.android.apps.golf

import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.glogger.Glogger

/**
 * The Application's listener for the GDI service connection, handed to GolfGDIProxy.create; the
 * proxy calls it once, when the remote GDI service is bound.
 */
open class GolfGDIListenerBase : GolfGDIProxy.GdiServiceConnectListener {
    override fun onGdiServiceConnected() {
        Glogger.getLogger("GDeviceServices").debug("onGdiServiceConnected()")
    }
}
