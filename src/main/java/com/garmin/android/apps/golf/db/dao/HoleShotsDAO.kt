/*
 * Declares Room access to hole_shots, where insert replaces any conflicting row and the scorecard
 * lookup returns one entity, or null when none matches.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmin.android.apps.golf.db.entity.HoleShotsEntity

/**
 * DAO for hole shots.
 */
@Dao
interface HoleShotsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(holeShotsEntity: HoleShotsEntity)

    @Query("SELECT * FROM hole_shots WHERE scorecard_Id = :scorecardId")
    fun getByScorecardId(scorecardId: Long) : HoleShotsEntity?
}
