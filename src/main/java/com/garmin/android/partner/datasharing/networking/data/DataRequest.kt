/*
 * Base type for request states, each exposing a result of type T that may be null.
 */
package com.garmin.android.partner.datasharing.networking.data

abstract class DataRequest<T> {
    abstract val result: T?
}
