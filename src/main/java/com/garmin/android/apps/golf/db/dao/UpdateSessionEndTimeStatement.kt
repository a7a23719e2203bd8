/*
 * Supplies a shared UPDATE that sets sessionEndTime for one session key; once the value is
 * non-null, the active-session queries skip that session.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateSessionEndTimeStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE training_mode_session SET sessionEndTime =? WHERE clientSessionKey =?"
}
