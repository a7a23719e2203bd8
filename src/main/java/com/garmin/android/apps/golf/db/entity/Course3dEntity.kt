/*
 * Room entity for table course3d_json that stores one course's JSON text, its details JSON and a
 * download path under its global id, along with build, generator-version and profile numbers.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index(value = ["course_global_id"], unique = true)],
    tableName = "course3d_json"
)
/**
 * Room fills this through its no-argument constructor and mutable properties. Numeric fields start
 * at -1 until a row or caller sets them.
 */
class Course3dEntity {
    /**
     * This is both the primary key and a unique index, so inserting a second row with the same id
     * conflicts.
     */
    @ColumnInfo(name = "course_global_id")
    @PrimaryKey
    var courseGlobalId: Int = -1

    @ColumnInfo(name = "build_id")
    var buildId: Int = -1

    @ColumnInfo(name = "course_gen_version")
    var courseGenVersion: Int = -1

    @ColumnInfo(name = "user_profile_id")
    var userProfileId: Long = -1L

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @ColumnInfo(name = "course_json")
    lateinit var courseJson: String

    @ColumnInfo(name = "course_details_json")
    lateinit var courseDetailsJson: String

    @ColumnInfo(name = "download_path")
    lateinit var downloadPath: String

    /**
     * Prints every column except userProfileId, and throws if a lateinit field is still unset.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("courseGlobalId=").append(courseGlobalId)
            append(", buildId=").append(buildId)
            append(", courseGenVersion=").append(courseGenVersion)
            append(", courseJson=").append(courseJson)
            append(", courseDetailsJson=").append(courseDetailsJson)
            append(", downloadPath=").append(downloadPath)
        }.toString().let { "Course3dEntity($it)" }
    }

}
