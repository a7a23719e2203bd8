/*
 * Singleton ActionRequest that signals success with no result value attached.
 */
package com.garmin.android.partner.datasharing.networking.data

data object Succeeded : ActionRequest()
