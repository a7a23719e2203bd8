/*
 * Adapts an SLF4J logger to the Logger interface and forwards each message at the matching level.
 */
package com.garmin.util.common

class AndroidLogger : Logger {
    private val delegate: org.slf4j.Logger

    constructor(tag: String, logger: org.slf4j.Logger) {
        this.delegate = logger
    }

    fun info(message: String) {
        delegate.info(message)
    }

    fun warn(message: String, throwable: Exception?) {
        // A null throwable picks the message-only SLF4J overload, so no null is passed as the
        // exception argument.
        if (throwable != null) {
            delegate.warn(message, throwable)
        } else {
            delegate.warn(message)
        }
    }

    fun debug(message: String) {
        delegate.debug(message)
    }

    fun error(message: String, throwable: Throwable?) {
        if (throwable != null) {
            delegate.error(message, throwable)
        } else {
            delegate.error(message)
        }
    }

}
