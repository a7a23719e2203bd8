/*
 * Names the base directories a path can start from; asFile and resolve both build a RelativePath,
 * whose native code produces the absolute location.
 */
package com.garmin.android.lib.base.file

import androidx.annotation.Keep
import java.io.File

@Keep
public enum class PathRoot {
    APP_NEUTRAL_RESOURCE,

    APP_DATA,

    APP_CACHE,

    APP_TEMP,

    USER_DOCUMENTS,

    ROOT_FILESYSTEM;

    val asFile: File
        get() = RelativePath(this, "").asFile()

    public fun resolve(relativePath: String): RelativePath =
        RelativePath(this, relativePath)
}
