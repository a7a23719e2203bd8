package com.garmin.androiddynamicsettings.app.transforms.base

/**
 * Base device transform class
 */
abstract class DeviceTransform protected constructor() : Transform(null!!)
