/*
 * Accepts only DeviceDTO instances and rejects null and any other type.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import com.garmin.device.pairing.devices.DeviceDTO

internal val LiveScoringDeviceFilter: (Any?) -> Boolean = { it is DeviceDTO }
