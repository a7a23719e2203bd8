package com.garmin.android.apps.golf.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * start_time is unique, so two scorecards starting at the same instant cannot both be stored.
 */
@Entity(tableName = "scorecard_details_json", indices = {@Index("id"), @Index(value = {"start_time"}, unique = true)})
public class ScorecardDetailsEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long rowId;

    @ColumnInfo(name = "scorecard_id")
    public Long scorecardId;

    @ColumnInfo(name = "start_time")
    public Long startTime;

    @ColumnInfo(name = "json_string")
    public String jsonString;
}
