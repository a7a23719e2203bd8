package com.garmin.android.apps.golf.golfsimulator.repository

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.trace
import java.io.File

/**
 * Directory and file operations under the app's files directory,
 * including the saved game directory.
 */
open class GolfSimFileManager() {

    open val context = GarminGolfApplication.appContext

    private val saveDirName = "saved_game"

    companion object {

        /**
         * Deletes a directory and all of its contents.
         *
         * @param dir The directory to be deleted.
         *
         * @return true if the directory was deleted or is not an existing directory; false otherwise.
         */
        fun deleteDirectory(dir: File): Boolean {
            var result = true
            // A missing path or a plain file is left alone and counts as success.
            if (dir.exists() && dir.isDirectory) {
                try {
                    // deleteRecursively can return false after a partial delete. The trace in
                    // finally is logged even if it throws.
                    result = dir.deleteRecursively()
                } finally {
                    trace("GolfSimFileManager", "DELETED files in " + dir)
                }
            }
            return result
        }
    }

    /**
     * Every construction makes sure the saved_game directory exists.
     */
    init {
        createDirectory(saveDirectoryPath)
    }

    /**
     * For example, a files dir of <filesDir> gives <filesDir>/saved_game.
     */
    val saveDirectoryPath
        get() = getFilesDirPath() + File.separator + saveDirName

    fun getFilesDirPath(): String = context.filesDir.absolutePath

    fun createDirectory(dir: String) {
        val savedDir = File(dir)
        if (!savedDir.exists() || !savedDir.isDirectory) {
            try{
                savedDir.mkdirs()
            }finally{
                trace("GolfSimFileManager", "CREATED $savedDir")
            }
        }
    }

    /**
     * Copies sourceDir into targetDir and then, if the copy succeeded, deletes sourceDir.
     *
     * @param sourceDir The existing directory to be moved to targetDir.
     * @param targetDir The new directory.
     *
     * @return true if the copy succeeded; false otherwise.
     */
    fun moveDirectory(sourceDir: File, targetDir: File): Boolean {
        debug("GolfSimFileManager", "sourceDir: ${sourceDir.absolutePath}, targetDir: ${targetDir.absolutePath}")
        var result = true
        try {
            if (sourceDir.exists() && sourceDir.isDirectory) {
                // overwrite = true replaces existing target files. The first copy error sets
                // result to false and stops the copy.
                sourceDir.copyRecursively(
                    target = targetDir,
                    overwrite = true,
                    onError = { _, e ->
                        result = false
                        OnErrorAction.TERMINATE
                    }
                )
                if (result) {
                    deleteDirectory(sourceDir)
                }
            } else {
                // A missing or non-directory source copies nothing and returns false.
                result = false
            }
        } catch (e: Exception) {
            // Any exception during copy or delete is logged and reported as false.
            error("GolfSimFileManager", e.message)
            result = false
        }
        return result
    }
}
