package com.garmin.device.pairing.initializer

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface PairingDataDelegate
