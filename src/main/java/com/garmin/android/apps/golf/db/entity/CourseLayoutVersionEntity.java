/*
 * Room entity storing a course layout as JSON in course_layout_version_entity; the unique index
 * spans course_global_id and release_date, so one course can keep several layouts, one per release
 * date string.
 */
package com.garmin.android.apps.golf.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "course_layout_version_entity", indices = {@Index(value = {"course_global_id", "release_date"}, unique = true)})
public class CourseLayoutVersionEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long rowId;

    @ColumnInfo(name = "course_global_id")
    public Integer courseGlobalId;

    @ColumnInfo(name = "release_date")
    public String releaseDate;

    @ColumnInfo(name = "json_string")
    public String jsonString;
}
