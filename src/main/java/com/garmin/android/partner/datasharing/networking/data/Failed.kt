/*
 * Singleton failure outcome of an action request, printed simply as Failed.
 */
package com.garmin.android.partner.datasharing.networking.data

data object Failed : ActionRequest()
