/*
 * Pairs a PathRoot with a path beneath it and converts between that pair and an absolute path
 * through native code. Instances come from a root and a string, from an absolute path or File by
 * native coercion, or by appending to another RelativePath. They travel in a Parcel as the root
 * name followed by the relative string.
 */
package com.garmin.android.lib.base.file

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File

@Keep
public data class RelativePath(
    private val pathRoot: PathRoot,
    private val relativePath: String
) : Parcelable {

    /**
     * Lets the absolute-path constructor take over the fields of the instance that native code
     * returns.
     */
    private constructor(rp: RelativePath) : this(rp.pathRoot, rp.relativePath)

    private external fun nativeAbsolutePath(): String

    constructor(absolutePath: String) : this(nativeCoerceFromPath(absolutePath))

    constructor(
        file: File
    ) : this(file.absolutePath)

    /**
     * Joins with the platform separator, so appending "a.txt" to the relative path "maps" gives
     * "maps/a.txt" where the separator is '/'.
     */
    constructor(
        other: RelativePath,
        appending: String
    ) :
        this(other.pathRoot,
            "${other.relativePath}${File.separator}$appending")

    public fun absolutePath(): String = nativeAbsolutePath()

    public fun asFile(): File = File(absolutePath())

    public fun pathRoot(): PathRoot = pathRoot

    public fun relativePath(): String = relativePath

    public fun resolve(appending: String): RelativePath = RelativePath(this, appending)

    // region Parcelable
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pathRoot.name)
        dest.writeString(relativePath)
    }
    companion object {
        @JvmStatic
        private external fun nativeCoerceFromPath(absolutePath: String): RelativePath

        @JvmField
        val CREATOR = object : Parcelable.Creator<RelativePath> {
            override fun createFromParcel(parcel: Parcel): RelativePath {
                // Reads in the order writeToParcel wrote; valueOf throws for a root name that
                // PathRoot does not declare.
                return RelativePath(PathRoot.valueOf(parcel.readString()!!), parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<RelativePath?> = arrayOfNulls(size)
        }
    }
    // endregion
}
