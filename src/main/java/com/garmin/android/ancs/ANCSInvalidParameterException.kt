/*
 * Exception for a parsed request whose parameters are not acceptable.
 */
package com.garmin.android.ancs

class ANCSInvalidParameterException(message: String) :
    Exception(message)
