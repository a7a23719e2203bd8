/*
 * Room entity for table device_location_data that keeps one last-seen latitude, longitude and
 * timestamp per device unit id. Storing again for the same id conflicts with the primary key and
 * unique index.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "device_location_data",
    indices = [Index(value = ["device_unit_id"], unique = true)]
)
data class DeviceLocationDataEntity(
    @PrimaryKey
    @ColumnInfo(name = "device_unit_id")
    val deviceUnitId: Long,

    @ColumnInfo(name = "last_seen_latitude")
    val lastSeenLatitude: Double,

    @ColumnInfo(name = "last_seen_longitude")
    val lastSeenLongitude: Double,

    @ColumnInfo(name = "last_seen_timestamp")
    val lastSeenTimestamp: Long
) {
    /**
     * A no-argument constructor that sets every column to -1 or -1.0.
     */
    constructor() : this(
        deviceUnitId = -1L,
        lastSeenLatitude = -1.0,
        lastSeenLongitude = -1.0,
        lastSeenTimestamp = -1L
    )
}
