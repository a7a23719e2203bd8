/*
 * Supplies a shared UPDATE of isPendingUpload for the session with the given key, binding the
 * value first and the key second.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateIsPendingUploadStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE training_mode_session SET isPendingUpload =? WHERE clientSessionKey =?"
}
