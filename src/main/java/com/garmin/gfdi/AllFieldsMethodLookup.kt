/*
 * Uses reflection to find the getAllFields method on the Smart message class. If the lookup throws
 * anything, it returns null instead.
 */
package com.garmin.gfdi

import com.garmin.proto.generated.GDISmartProto

internal object AllFieldsMethodLookup : () -> Any? {
    override fun invoke(): Any? {
        return try {
            GDISmartProto.Smart::class.java.getMethod("getAllFields")
        } catch (ignore: Throwable) {
            null
        }
    }
}
