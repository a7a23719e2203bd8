/*
 * Exception for bytes that fail to parse, keeping the underlying cause.
 */
package com.garmin.android.ancs

class ANCSInvalidFormatException(message: String, throwable: Throwable?) :
    Exception(message, throwable)
