/*
 * A Guava Function that ignores its input and always throws a TimeoutException.
 */
package com.garmin.device.nfc

import com.google.common.base.Function
import java.util.concurrent.TimeoutException

internal object RequestCapabilitiesTimeoutMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        throw TimeoutException("the device did not respond within 5000 milliseconds")
    }
}
