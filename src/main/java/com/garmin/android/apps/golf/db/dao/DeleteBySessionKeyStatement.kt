/*
 * Deletes every training_mode_stats row of one session that has a clientShotKey, so rows of that
 * session with a null shot key stay.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteBySessionKeyStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM training_mode_stats " +
                "WHERE clientShotKey is not null " +
                "AND clientSessionKey = ?"
    }
}
