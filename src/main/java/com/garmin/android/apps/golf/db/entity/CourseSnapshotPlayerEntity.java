/*
 * Room entity that keeps one JSON document per course in course_snapshot_player_json, with its
 * snapshot id alongside; the unique course_global_id index forbids a second row for the same
 * course.
 */
package com.garmin.android.apps.golf.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "course_snapshot_player_json", indices = {@Index(value = {"course_global_id"}, unique = true)})
public class CourseSnapshotPlayerEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long rowId;

    @ColumnInfo(name = "course_global_id")
    public Integer courseGlobalId;

    @ColumnInfo(name = "course_snapshot_id")
    public Integer courseSnapshotId;

    @ColumnInfo(name = "json_string")
    public String jsonString;
}
