/*
 * Supplies the shared UPDATE of numShots that updateShotCount binds with the count first and
 * clientSessionKey second.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateNumShotsStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE training_mode_session SET numShots =? WHERE clientSessionKey =?"
}
