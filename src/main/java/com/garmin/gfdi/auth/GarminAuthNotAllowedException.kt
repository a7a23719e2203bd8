package com.garmin.gfdi.auth

import com.garmin.gfdi.GfdiException

/** The device asked for Garmin authentication on a connection that may not use it (an already bonded one). */
class GarminAuthNotAllowedException : GfdiException("Garmin authentication is not allowed on this connection", null as Throwable?)
