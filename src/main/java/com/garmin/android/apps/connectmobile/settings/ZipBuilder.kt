/*
 * Wraps a ZipOutputStream over a freshly recreated file and adds files, directory trees or byte
 * arrays as entries. Every entry name passes through createUniqueEntry, which remembers names and
 * suffixes repeats, since a zip stream rejects duplicate entry names. Copies share one lazily made
 * 2048-byte buffer, and the archive is complete only after close.
 */
package com.garmin.android.apps.connectmobile.settings

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.HashSet
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Simplifies the ZipOutputStream API
 */
class ZipBuilder(file: File) : Closeable {

    /**
     * The scratch byte array for zip creation
     */
    val buffer = lazy {
        ByteArray(2048)
    }

    private val usedEntryNames = HashSet<String>()
    val zipOutputStream: ZipOutputStream

    init {
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        zipOutputStream = ZipOutputStream(BufferedOutputStream(FileOutputStream(file)))
    }

    override fun close() {
        usedEntryNames.clear()
        // Closing writes the zip's central directory, so the file is incomplete until then. Close
        // errors are thrown to the caller.
        zipOutputStream.close()
    }

    fun createUniqueEntry(name: String): ZipEntry {
        // An empty name becomes untitled. A taken name gets -1, -2 and so on before its last
        // extension, so logs/a.log is followed by logs/a-1.log and then logs/a-2.log. A name
        // without a dot just gets the suffix appended.
        var safeName = name.ifEmpty { "untitled" }
        if (!usedEntryNames.add(safeName)) {
            val fileName = name.substringBeforeLast('.')
            val extension = name.substringAfterLast('.', "")
            var index = 1
            while (index < Int.MAX_VALUE) {
                val fullName = if (extension.isNotEmpty()) "$fileName-$index.$extension" else "$fileName-$index"
                safeName = fullName
                if (usedEntryNames.add(fullName)) {
                    break
                }
                index++
            }
        }
        return ZipEntry(safeName)
    }

    fun addDirectory(directoryToAdd: File, rootPath: String?) {
        // Recursion passes the built path as the new prefix, so only the top call falls back to
        // the directory's own name when rootPath is null; empty directories produce no entries and
        // a null listing adds nothing.
        directoryToAdd.listFiles()?.forEach { item ->
            val entryPath = rootPath?.let { entryPrefix ->
                "$entryPrefix/${item.name}"
            } ?: "${directoryToAdd.name}/${item.name}"

            if (item.isDirectory) {
                addDirectory(item, entryPath)
            } else if (item.isFile) {
                addFile(item, entryPath)
            }
        }
    }

    fun addFile(path: File, entryIdentifier: String?) {
        val buf = buffer.value

        // Ensure we have an entry name
        val uniqueName = entryIdentifier ?: path.name
        val zipEntry = createUniqueEntry(uniqueName)
        // The entry keeps the file's modification time, and the bytes are streamed in buffer-sized
        // chunks; the input is closed, but the entry stays open until the next putNextEntry or
        // close.
        zipEntry.time = path.lastModified()

        zipOutputStream.run {
            putNextEntry(zipEntry)
            BufferedInputStream(FileInputStream(path), 2048).use { origin ->
                var count = origin.read(buf)
                while (count != -1) {
                    write(buf, 0, count)
                    count = origin.read(buf)
                }
            }
        }
    }

    companion object {
        fun addPath(zipBuilder: ZipBuilder, path: File, entryIdentifier: String?) {
            if (path.isDirectory) {
                zipBuilder.addDirectory(path, entryIdentifier)
            } else {
                zipBuilder.addFile(path, entryIdentifier)
            }
        }

        /**
         * Writes the whole array as one entry without setting a time.
         */
        fun writeEntry(zipBuilder: ZipBuilder, contents: ByteArray, entryName: String) {
            zipBuilder.zipOutputStream.run {
                val zipEntry = zipBuilder.createUniqueEntry(entryName)
                putNextEntry(zipEntry)
                write(contents)
            }
        }
    }
}
