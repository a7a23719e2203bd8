/*
 * Starting request state that never holds a result.
 */
package com.garmin.android.partner.datasharing.networking.data

class InitialLoad<T> : DataRequest<T>() {
    override val result: T? = null

    override fun equals(other: Any?): Boolean {
        // Any two instances are equal whatever their T, because only the runtime class is
        // compared.
        return other?.javaClass == InitialLoad::class.java
    }

    override fun hashCode(): Int {
        return InitialLoad::class.java.hashCode()
    }
}
