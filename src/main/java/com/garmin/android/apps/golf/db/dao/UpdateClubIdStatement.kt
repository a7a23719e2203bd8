/*
 * Rewrites clubId on the training_mode_stats row whose clientShotKey matches. The first
 * placeholder takes the new club id and the second takes the key.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateClubIdStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE training_mode_stats " +
            "SET clubId = ? " +
            "WHERE clientShotKey = ?"
    }
}
