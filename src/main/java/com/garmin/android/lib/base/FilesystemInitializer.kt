/*
 * Runs at startup to work out the app's cache, temp, resource, data and documents directories and
 * register them with FileSystem, creating the documents directory if needed. Most of the paths end
 * with a separator.
 */
package com.garmin.android.lib.base

import android.content.Context
import androidx.startup.Initializer
import java.io.File

public class FilesystemInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val applicationContext = context.applicationContext
        val cacheDir = applicationContext.cacheDir.absolutePath + File.separator
        // External storage that is missing or throws leaves null, so Documents falls back to
        // internal filesDir; a failed mkdirs is printed and startup continues.
        val externalFilesDir = try {
            applicationContext.getExternalFilesDir(null)
        } catch (ex: Exception) {
            null
        }
        val documentsDir = (externalFilesDir ?: applicationContext.filesDir)
            .resolve("Documents").absolutePath + File.separator
        try {
            File(documentsDir).mkdirs()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        FileSystem.setAppNeutralResourcePath(applicationContext.filesDir.resolve("Resources").absolutePath + File.separator)
        FileSystem.setAppCachePath(cacheDir)
        // Cache and temp share the same directory.
        FileSystem.setAppTempPath(cacheDir)

        // The data path is the directory that would hold database.sqlite, and unlike the other
        // paths it has no trailing separator.
        val appDataDir = applicationContext.getDatabasePath("database.sqlite").parent!!
        FileSystem.setAppDataPath(appDataDir)
        FileSystem.setUserDocumentsPath(documentsDir)
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> = listOf()
}
