package com.garmin.androiddynamicsettings.app.transforms.base

/**
 * These transforms can update the state of their accessories
 */
abstract class ViewAccessoryStateTransform protected constructor() : Transform(null!!) {
    /**
     * Subclasses decide how their accessory state is refreshed. No arguments are passed.
     */
    abstract fun updateAccessoryState()
}
