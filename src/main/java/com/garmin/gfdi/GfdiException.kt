/*
 * Exception type whose constructors are all internal. Code outside this module can catch it but
 * cannot construct it or call its constructors from a subclass.
 */
package com.garmin.gfdi

/**
 * A named exception used to wrap errors.
 */
@Suppress("SerialVersionUIDInSerializableClass")
open class GfdiException : Exception {

    internal constructor(message: String, cause: Exception?) : super(message, cause)

    internal constructor(message: String?, cause: Throwable?) : super(message, cause)

    internal constructor(message: String) : super(message)
}
