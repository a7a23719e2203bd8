/*
 * Failed request state that keeps the previously loaded result, possibly null, together with the
 * exception that ended the request.
 */
package com.garmin.android.partner.datasharing.networking.data

data class Error<T>(
    private val oldResult: T?,
    val error: Exception
) : DataRequest<T>() {
    override val result: T?
        get() = oldResult

    override fun hashCode(): Int {
        // Multiplies the error hash by 31 and adds the old result's hash, or zero when it is null.
        return error.hashCode() * 31 + (oldResult?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Error(error=$error, oldResult=$oldResult)"
    }
}
