/*
 * Decides whether a BLE scan should be run for an optional device, based on the device's bond
 * state and type, the runtime permissions the current API level requires, and the system location
 * setting. shouldScan records its name in currentOperation, then checks permissions for reading
 * bond state and for scanning through hasPermissionsFor. That method picks the permission set for
 * the running SDK level from a table, and checkPermissions tests each entry in turn. Each missing
 * grant is logged with currentOperation and the API level as a prefix.
 */
package com.garmin.device.ble.scan

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import org.slf4j.Logger

class ScannerCompat(private val ctx: Context, private val device: BluetoothDevice?, private val logger: Logger?) {
    private var currentOperation: String? = null

    companion object {
        private const val LOCATION_COARSE_OR_FINE = "LOCATION_COARSE_OR_FINE"

        /**
         * Key is the SDK level; the first array is needed to read bond state and type, the second
         * to scan. LOCATION_COARSE_OR_FINE is not a platform permission: it is met when either
         * location permission is granted and location is on.
         */
        private val permissionsByApiLevel = hashMapOf(
            21 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN)),
            22 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN)),
            23 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN, LOCATION_COARSE_OR_FINE)),
            24 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN, LOCATION_COARSE_OR_FINE)),
            25 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN, LOCATION_COARSE_OR_FINE)),
            26 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN, LOCATION_COARSE_OR_FINE)),
            27 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN, LOCATION_COARSE_OR_FINE)),
            28 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN, LOCATION_COARSE_OR_FINE)),
            29 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN, ACCESS_FINE_LOCATION)),
            30 to Pair(arrayOf(BLUETOOTH),         arrayOf(BLUETOOTH_ADMIN, ACCESS_FINE_LOCATION)),
            31 to Pair(arrayOf(BLUETOOTH_CONNECT), arrayOf(BLUETOOTH_SCAN)),
        )

        enum class PermissionCheckAction {
            GET_BOND_STATE,
            SCAN;
        }
    }

    @SuppressLint("MissingPermission") // The method checks the permission
    fun shouldScan(): Boolean {
        // Only used as the prefix in logWarning messages.
        currentOperation = "shouldScan"

        // exceptions for bondstate and type require permission BLUETOOTH_CONNECT in api31, or BLUETOOTH in earlier versions
        // without it the device is treated as unknown
        val currentDevice = device?.takeIf { hasPermissionsFor(PermissionCheckAction.GET_BOND_STATE) }
        if (currentDevice != null) {
            // do not scan for bonded devices
            if (BluetoothDevice.BOND_BONDED == currentDevice.bondState) {
                return false
            }
        }

        // When the device is readable and not bonded, a scan happens only if its type is still
        // DEVICE_TYPE_UNKNOWN.
        if (!hasPermissionsFor(PermissionCheckAction.SCAN)) {
            return false
        }

        // only scan when the device type is not yet known
        return ((currentDevice == null)
                || (BluetoothDevice.DEVICE_TYPE_UNKNOWN == currentDevice.type))
    }

    private fun hasPermissionsFor(action: PermissionCheckAction): Boolean {
        // Levels above the table's highest key use that key's entry. Example: SDK 34 gives min(34,
        // 31) = 31, so BLUETOOTH_CONNECT is checked for bond state and BLUETOOTH_SCAN for
        // scanning.
        val (connectPermissions: Array<String>, scanPermissions: Array<String>) = permissionsByApiLevel[minOf(Build.VERSION.SDK_INT, permissionsByApiLevel.keys.maxOrNull() ?: 0)]
            ?: permissionsByApiLevel.entries.first().value // e.g. if API level is less than 21, pick 21 for best effort
        return when (action) {
            PermissionCheckAction.GET_BOND_STATE -> checkPermissions(action, connectPermissions)
            PermissionCheckAction.SCAN           -> checkPermissions(action, scanPermissions)
        }
    }

    private fun checkPermissions(action: PermissionCheckAction, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            val granted = when (permission) {
                // Either location grant is enough, but location mode must also be on. With neither
                // grant, the result is false without checking the setting.
                LOCATION_COARSE_OR_FINE -> if (
                    ContextCompat.checkSelfPermission(ctx, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ctx, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
                    isLocationEnabled()
                } else {
                    logWarning("not granted, at least one of [$ACCESS_COARSE_LOCATION], [$ACCESS_FINE_LOCATION]")
                    false
                }
                // This branch returns from checkPermissions directly, so no entry after it is
                // checked; in the table it only ever appears last.
                ACCESS_FINE_LOCATION -> {
                    return if (ContextCompat.checkSelfPermission(ctx, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        isLocationEnabled()
                    } else {
                        logWarning("not granted [$permission] to perform $action")
                        false
                    }
                }
                else -> (ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED).also {
                    if (!it) logWarning("not granted [$permission] to perform $action")
                }
            }
            // Stops at the first missing permission, so only that one is logged.
            if (!granted) return false
        }
        return true
    }

    @SuppressLint("scope")
    private fun isLocationEnabled(): Boolean {
        var res = false
        try {
            // LOCATION_MODE 0 is LOCATION_MODE_OFF; any other mode counts as enabled.
            res = 0 != Settings.Secure.getInt(ctx.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (err: Settings.SettingNotFoundException) {
            // A missing setting leaves res false; the error goes to the logger, or to the stack
            // trace output when no logger was given.
            logger?.error("isLocationModeOn", err) ?: err.printStackTrace()
        }
        if (!res) logWarning("location not enabled")
        return res
    }

    private fun logWarning(msg: String) {
        // Does nothing when logger is null.
        logger?.warn("${currentOperation}: Android API ${Build.VERSION.SDK_INT}, $msg")
    }
}
