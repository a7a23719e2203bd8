package com.garmin.androiddynamicsettings.app.transforms.base

/**
 * Base badge transform class
 */
open class BadgeTransform protected constructor() : Transform(null!!)
