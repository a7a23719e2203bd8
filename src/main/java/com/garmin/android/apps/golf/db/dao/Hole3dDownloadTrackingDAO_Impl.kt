/*
 * Implements Hole3dDownloadTrackingDAO by hand-written Room plumbing over the
 * hole3d_download_tracking table. The init block builds each prepared statement once against __db.
 * Each write method checks it is not inside a suspending transaction, binds its arguments, runs
 * inside a __db transaction and frees its statement in a finally block. The read method runs a
 * one-argument query, maps each cursor row into a Hole3dDownloadTrackingEntity, and always closes
 * the cursor and releases the query afterwards.
 */
package com.garmin.android.apps.golf.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.garmin.android.apps.golf.db.GolfDatabase_Impl
import com.garmin.android.apps.golf.db.entity.Hole3dDownloadTrackingEntity

class Hole3dDownloadTrackingDAO_Impl(
  private val __db: GolfDatabase_Impl,
  ) : Hole3dDownloadTrackingDAO {
  /**
   * Writes whole entities with INSERT OR REPLACE, so a row clashing on a unique key is overwritten
   * rather than causing an error.
   */
  private val insertAdapter: EntityInsertionAdapter<Hole3dDownloadTrackingEntity>

  /**
   * Deletes every tracking row for one user profile and course, and is reused across calls through
   * acquire and release.
   */
  private val deleteByCourseStatement: SharedSQLiteStatement

  /**
   * Deletes the tracking rows for one user profile and Android download id.
   */
  private val deleteByDownloadStatement: SharedSQLiteStatement

  init {
    this.insertAdapter = object : EntityInsertionAdapter<Hole3dDownloadTrackingEntity>(__db) {
      // nullif(?, 0) turns a trackingId of 0 into NULL, so a new entity does not store id 0; a
      // nonzero id such as 7 that matches an existing row replaces that row.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `hole3d_download_tracking` (`id`,`android_download_id`,`course_global_id`,`user_profile_id`,`hole_fully_qualified_file_name`) VALUES (nullif(?, 0),?,?,?,?)"

      // The bind indexes follow the column list in the INSERT text, and the Int courseGlobalId is
      // widened to a long.
      public override fun bind(statement: SupportSQLiteStatement,
          entity: Hole3dDownloadTrackingEntity) {
        statement.bindLong(1, entity.trackingId)
        statement.bindLong(2, entity.androidDownloadId)
        statement.bindLong(3, entity.courseGlobalId.toLong())
        statement.bindLong(4, entity.userProfileId)
        statement.bindString(5, entity.holeFullyQualifiedFileName)
      }
    }
    val _deleteAdapter = object : EntityDeletionOrUpdateAdapter<Hole3dDownloadTrackingEntity>(__db) {
      public override fun createQuery(): String =
          "DELETE FROM `hole3d_download_tracking` WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: Hole3dDownloadTrackingEntity) {
        statement.bindLong(1, entity.trackingId)
      }
    }
    this.deleteByCourseStatement = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM hole3d_download_tracking WHERE user_profile_id = ? AND course_global_id = ?"
        return _query
      }
    }
    this.deleteByDownloadStatement = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM hole3d_download_tracking WHERE user_profile_id = ? AND android_download_id = ?"
        return _query
      }
    }
    val _deleteAllStatement = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM hole3d_download_tracking"
        return _query
      }
    }
  }

  public override fun insertTrackings(vararg entities: Hole3dDownloadTrackingEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All entities go in one transaction, so if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch.
      insertAdapter.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteByUserProfileAndCourse(courseGlobalId: Int, userProfileId: Long) {
    __db.assertNotSuspendingTransaction()
    // The shared statement must go back through release in the finally block, or later calls
    // cannot reuse it.
    val _stmt: SupportSQLiteStatement = deleteByCourseStatement.acquire()
    var _argIndex: Int = 1
    // Index 1 is user_profile_id and index 2 is course_global_id, following the WHERE clause,
    // which is the reverse of this method's parameter order.
    _stmt.bindLong(_argIndex, userProfileId)
    _argIndex = 2
    _stmt.bindLong(_argIndex, courseGlobalId.toLong())
    __db.beginTransaction()
    try {
      // The count of deleted rows is discarded, and no matching rows is not an error.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      deleteByCourseStatement.release(_stmt)
    }
  }

  public override fun deleteByUserProfileAndDownloadId(userProfileId: Long, downloadId: Long) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = deleteByDownloadStatement.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, userProfileId)
    _argIndex = 2
    _stmt.bindLong(_argIndex, downloadId)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      deleteByDownloadStatement.release(_stmt)
    }
  }

  /**
   * Rows come back newest course id first, and rows that share a course id have no defined order
   * among themselves.
   */
  public override fun getTrackingsForUserProfile(userProfileId: Long): ArrayList<Hole3dDownloadTrackingEntity> {
    val _sql: String = "SELECT * FROM hole3d_download_tracking WHERE user_profile_id = ? ORDER BY course_global_id DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userProfileId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are resolved by name once before the loop, and a missing column throws
      // instead of reading the wrong field.
      val _cursorIndexOfTrackingId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAndroidDownloadId: Int = getColumnIndexOrThrow(_cursor, "android_download_id")
      val _cursorIndexOfCourseGlobalId: Int = getColumnIndexOrThrow(_cursor, "course_global_id")
      val _cursorIndexOfUserProfileId: Int = getColumnIndexOrThrow(_cursor, "user_profile_id")
      val _cursorIndexOfHoleFullyQualifiedFileName: Int = getColumnIndexOrThrow(_cursor,
          "hole_fully_qualified_file_name")
      // getCount only presizes the list, so a profile with no rows yields an empty list, not null.
      val _result: ArrayList<Hole3dDownloadTrackingEntity> = ArrayList<Hole3dDownloadTrackingEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: Hole3dDownloadTrackingEntity
        _item = Hole3dDownloadTrackingEntity()
        _item.trackingId = _cursor.getLong(_cursorIndexOfTrackingId)
        _item.androidDownloadId = _cursor.getLong(_cursorIndexOfAndroidDownloadId)
        _item.courseGlobalId = _cursor.getInt(_cursorIndexOfCourseGlobalId)
        _item.userProfileId = _cursor.getLong(_cursorIndexOfUserProfileId)
        _item.holeFullyQualifiedFileName = _cursor.getString(_cursorIndexOfHoleFullyQualifiedFileName)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
