/*
 * Declares suspend Room access to scorecard_file_paths: clear every row, insert a list that
 * replaces conflicting rows, and read all rows back with no guaranteed order.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmin.android.apps.golf.db.entity.ScorecardFilePathEntity

@Dao
interface ScorecardFilePathsDAO {

    @Query("DELETE FROM scorecard_file_paths")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(scorecardFilePathList: ArrayList<ScorecardFilePathEntity>)

    @Query("SELECT * FROM scorecard_file_paths")
    suspend fun getAll(): List<ScorecardFilePathEntity>
}
