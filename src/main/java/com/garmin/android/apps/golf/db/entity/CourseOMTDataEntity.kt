/*
 * Room entity for table course_omt_data that keeps one course info JSON string per course global
 * id, which is the primary key and a unique index.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "course_omt_data",
    indices = [Index(value = ["course_global_id"], unique = true)]
)
data class CourseOMTDataEntity (
    @PrimaryKey
    @ColumnInfo(name = "course_global_id")
    val courseGlobalId: Int,

    @ColumnInfo(name = "build_id")
    val buildId: Int,

    @ColumnInfo(name = "course_info_json")
    val courseInfoJson: String,

) {
    /**
     * A no-argument constructor that fills in placeholder defaults: -1 for both ids and an empty
     * JSON string.
     */
    constructor(): this(
        courseGlobalId = -1,
        buildId = -1,
        courseInfoJson = "",
    )
}
