/*
 * Exception subclass that wraps an optional message and an optional cause.
 */
package com.garmin.android.gncs.mms

class GNCSMediaException(message: String?,
                         exception: Throwable?) : Exception(message, exception)
