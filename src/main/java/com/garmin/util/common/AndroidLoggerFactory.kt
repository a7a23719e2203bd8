/*
 * Builds an AndroidLogger whose SLF4J delegate is looked up by the given tag.
 */
package com.garmin.util.common

import org.slf4j.LoggerFactory

object AndroidLoggerFactory {

    fun createLogger(tag: String): AndroidLogger {
        return AndroidLogger(tag, LoggerFactory.getLogger(tag))
    }
}
