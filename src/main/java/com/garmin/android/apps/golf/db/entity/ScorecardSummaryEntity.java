/*
 * Room entity for a scorecard summary stored as JSON, with profile, course, round type and a local
 * flag.
 */
package com.garmin.android.apps.golf.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

@Entity(tableName = "scorecard_summary_json", indices = {@Index("id"), @Index("start_time")}, primaryKeys = { "id", "start_time" } )
public class ScorecardSummaryEntity {
    @NonNull
    @ColumnInfo(name = "id")
    public Long rowId;

    @NonNull
    @ColumnInfo(name = "start_time")
    public Long startTime;

    @ColumnInfo(name = "profile_id")
    public Long profileId;

    @ColumnInfo(name = "course_global_id")
    public String courseGlobalId;

    @ColumnInfo(name = "round_type")
    public String roundType;

    @ColumnInfo(name = "json_string")
    public String jsonString;

    @ColumnInfo(name = "is_local")
    public Boolean isLocal;
}
