/*
 * Holds the SQL that deletes every training_mode_session row of one player profile id, for Room to
 * compile once and share.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeletePlayerSessionsStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "DELETE FROM training_mode_session WHERE playerProfileId =?"
}
