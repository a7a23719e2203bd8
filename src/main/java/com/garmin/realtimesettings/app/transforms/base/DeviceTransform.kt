package com.garmin.realtimesettings.app.transforms.base

/**
 * Base class for data transforms that provide custom data for a device view item.
 */
abstract class DeviceTransform(context: android.content.Context) : Transform(context) {


	/**
	 * Gets custom data for the view item.
	 *
	 * @return TransformCustomDataObject with custom data that can be used to create the view item
	 */
	abstract fun getCustomData(): TransformCustomDataObject?
}
