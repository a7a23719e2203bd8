/*
 * Room entity for the course_json table that stores a course as a JSON string with its profile and
 * build ids; course_global_id is uniquely indexed, so each course has at most one row.
 */
package com.garmin.android.apps.golf.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "course_json", indices = {@Index(value = {"course_global_id"}, unique = true)})
public class CourseEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long rowId;

    @ColumnInfo(name = "profile_id")
    public Long profileId;

    @ColumnInfo(name = "course_global_id")
    public Integer courseGlobalId;

    @ColumnInfo(name = "json_string")
    public String jsonString;

    @ColumnInfo(name = "build_id")
    public Integer buildId;
}
