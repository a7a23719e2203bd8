package com.garmin.android.apps.golf.dune

import android.content.Context
import com.garmin.android.apps.golf.util.debug
import java.io.File
import java.io.FileOutputStream

/**
 * Extracts raw resources into the cache directory and hands out their file paths.
 */
object AtlasManager {

    /**
     * Gets a cached resource path, avoiding redundant file I/O
     */
    @JvmStatic
    fun getPathFromResourceId(context: Context, resourceId: Int, extension: String): String {
        // Use a deterministic filename based on the resource ID and extension
        val filename = "resource_" + resourceId + "_v760." + extension
        // Only a file with exactly this name is reused; changing the version suffix makes older
        // copies stale, and the cleanup below removes them.
        val outputFile = File(context.cacheDir, filename)
        // Clean up any old versions of this resource file
        val cacheFiles = context.cacheDir.listFiles()
        // Any cached file starting with this resource's prefix but not named exactly as above is
        // deleted, e.g. a copy with another suffix or extension.
        cacheFiles?.filter { it.name.startsWith("resource_$resourceId") && it.name != filename }?.forEach { oldFile ->
            debug("AtlasManager", "getPathFromResourceId: Deleting old resource file: ${oldFile.name}")
            oldFile.delete()
        }
        // An existing file is returned as is, so the raw resource is copied at most once per cache
        // lifetime.
        if (!outputFile.exists()) {
            debug("AtlasManager", "getPathFromResourceId: Extracting resource $resourceId to cache as $filename")
            val tempFile = File(context.cacheDir, "$filename.tmp")
            context.resources.openRawResource(resourceId).use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            if (!tempFile.renameTo(outputFile)) {
                tempFile.delete()
            }
        }
        return outputFile.absolutePath
    }
}
