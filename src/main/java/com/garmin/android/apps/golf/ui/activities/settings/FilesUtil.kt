package com.garmin.android.apps.golf.ui.activities.settings

import android.content.Context
import java.io.File

/**
 * Where the app keeps files it writes: the app's external files folder (the internal one when no
 * external storage is mounted) and, under internal storage, the root folder of course data.
 */
object FilesUtil {
    @JvmStatic
    fun getExternalDirectoryFile(context: Context): File =
        context.getExternalFilesDir(null) ?: context.filesDir

    @JvmStatic
    fun getRootCoursesFolder(context: Context): File = File(context.filesDir, "courses")
}
