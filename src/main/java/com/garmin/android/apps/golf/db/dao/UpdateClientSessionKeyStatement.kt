/*
 * Supplies a shared UPDATE that replaces a session's clientSessionKey, with the new key as
 * parameter 1 and the current key as parameter 2.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateClientSessionKeyStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE training_mode_session SET clientSessionKey =? WHERE clientSessionKey =?"
}
