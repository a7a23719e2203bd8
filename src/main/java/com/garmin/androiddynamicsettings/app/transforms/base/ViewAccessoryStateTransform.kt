package com.garmin.androiddynamicsettings.app.transforms.base

import android.content.Context

/**
 * These transforms can update the state of their accessories
 */
abstract class ViewAccessoryStateTransform protected constructor(context: Context) : Transform(context) {
    /**
     * Subclasses decide how their accessory state is refreshed. No arguments are passed.
     */
    abstract fun updateAccessoryState()
}
