/*
 * Sets videoMediaUUID only where the session key, shot key and shot number all match. The
 * placeholders run in the order UUID, session key, shot key, number.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateVideoMediaUUIDStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE training_mode_stats " +
                "SET videoMediaUUID = ? " +
                "WHERE clientSessionKey = ? " +
                "AND clientShotKey = ? " +
                "AND shotNumber = ?"
    }
}
