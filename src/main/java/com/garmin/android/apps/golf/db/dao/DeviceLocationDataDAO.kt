/*
 * Room data access for the device_location_data table. It lists rows whose last sighting has
 * latitude, longitude and timestamp all set, and deletes rows by device unit id. upsert tries an
 * ignoring insert first and updates only when that insert was skipped, with both steps in one
 * transaction.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.garmin.android.apps.golf.db.entity.DeviceLocationDataEntity

@Dao
abstract class DeviceLocationDataDAO {
    /**
     * Rows missing any of the three last-seen columns are left out, and the rest are sorted by
     * device_unit_id.
     */
    @Query("SELECT * FROM device_location_data WHERE last_seen_latitude IS NOT NULL AND last_seen_longitude IS NOT NULL AND last_seen_timestamp IS NOT NULL ORDER BY device_unit_id")
    abstract fun getLocatedDevices(): ArrayList<DeviceLocationDataEntity>

    // Insert is ignored on conflict (returns -1), so fall back to an update
    @Transaction
    open fun upsert(deviceEntity: DeviceLocationDataEntity) {
        val insertResult = insert(deviceEntity)
        if (insertResult == -1L) {
            update(deviceEntity)
        }
    }

    @Query("DELETE FROM device_location_data WHERE device_unit_id = :unitId")
    abstract fun deleteByUnitId(unitId: Long)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(deviceEntity: DeviceLocationDataEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(deviceEntity: DeviceLocationDataEntity): Long
}
