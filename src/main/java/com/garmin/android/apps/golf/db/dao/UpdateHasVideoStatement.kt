/*
 * Supplies a shared UPDATE that sets hasVideo for one session, binding the value first and
 * clientSessionKey second.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateHasVideoStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE training_mode_session SET hasVideo =? WHERE clientSessionKey=?"
}
