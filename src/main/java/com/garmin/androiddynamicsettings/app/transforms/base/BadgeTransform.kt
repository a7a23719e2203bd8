package com.garmin.androiddynamicsettings.app.transforms.base

import android.content.Context

/**
 * Base badge transform class
 */
open class BadgeTransform protected constructor(context: Context) : Transform(context)
