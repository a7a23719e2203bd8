/*
 * A Guava Function that ignores its input and always returns null.
 */
package com.garmin.device.nfc

import com.google.common.base.Function

internal object VerifyLockStatusTimeoutMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return null
    }
}
