package com.garmin.glogger

/**
 * The FileLogger is a configuration for file-based logging entities, defined by its registered name
 * and the path where it is recording/reading the files.
 */
class FileLogger(name: String, filePath: String) {
    /**
     * The name of the file logger. Used to link log events to this particular logger so they can be written to
     * the correct local file.
     */
    var loggerName: String = name

    /** The directory or full file path where the log files will be stored */
    var filePath: String = filePath

    init {
        GarminLogger.instance.normalizeName(name)

        // If a non-empty file path contains no slash, append one
        if (this.filePath.isNotEmpty() and !this.filePath.contains("/")) {
            this.filePath += "/"
        }

        // Everything from the first '#' on is dropped, so "app#2" is stored as "app".
        if (name.contains("#")) {
            loggerName = name.substring(0, name.indexOf('#'))
        }
    }

    /**
     * Equality uses the trimmed name and adjusted path, so "app#1" and "app#2" on one path compare
     * equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is FileLogger -> loggerName == other.loggerName && filePath == other.filePath
        else -> false
    }

    override fun hashCode(): Int = 31 * loggerName.hashCode() + filePath.hashCode()
}
