/*
 * Room data access for the training_mode_stats table. Each shot row belongs to a session through
 * clientSessionKey and is identified by clientShotKey or by its shotNumber within the session.
 * Per-club aggregates and session counts are computed in SQL. Single columns such as club, tag,
 * notes, video clip path, video media UUID and the pending-upload flag are changed by key without
 * loading the row.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum

@Dao
interface SolriNoShotStatsDAO {
    /**
     * AVG, MAX and MIN give NULL when the session has no shots for the club, hence the nullable
     * return types; for totals of 200 and 210 the average is 205, the maximum 210 and the minimum
     * 200.
     */
    @Query("SELECT AVG(totalDistance) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey AND clubId = :clubId")
    fun getAverageTotalDistance(clubId: Long, clientSessionKey: String?): Int?

    @Query("SELECT AVG(carryDistance) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey AND clubId = :clubId")
    fun getAverageCarryDistance(clubId: Long, clientSessionKey: String?): Double?

    @Query("SELECT MAX(totalDistance) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey AND clubId = :clubId")
    fun getMaxTotalDistance(clubId: Long, clientSessionKey: String?): Int?

    @Query("SELECT MIN(totalDistance) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey AND clubId = :clubId")
    fun getMinTotalDistance(clubId: Long, clientSessionKey: String?): Int?

    @Query("SELECT COUNT(shotNumber) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey AND clubId = :clubId")
    fun getShotCountByClub(clubId: Long, clientSessionKey: String?): Int?

    @Query("SELECT COUNT(*) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey")
    fun countSessionShots(clientSessionKey: String?): Int

    /**
     * COUNT(shotNumber) skips rows whose shotNumber is NULL, so it can be lower than
     * countSessionShots, which counts every row of the session.
     */
    @Query("SELECT COUNT(shotNumber) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey")
    suspend fun getShotCount(clientSessionKey: String?): Int

    /**
     * Returns null when the session has no shots or every shotNumber is NULL; shots numbered 1, 2
     * and 5 give 5, not the count of 3.
     */
    @Query("SELECT MAX(shotNumber) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey")
    suspend fun getMaxShotNumber(clientSessionKey: String?): Int?

    @Query("SELECT COUNT(*) FROM (SELECT clubId FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey GROUP BY clubId)")
    suspend fun getClubCount(clientSessionKey: String): Int

    /**
     * Counts only shots with a stored clip path, so a shot whose path is set back to null stops
     * counting.
     */
    @Query("SELECT COUNT(*) FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey AND videoClipPath is not null")
    suspend fun getVideoShotCount(clientSessionKey: String?): Int

    @Query("UPDATE training_mode_stats SET isPendingVideoUpload = :isPendingVideoUpload WHERE clientShotKey = :clientShotKey")
    fun setPendingVideoUpload(clientShotKey: String?, isPendingVideoUpload: Boolean)

    /**
     * Returns the number of rows changed, which is 0 when no shot has that key.
     */
    @Query("UPDATE training_mode_stats SET videoClipPath = :newPath WHERE clientShotKey = :clientShotKey")
    fun updateVideoClipPath(newPath: String?, clientShotKey: String?): Int

    /**
     * Targets the shot by session and shot number instead of its client shot key, and again
     * returns the count of changed rows.
     */
    @Query("UPDATE training_mode_stats SET videoClipPath = :newPath WHERE clientSessionKey = :clientSessionKey AND shotNumber = :shotNo")
    fun updateVideoClipPathByNumber(shotNo: Int, clientSessionKey: String?, newPath: String?): Int

    @Query("SELECT * FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey AND clientShotKey = :shotClientKey")
    fun getShot(clientSessionKey: String?, shotClientKey: String?): SolriNoShotStatsEntity?

    @Query("SELECT * FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey ORDER BY shotNumber DESC limit 1")
    fun getLastShot(clientSessionKey: String?): SolriNoShotStatsEntity?

    @Query("SELECT videoMediaUUID FROM training_mode_stats WHERE clientShotKey = :clientShotKey AND shotNumber = :shotNumber")
    fun getVideoMediaUuid(shotNumber: Int, clientShotKey: String?): String?

    @Query("UPDATE training_mode_stats SET videoMediaUUID = :uuid WHERE clientSessionKey = :clientSessionKey AND clientShotKey = :clientShotKey AND shotNumber = :shotNumber")
    fun updateVideoMediaUuid(shotNumber: Int, clientSessionKey: String?, clientShotKey: String?, uuid: String?)

    @Query("SELECT * FROM training_mode_stats WHERE clientSessionKey = :clientSessionKey")
    fun getShotsForSession(clientSessionKey: String): ArrayList<SolriNoShotStatsEntity>

    /**
     * Rows that clash with an existing key are skipped without error, and the stored row stays
     * unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(vararg shot: SolriNoShotStatsEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertShots(shots: List<SolriNoShotStatsEntity>)

    /**
     * Room finds the row to update by the entity's primary key, so a shot that is not yet stored
     * is not written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateShot(updatedShot: SolriNoShotStatsEntity)

    @Query("UPDATE training_mode_stats SET clubId = :clubId WHERE clientShotKey = :key")
    fun updateClubId(clubId: Long, key: String?)

    @Query("UPDATE training_mode_stats SET shotTag = :shotTag WHERE clientShotKey = :shotKey")
    suspend fun updateShotTag(shotTag: SolriNoShotTagEnum?, shotKey: String?)

    @Query("UPDATE training_mode_stats SET shotNotes = :shotNotes WHERE clientShotKey = :shotKey")
    suspend fun updateShotNotes(shotNotes: String?, shotKey: String?)

    @Query("DELETE FROM training_mode_stats WHERE clientShotKey = :clientShotKey")
    fun deleteShot(clientShotKey: String?)

    /**
     * Removes every shot of the session but leaves the session row in training_mode_session in
     * place.
     */
    @Query("DELETE FROM training_mode_stats WHERE  clientSessionKey = :clientSessionKey")
    fun deleteSessionShots(clientSessionKey: String?)
}
