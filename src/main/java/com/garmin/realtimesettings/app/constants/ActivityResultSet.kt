package com.garmin.realtimesettings.app.constants

object ActivityResultSet {
    // For starting activity for result
    @JvmField
    var requestCode: Int = 1000
}
