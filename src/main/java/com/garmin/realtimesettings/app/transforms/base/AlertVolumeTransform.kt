package com.garmin.realtimesettings.app.transforms.base

/**
 * Subclasses define how the alert volume is raised and lowered.
 */
internal abstract class AlertVolumeTransform protected constructor() : ViewAccessoryStateTransform() {

	abstract fun raiseVolume()
	abstract fun lowerVolume()
}
