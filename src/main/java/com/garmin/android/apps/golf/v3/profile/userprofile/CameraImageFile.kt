package com.garmin.android.apps.golf.v3.profile.userprofile

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The file the camera writes a new profile picture to. It is named as the app's other profile
 * pictures are ("ProfilePic-07-09.jpg" at 14:07:09), in the cache folder, which the app's
 * FileProvider (file_provider_paths) shares with the camera.
 */
fun cameraImageFile(context: Context): File {
    val timeFormat = SimpleDateFormat("-mm-ss", Locale.ROOT)
    return File(context.cacheDir, "ProfilePic-" + timeFormat.format(Date()) + ".jpg")
}
