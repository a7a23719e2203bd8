/*
 * A provider whose invoke always throws NullPointerException and never returns a value.
 */
package com.garmin.gfdi

internal object DefaultProtobufLoggerLogger : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
