/*
 * Room entity for table training_mode_session, keyed by the caller-supplied clientSessionKey. With
 * autoGenerate false, the key must be set before insert.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "training_mode_session")
data class SolriNoSessionEntity(
    @PrimaryKey(autoGenerate = false)
    var clientSessionKey: String,
    val playerProfileId: Long?,
    val sessionStartTime: Long,
    val sessionEndTime: Long?,
    val hasVideo: Boolean?,
    val courseName: String?,
    val name: String?,
    val numShots: Int?,
    val scorecardId: Long?,
    val type: String,
    val isPendingUpload: Boolean?,
    val solriNoId: Long?,
    val timezone: String?,
) {
    /**
     * Passes arguments by position. sessionEndTime, courseName and scorecardId become null,
     * hasVideo becomes false and name becomes "". The other values pass through unchanged.
     */
    constructor(clientSessionKey: String, playerProfileId: Long?, sessionStartTime: Long, numShots: Int?, type: String, isPendingUpload: Boolean?, solriNoId: Long?, timezone: String?) : this(
        clientSessionKey, playerProfileId, sessionStartTime, null, false, null, "", numShots, null, type, isPendingUpload, solriNoId, timezone
    ) {}
}
