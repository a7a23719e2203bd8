package com.garmin.android.lib.garminmobileanalytics

import java.io.File

/**
 * Helper utility class for sorting the files within the directory based on
 * lastModified in defined order and also associated file objects.
 */
class SortableFilePair(internal val file: File, private val sortPriority: FileSortPriority) :
    Comparable<SortableFilePair> {
    /**
     * This is read once at construction, so a sort compares a fixed snapshot even if files change
     * meanwhile. A missing file reads as 0.
     */
    internal val lastModified = file.lastModified()
    override fun compareTo(other: SortableFilePair): Int {
        val otherFileLastModified = other.lastModified
        return when {
            // Equal timestamps compare as 0, so the order of such files depends on the stability
            // of the sort.
            lastModified == otherFileLastModified -> 0
            sortPriority == FileSortPriority.LAST_MODIFIED_OLDEST_TO_NEWEST -> {
                when {
                    lastModified >= otherFileLastModified -> 1
                    else -> -1
                }
            }

            else -> {
                when {
                    lastModified <= otherFileLastModified -> 1
                    else -> -1
                }
            }
        }
    }
}
