/*
 * Holds the service UUID under which DiscoveryScanner looks for four id bytes.
 */
package com.garmin.device.discovery.scan

import android.os.ParcelUuid

val serviceUuid: ParcelUuid = ParcelUuid.fromString("0000FE1F-0000-1000-8000-00805F9B34FB")
