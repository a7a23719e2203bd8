/*
 * Writes a FIT byte array to a file in a named app directory, using the file name from
 * FitContentDiskBase, and execute reports success as a boolean.
 */
package com.garmin.android.apps.golf.service

import android.content.Context
import com.garmin.android.apps.golf.util.Glog
import com.garmin.glogger.Glogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class FitContentDiskWriter(
    private val context: Context,
    scorecardId: Long,
    favoriteId: Long,
    shotId: Long,
    private val fitContent: ByteArray,
    private val directoryName: String
) : FitContentDiskBase(scorecardId, favoriteId, shotId) {

    companion object {
        private const val TAG = "FitContentDiskWriter"
    }

    /**
     * Returns the result of write unchanged; the directory comes from getDir on the base class.
     */
    private fun process(context: Context, fileId: String, content: ByteArray, directoryName: String): Boolean {
        var fosresult: Boolean
        Glog.debug2(TAG, "Writing with scorecard ID - directory = $directoryName, filename = $fileId")
        val dir = getDir(context, directoryName)
        val fcFile = File(dir, fileId)
        fosresult = write(fcFile, content)
        if (!fosresult) {
            return false
        }

        return true
    }

    private fun write(file: File, content: ByteArray): Boolean {
        var os: BufferedOutputStream? = null
        val success: Boolean
        try {
            // The buffer size equals the content length, so the whole array fits in one buffer,
            // and flush pushes it to the file before closing.
            os = BufferedOutputStream(FileOutputStream(file), content.size)
            os.write(content)
            os.flush()
            success = true
            Glog.debug2(TAG, "Successfully saved [${file.absolutePath}]")
        } catch (e: IOException) {
            Glogger.getLogger("General").error(Glog.formatMessage(TAG, e.toString()))
            return false
        } finally {
            close(os)
        }

        return success
    }

    override fun execute(): Boolean {
        return process(context, filename, fitContent, directoryName)
    }
}
