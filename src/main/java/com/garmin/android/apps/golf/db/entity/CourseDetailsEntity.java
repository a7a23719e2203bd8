/*
 * Room entity for the course_details_json table, holding one course's details as a JSON string
 * along with profile and build ids; the unique index on course_global_id allows one row per
 * course.
 */
package com.garmin.android.apps.golf.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "course_details_json", indices = {@Index(value = "course_global_id", unique = true)})
public class CourseDetailsEntity {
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
