/*
 * Creates AndroidLogger instances with a CMC# prefix, so the name Portal becomes CMC#Portal.
 */
package com.garmin.auth.cmc.util

import com.garmin.util.common.AndroidLogger
import com.garmin.util.common.AndroidLoggerFactory

object CMCPortalLogger {
    @JvmStatic
    fun createLogger(name: String): AndroidLogger {
        val result = AndroidLoggerFactory.createLogger("CMC#" + name)
        return result
    }
}
