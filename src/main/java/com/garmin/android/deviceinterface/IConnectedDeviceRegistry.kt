package com.garmin.android.deviceinterface

import com.garmin.device.datatypes.capabilities.CapabilitiesRegistry

/**
 * Registry of the capabilities declared by connected devices
 */
public interface IConnectedDeviceRegistry : CapabilitiesRegistry
