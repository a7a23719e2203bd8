/*
 * Sets isPendingVideoUpload on the row matching a clientShotKey. Placeholder 1 takes the flag,
 * which the insert adapter stores as 1 or 0.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdatePendingVideoUploadStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE training_mode_stats " +
                "SET isPendingVideoUpload = ? " +
                "WHERE clientShotKey = ?"
    }
}
