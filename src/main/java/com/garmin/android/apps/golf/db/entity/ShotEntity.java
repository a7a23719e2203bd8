/*
 * Room entity for one golf shot: its order, time, club, hole, shot type labels, start and end
 * positions with lie types, and distance in meters; ShotConverter maps it to and from ShotDTO.
 */
package com.garmin.android.apps.golf.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Indexes on scorecard_id and club_id let queries that filter by scorecard or by club use an index
 * instead of scanning every shot.
 */
@Entity(tableName = "shot", indices = {
        @Index("id"), @Index("scorecard_id"), @Index("club_id")
})
public class ShotEntity {

    // Supplied, not generated; ShotConverter writes -1 when the DTO has no id.
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long rowId;

    @ColumnInfo(name = "scorecard_id")
    public long scorecardId;

    @NonNull
    @ColumnInfo(name = "shot_order")
    public int shotOrder;

    @ColumnInfo(name = "shot_time")
    public long shotTime;

    @ColumnInfo(name = "shot_time_zone_offset")
    public long shotTimeZoneOffset;

    @ColumnInfo(name = "club_id")
    public long clubId;

    @ColumnInfo(name = "club_name")
    public String clubName;

    @ColumnInfo(name = "hole_number")
    public int holeNumber;

    @ColumnInfo(name = "confidence_level")
    public String confidenceLevel;

    @ColumnInfo(name = "auto_shot_type")
    public String autoShotType;

    @ColumnInfo(name = "shot_type")
    public String shotType;

    @ColumnInfo(name = "shot_source")
    public String shotSource;

    // Latitude and longitude are floats here, but ShotConverter reads them back as int, dropping
    // any fraction.
    @ColumnInfo(name = "start_loc_lat")
    public float startLocLat;

    @ColumnInfo(name = "start_loc_lon")
    public float startLocLon;

    @ColumnInfo(name = "start_loc_x")
    public int startLocX;

    @ColumnInfo(name = "start_loc_y")
    public int startLocY;

    @ColumnInfo(name = "start_lie_type")
    public String startLieType;

    @ColumnInfo(name = "start_lie_type_source")
    public String startLieTypeSource;

    @ColumnInfo(name = "end_loc_lat")
    public float endLocLat;

    @ColumnInfo(name = "end_loc_lon")
    public float endLocLon;

    @ColumnInfo(name = "end_loc_x")
    public int endLocX;

    @ColumnInfo(name = "end_loc_y")
    public int endLocY;

    @ColumnInfo(name = "end_lie_type")
    public String endLieType;

    @ColumnInfo(name = "end_lie_type_source")
    public String endLieTypeSource;

    @ColumnInfo(name = "meters")
    public double meters;

    @ColumnInfo(name = "last_modified_time")
    public String lastModifiedTime;

    // Not taken from the DTO: ShotConverter stamps it from lastShotIndex, the index of the entity
    // that converter last turned into a DTO.
    @ColumnInfo(name = "shot_index")
    public int shotIndex;

}
