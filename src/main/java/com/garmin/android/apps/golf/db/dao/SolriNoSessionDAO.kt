/*
 * Room data access for the training_mode_session table. It finds sessions for a player profile by
 * client key, by start time or by being still open, and it sets a session's shot count by client
 * key. A session counts as active when it has a start time but no end time, and the active-session
 * queries return only the one started most recently. Inserts skip conflicting rows, while updates
 * replace them.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity

@Dao
interface SolriNoSessionDAO {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg session: SolriNoSessionEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(session: SolriNoSessionEntity)

    @Delete
    suspend fun delete(session: SolriNoSessionEntity)

    /**
     * Binding a null key or profile id matches no rows because SQL equality with NULL is never
     * true, so the result is null.
     */
    @Query("SELECT * FROM training_mode_session WHERE clientSessionKey =:clientSessionKey AND playerProfileId =:playerProfileId")
    suspend fun getSessionByKey(clientSessionKey: String?, playerProfileId: String?): SolriNoSessionEntity?

    @Query("SELECT * FROM training_mode_session WHERE sessionStartTime =:startTime AND playerProfileId =:playerProfileId")
    fun getSessionByStartTime(startTime: Long, playerProfileId: String?) : SolriNoSessionEntity?

    @Query("SELECT * FROM training_mode_session WHERE sessionStartTime is not null AND sessionEndTime is null AND playerProfileId =:playerProfileId order by sessionStartTime DESC limit 1")
    suspend fun getActiveSession(playerProfileId: String) : SolriNoSessionEntity?

    @Query("SELECT * FROM training_mode_session WHERE playerProfileId =:playerProfileId")
    suspend fun getSessionsForPlayer(playerProfileId: String): List<SolriNoSessionEntity>

    /**
     * Unlike getActiveSession, this ignores the player profile and returns the key of the newest
     * open session of any player, or null when none is open.
     */
    @Query("SELECT clientSessionKey FROM training_mode_session WHERE sessionStartTime is not null AND sessionEndTime is null order by sessionStartTime DESC limit 1")
    suspend fun getActiveSessionKey() : String?

    @Query("SELECT clientSessionKey FROM training_mode_session WHERE sessionStartTime is not null AND sessionEndTime is null AND type =:sessionType order by sessionStartTime DESC limit 1")
    suspend fun getActiveSessionKeyByType(sessionType: String) : String?

    @Query("UPDATE training_mode_session SET numShots =:numShots WHERE clientSessionKey =:clientSessionKey")
    fun updateShotCount(numShots: Int, clientSessionKey: String)
}
