/*
 * Declares an empty internal abstract type with no members or constructor parameters.
 */
package com.garmin.android.partner.datasharing.networking.data

abstract class ActionRequest
