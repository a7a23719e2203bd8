package com.garmin.realtimesettings.app.transforms.base

/**
 * The defaults throw NullPointerException, so any subclass that is asked must override isSupported
 * and loadValue.
 */
open class FeatureSetupTransform(context: android.content.Context) : Transform(context) {
	/**
	 * Used by feature setup transforms.
	 *
	 * @return Boolean representing if it is supported or not.
	 */
	open fun isSupported(): Boolean? = throw NullPointerException()

	/**
	 * Used by feature setup transforms.
	 *
	 * @return Value according to feature setup view/viewgroup that should be displayed
	 */
	open suspend fun loadValue(): Int = throw NullPointerException()

}
