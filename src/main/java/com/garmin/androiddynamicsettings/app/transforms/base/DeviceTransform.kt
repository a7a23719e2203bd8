package com.garmin.androiddynamicsettings.app.transforms.base

import android.content.Context

/**
 * Base device transform class
 */
abstract class DeviceTransform protected constructor(context: Context) : Transform(context)
