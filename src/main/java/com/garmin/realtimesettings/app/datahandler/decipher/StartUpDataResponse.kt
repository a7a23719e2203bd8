package com.garmin.realtimesettings.app.datahandler.decipher

/**
 * Startup details response from device
 */
data class StartUpDataResponse(
    val communicationType: String,
    val languagePartNumber: String?,
    val iconSet: ArrayList<String>?
)
