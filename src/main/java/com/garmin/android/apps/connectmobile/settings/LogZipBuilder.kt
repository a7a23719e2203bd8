/*
 * Gathers diagnostics into one timestamped zip. build empties the target directory, then fills a
 * ZipBuilder in a fixed order: an HTML diagnostic report, the cache log tree, plain or
 * decompressed log files from internal and external storage, and a text digest of recent sync
 * audits. Entries that share a path are renamed by ZipBuilder rather than failing. The file is
 * returned only after the use block closes it, which completes the archive.
 */
package com.garmin.android.apps.connectmobile.settings

import android.content.Context

import androidx.annotation.WorkerThread

import com.garmin.android.apps.connectmobile.settings.ZipBuilder.Companion.addPath
import com.garmin.android.apps.connectmobile.settings.ZipBuilder.Companion.writeEntry
import com.garmin.android.apps.golf.ui.activities.settings.DiagnosticReport
import com.garmin.android.apps.golf.ui.activities.settings.FilesUtil
import com.garmin.android.consent.Glog
import com.garmin.android.lib.connectdevicesync.DeviceSyncAuditDTO
import com.garmin.android.lib.connectdevicesync.SyncAuditContentProvider

import java.io.File
import java.io.FileInputStream
import java.util.zip.GZIPInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.io.FileUtils
import org.joda.time.DateTime

class LogZipBuilder {

    /**
     * [logDirectory] is the directory in which the zip file is created. Any existing contents are
     * deleted first. Defaults to "logs" in the external directory.
     */
    var logDirectory: File? = null

    /**
     * Runs all file and content-provider work on the IO dispatcher, so it may be called from any
     * coroutine.
     */
    @WorkerThread
    suspend fun build(context: Context): File = withContext(Dispatchers.IO) {
        val logDir = logDirectory ?: File(FilesUtil.getExternalDirectoryFile(context), "logs")

        // Ensure the log directory exists and is empty the first time
        try {
            // Removing the whole directory drops earlier archives; if this method is missing at
            // runtime, the error is logged and the old contents stay.
            FileUtils.deleteQuietly(logDir)
            Glog.debug(TAG2, "Successfully deleted any existing directory at ${logDir.canonicalPath}")
        } catch (x: NoSuchMethodError) {
            Glog.debug(TAG2, "Caught exception deleting quietly")
        }
        logDir.mkdirs()

        val dateTime = DateTime.now().toString("yyyyMMdd-HHmmss")
        val outputZip = File(logDir, "golf-$dateTime.zip")

        // Populate
        ZipBuilder(outputZip).use { z ->
            val diagnosticResults = DiagnosticReport(context).createReport()
            writeEntry(z, diagnosticResults.toByteArray(Charsets.UTF_8), "diagnostics.html")

            val internalLogs = File("${context.cacheDir}${File.separator}logs")
            if (internalLogs.exists()) {
                addPath(z, internalLogs, "logs")
            }

            // This tree shares the logs/ prefix with the cache logs, so a name present in both is
            // stored the second time under a suffixed name, for example logs/app-1.log.
            val daLogs = File(context.filesDir, "logs")
            if (daLogs.exists()) {
                addLogFilesToZip(z, daLogs, "logs")
            }

            // Only the external directory itself is checked; a missing golf_logs subfolder lists
            // as null and adds nothing.
            val publicLogs = FilesUtil.getExternalDirectoryFile(context)
            if (publicLogs.exists()) {
                addLogFilesToZip(z, File(publicLogs, "golf_logs"), "public-logs")
            }

            val contentProvider = SyncAuditContentProvider(context)
            @Suppress("UNCHECKED_CAST")
            val mostRecentAudits = contentProvider.retrieveMostRecent2() as ArrayList<DeviceSyncAuditDTO>?

            if (mostRecentAudits != null && mostRecentAudits.isNotEmpty()) {
                // Capacity guesses 1000 characters per audit, so 5 audits reserve 5000; the
                // builder grows past that if needed.
                val combinedAudit = StringBuilder(mostRecentAudits.size * 1000)
                mostRecentAudits.forEach { auual ->
                    combinedAudit.append(DateTime(auual.createdTimestamp).toString())
                        .append("\n")
                        .append(auual.appVersion)
                        .append("\n")
                        .append(auual.deviceInfo)
                        .append("\n")
                        .append(auual.auditText)
                        .append("\n\n")
                }
                val auditBytes = combinedAudit.toString().toByteArray()
                writeEntry(z, auditBytes, "sync-audits.txt")
            }
        }

        outputZip
    }

    companion object {
        private const val TAG2 = "LogZipBuilder"

        /**
         * Adds only the directory's top-level files: a .gz file is decompressed into a .log entry,
         * a .log file is copied as-is, and other files and subdirectories are skipped.
         */
        private fun addLogFilesToZip(z: ZipBuilder, daLogDirectory: File, prefixPath: String) {
            // Reuses the builder's scratch buffer, which works because entries are written one
            // after another.
            val buf = z.buffer.value
            val allFiles = daLogDirectory.listFiles()
            allFiles?.forEach { logFile ->
                if (logFile.extension == "gz") {
                    z.zipOutputStream.run {
                        FileInputStream(logFile).use { fis ->
                            val ins = GZIPInputStream(fis)
                            // nameWithoutExtension drops only the last suffix, so app.log.gz
                            // becomes prefix/app.log.log.
                            val uniqueFile = "$prefixPath/${logFile.nameWithoutExtension}.log"
                            val entry = z.createUniqueEntry(uniqueFile)
                            entry.time = logFile.lastModified()
                            putNextEntry(entry)
                            ins.use {
                                var read = it.read(buf)
                                while (read != -1) {
                                    write(buf, 0, read)
                                    read = it.read(buf)
                                }
                            }
                        }
                    }
                } else if (logFile.extension == "log") {
                    addPath(z, logFile, "$prefixPath/${logFile.name}")
                }
            }
        }
    }
}
