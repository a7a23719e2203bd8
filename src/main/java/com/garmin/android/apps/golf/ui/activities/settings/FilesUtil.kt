package com.garmin.android.apps.golf.ui.activities.settings

import android.content.Context
import java.io.File

/**
 * Where the app keeps files it writes: the app's external files folder (the internal one when no
 * external storage is mounted) and the root folder of course data, the app's internal files
 * folder, under which the 3D courses are kept (course3d/{id}/holes, as Course3dFileManager reads
 * them).
 */
object FilesUtil {
    @JvmStatic
    fun getExternalDirectoryFile(context: Context): File =
        context.getExternalFilesDir(null) ?: context.filesDir

    @JvmStatic
    fun getRootCoursesFolder(context: Context): File = context.filesDir
}
