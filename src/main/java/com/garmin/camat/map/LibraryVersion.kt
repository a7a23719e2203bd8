package com.garmin.camat.map

import androidx.annotation.Keep

/**
 * Provides the version of this library.
 */
@Keep
object LibraryVersion {
    /**
     * @return A [String] representation of the library version.
     */
    @JvmStatic
    fun getLibraryVersion(): String {
        // A literal, so it changes only when this line is edited.
        return "3.2.0"
    }
}
