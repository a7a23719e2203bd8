/*
 * Room entity for one player club in player_clubs, holding its specs, retired and deleted flags,
 * sensor link and last-seen position; PlayerClubConverter fills it from a PlayerClubDTO and reads
 * it back into one.
 */
package com.garmin.android.apps.golf.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "player_clubs")
public class PlayerClubEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long rowId;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "model")
    public String model;

    @ColumnInfo(name = "average_distance")
    public int averageDistance;

    @ColumnInfo(name = "club_type_id")
    public int clubTypeId;

    @ColumnInfo(name = "flex_type")
    public String flexType;

    @ColumnInfo(name = "retired")
    public boolean retired;

    @ColumnInfo(name="deleted")
    public boolean deleted;

    @ColumnInfo(name = "shaft_length")
    public double shaftLength;

    @ColumnInfo(name = "last_seen")
    public Long lastSeen;

    @ColumnInfo(name = "last_seen_on_hole")
    public Short lastSeenOnHole;

    @ColumnInfo(name = "last_seen_latitude")
    public Double lastSeenLatitude;

    @ColumnInfo(name = "last_seen_longitude")
    public Double lastSeenLongitude;

    @ColumnInfo(name = "club_sensor_uuid")
    public String clubSensorUuid;

    /**
     * Seconds, not milliseconds: PlayerClubConverter divides the parsed time by 1000.
     */
    @ColumnInfo(name = "tag_last_updated")
    public Long tagLastUpdated;

    @ColumnInfo(name = "is_pending_club_sensor_id_upload")
    public boolean isPendingClubSensorIdUpload;
}
