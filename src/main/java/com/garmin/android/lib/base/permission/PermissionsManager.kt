/*
 * Holds a zero DEFAULT_VALUE constant and two private function objects, one for Bluetooth and one
 * for location, each bound to a PermissionsManager instance. Calling either one reads the
 * receiver's class and then throws NullPointerException.
 */
package com.garmin.android.lib.base.permission

/**
 * Single app-level Class which is used to manage app permission.
 */
class PermissionsManager {
    companion object {
        const val DEFAULT_VALUE = 0

        init {
            // Resolves the simple name of the enclosing class
            val simpleName = Companion::class.simpleName
            if (simpleName == "Companion" || simpleName == null) {
                Companion::class.java.enclosingClass.simpleName
            }
        }
    }

    /**
     * Implements () -> Unit, so an instance can be passed wherever a no-argument callback is
     * expected.
     */
    private class BluetoothRequestAgainFunction(private val receiver: PermissionsManager) : () -> Unit {
        override fun invoke() {
            receiver.apply {
                javaClass
            }
            throw NullPointerException()
        }
    }

    private class LocationRequestAgainFunction(private val receiver: PermissionsManager) : () -> Unit {
        override fun invoke() {
            receiver.apply {
                javaClass
            }
            throw NullPointerException()
        }
    }
}
