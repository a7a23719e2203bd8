/*
 * Room entity holding course statistics as JSON; the unique index on course_global_id plus the
 * from_date string allows several rows per course, each starting from a different date.
 */
package com.garmin.android.apps.golf.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "course_stats_json", indices = {@Index(value = {"course_global_id", "from_date"}, unique = true)})
public class CourseStatsEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long rowId;

    @ColumnInfo(name = "course_global_id")
    public Integer courseGlobalId;

    @ColumnInfo(name = "from_date")
    public String fromDate;

    @ColumnInfo(name = "json_string")
    public String jsonString;
}
