/*
 * Uses reflection to find the ExtensionRegistry field that maps extensions by name. It tries
 * immutableExtensionsByName first and then extensionsByName, making whichever field it finds
 * accessible. It returns null when neither lookup succeeds.
 */
package com.garmin.gfdi

import com.google.protobuf.ExtensionRegistry

internal object ExtensionsByNameFieldLookup : () -> Any? {
    override fun invoke(): Any? {
        return try {
            ExtensionRegistry::class.java.getDeclaredField("immutableExtensionsByName").apply { isAccessible = true }
        } catch (ignore: Throwable) {
            try {
                ExtensionRegistry::class.java.getDeclaredField("extensionsByName").apply { isAccessible = true }
            } catch (ignore: Throwable) {
                null
            }
        }
    }
}
