/*
 * Sets videoClipPath either on rows matching both a clientSessionKey and a shotNumber, or on the
 * row matching a clientShotKey. In each query the new path is the first placeholder.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateVideoClipPathStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE training_mode_stats " +
                "SET videoClipPath = ? " +
                "WHERE clientSessionKey = ? " +
                "AND shotNumber = ?"
    }
}

internal class UpdateVideoClipPathByShotKeyStatement(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
  override fun createQuery(): String =
      "UPDATE training_mode_stats SET videoClipPath = ? WHERE clientShotKey = ?"
}
