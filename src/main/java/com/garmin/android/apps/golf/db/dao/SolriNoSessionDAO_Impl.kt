/*
 * Implements SolriNoSessionDAO over the training_mode_session table with Room. Rows are written
 * through three entity adapters and one shared update statement, and read back by cursor loops
 * that map each column into a SolriNoSessionEntity. Every write opens its own transaction and
 * commits only after setTransactionSuccessful, so a statement that throws is rolled back. The
 * suspend methods hand their work to CoroutinesRoom.execute, while insert, update, updateShotCount
 * and getSessionByStartTime block the calling thread. Each acquired shared statement or pooled
 * query is released in a finally block, so it goes back to Room on success and on failure.
 */
package com.garmin.android.apps.golf.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import java.util.concurrent.Callable

/**
 * Write methods reuse the adapters and the shot-count statement prepared in init, while each read
 * method borrows a fresh pooled RoomSQLiteQuery per call.
 */
class SolriNoSessionDAO_Impl(
  db: GolfDatabase
) : SolriNoSessionDAO {
  /**
   * Database that every adapter, statement and query in this class runs against; it also owns the
   * transactions that the write methods open and close.
   */
  val __db: RoomDatabase

  /**
   * Adapter behind insert; its bind must fill all 13 placeholders in the same order as the column
   * list of its INSERT statement.
   */
  val __insertionAdapterOfSolriNoSessionEntity:
      EntityInsertionAdapter<SolriNoSessionEntity>

  /**
   * Adapter behind delete; it binds only clientSessionKey, so the entity's other fields play no
   * part in choosing the row.
   */
  val __deletionAdapterOfSolriNoSessionEntity:
      EntityDeletionOrUpdateAdapter<SolriNoSessionEntity>

  /**
   * Adapter behind update; it rewrites every column of the row whose clientSessionKey equals the
   * entity's key.
   */
  val __updateAdapterOfSolriNoSessionEntity:
      EntityDeletionOrUpdateAdapter<SolriNoSessionEntity>

  /**
   * Single compiled UPDATE of numShots, acquired and released on each updateShotCount call instead
   * of being prepared again.
   */
  val __updateNumShotsStatement_As_UpdateNumShotsStatement: SharedSQLiteStatement
  /**
   * Each adapter supplies only its SQL and a bind function; Room's base classes compile the
   * statement behind it and reuse it.
   */
  init {
    this.__db = db
    this.__insertionAdapterOfSolriNoSessionEntity =
        object : EntityInsertionAdapter<SolriNoSessionEntity>(db) {
      // With OR IGNORE, a row that breaks a primary-key or unique constraint is skipped without an
      // error, so inserting an entity whose key already exists leaves the stored row as it was.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `training_mode_session` (`clientSessionKey`,`playerProfileId`,`sessionStartTime`,`sessionEndTime`,`hasVideo`,`courseName`,`name`,`numShots`,`scorecardId`,`type`,`isPendingUpload`,`solriNoId`,`timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder n takes the nth column of the list above, and each absent nullable field is
      // bound as SQL NULL rather than as a default value.
      public override fun bind(statement: SupportSQLiteStatement, entity: SolriNoSessionEntity) {
        if (entity.clientSessionKey == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.clientSessionKey)
        }
        if (entity.playerProfileId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.playerProfileId)
        }
        // Bound without a null check because the entity field is a non-null Long, which is also
        // how the read methods load it.
        statement.bindLong(3, entity.sessionStartTime)
        if (entity.sessionEndTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.sessionEndTime)
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays NULL,
        // which the read methods turn back with it != 0.
        val _hasVideoInt: Int? = entity.hasVideo?.let {  if(it) 1 else 0 }
        if (_hasVideoInt == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _hasVideoInt.toLong())
        }
        if (entity.courseName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.courseName)
        }
        if (entity.name == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.name)
        }
        if (entity.numShots == null) {
          statement.bindNull(8)
        } else {
          // The Int count is widened to Long because the statement binds integers only as Long.
          statement.bindLong(8, entity.numShots.toLong())
        }
        if (entity.scorecardId == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, entity.scorecardId)
        }
        if (entity.type == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.type)
        }
        // Same 1/0/NULL encoding as hasVideo, so a session whose upload state is unknown is stored
        // as NULL rather than 0.
        val _isPendingUploadInt: Int? = entity.isPendingUpload?.let {  if(it) 1 else 0 }
        if (_isPendingUploadInt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _isPendingUploadInt.toLong())
        }
        if (entity.solriNoId == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, entity.solriNoId)
        }
        if (entity.timezone == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.timezone)
        }
      }
    }
    // Deletes by key alone; a null clientSessionKey binds NULL, and because NULL = NULL is not
    // true in SQL, such an entity deletes no row.
    this.__deletionAdapterOfSolriNoSessionEntity =
        object : EntityDeletionOrUpdateAdapter<SolriNoSessionEntity>(db) {
      public override fun createQuery(): String =
          "DELETE FROM `training_mode_session` WHERE `clientSessionKey` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: SolriNoSessionEntity) {
        if (entity.clientSessionKey == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.clientSessionKey)
        }
      }
    }
    this.__updateAdapterOfSolriNoSessionEntity =
        object : EntityDeletionOrUpdateAdapter<SolriNoSessionEntity>(db) {
      // Overwrites all 13 columns of the matching row; with OR REPLACE, if the new values clash
      // with a unique constraint on another row, that other row is deleted first so the update can
      // go through.
      public override fun createQuery(): String =
          "UPDATE OR REPLACE `training_mode_session` SET `clientSessionKey` = ?,`playerProfileId` = ?,`sessionStartTime` = ?,`sessionEndTime` = ?,`hasVideo` = ?,`courseName` = ?,`name` = ?,`numShots` = ?,`scorecardId` = ?,`type` = ?,`isPendingUpload` = ?,`solriNoId` = ?,`timezone` = ? WHERE `clientSessionKey` = ?"

      // Placeholders 1 to 13 mirror the insert binding, and placeholder 14 supplies the key for
      // the WHERE clause.
      public override fun bind(statement: SupportSQLiteStatement, entity: SolriNoSessionEntity) {
        if (entity.clientSessionKey == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.clientSessionKey)
        }
        if (entity.playerProfileId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.playerProfileId)
        }
        statement.bindLong(3, entity.sessionStartTime)
        if (entity.sessionEndTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.sessionEndTime)
        }
        val _hasVideoInt: Int? = entity.hasVideo?.let {  if(it) 1 else 0 }
        if (_hasVideoInt == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _hasVideoInt.toLong())
        }
        if (entity.courseName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.courseName)
        }
        if (entity.name == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.name)
        }
        if (entity.numShots == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.numShots.toLong())
        }
        if (entity.scorecardId == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, entity.scorecardId)
        }
        if (entity.type == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.type)
        }
        val _isPendingUploadInt: Int? = entity.isPendingUpload?.let {  if(it) 1 else 0 }
        if (_isPendingUploadInt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _isPendingUploadInt.toLong())
        }
        if (entity.solriNoId == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, entity.solriNoId)
        }
        if (entity.timezone == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.timezone)
        }
        // The WHERE key and the SET key come from the same field, so this adapter never changes a
        // row's clientSessionKey, and an entity whose key is not stored updates nothing.
        if (entity.clientSessionKey == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.clientSessionKey)
        }
      }
    }
    // Created but not kept; no method of this DAO uses these statements.
    UpdateClientSessionKeyStatement(db)
    UpdateHasVideoStatement(db)
    // Kept in a field because updateShotCount acquires this statement on every call.
    this.__updateNumShotsStatement_As_UpdateNumShotsStatement = UpdateNumShotsStatement(db)
    UpdateSessionEndTimeStatement(db)
    UpdateIsPendingUploadStatement(db)
    DeletePlayerSessionsStatement(db)
  }

  /**
   * Writes all given entities inside one transaction, so an exception on any row rolls back the
   * rows written before it; an empty vararg commits an empty transaction.
   */
  public override fun insert(vararg entity: SolriNoSessionEntity) {
    // Throws IllegalStateException when called from a coroutine context inherited from a Room
    // suspending transaction, where this blocking access is not allowed.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfSolriNoSessionEntity.insert(entity)
      // Marks the transaction for commit only after the adapter returns; if insert throws, this
      // line is skipped and endTransaction rolls everything back.
      __db.setTransactionSuccessful()
    } finally {
      // Runs in finally so the transaction is always closed, committing or rolling back depending
      // on whether setTransactionSuccessful was reached.
      __db.endTransaction()
    }
  }

  /**
   * Passing true makes CoroutinesRoom run the callable on Room's transaction dispatcher, or
   * directly if the caller is already inside a transaction; the callable still opens its own
   * transaction around the delete.
   */
  public override suspend fun delete(entity: SolriNoSessionEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle returns the number of rows removed, which is dropped here, so deleting an unknown
        // key raises no error.
        __deletionAdapterOfSolriNoSessionEntity.handle(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Blocking update of a whole entity; when no row has its key, nothing changes and no row is
   * inserted.
   */
  public override fun update(entity: SolriNoSessionEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfSolriNoSessionEntity.handle(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Sets only numShots of the session with the given key and leaves every other column as stored;
   * an unknown key changes nothing.
   */
  public override fun updateShotCount(numShots: Int, clientSessionKey: String) {
    __db.assertNotSuspendingTransaction()
    // acquire hands out the shared compiled statement, so it has to be released on every path,
    // which the finally block below does.
    val _stmt: SupportSQLiteStatement = __updateNumShotsStatement_As_UpdateNumShotsStatement.acquire()
    var _argIndex: Int = 1
    // Placeholder 1 is the new count and placeholder 2 the key, matching the order in
    // UpdateNumShotsStatement's query.
    _stmt.bindLong(_argIndex, numShots.toLong())
    _argIndex = 2
    if (clientSessionKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, clientSessionKey)
    }
    __db.beginTransaction()
    try {
      // executeUpdateDelete returns the affected row count, which is ignored, so a count of 0 for
      // an unknown key goes unnoticed.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Released after endTransaction and inside finally, so the shared statement returns to Room
      // even when the update throws.
      __updateNumShotsStatement_As_UpdateNumShotsStatement.release(_stmt)
    }
  }

  /**
   * Returns every session of one player in whatever order SQLite yields them, because the query
   * has no ORDER BY; no matches give an empty list.
   */
  public override suspend fun getSessionsForPlayer(playerProfileId: String):
      List<SolriNoSessionEntity> {
    val _sql: String = "SELECT * FROM training_mode_session WHERE playerProfileId =?"
    // Borrows a pooled query object sized for one argument; release returns it to the pool after
    // the cursor is closed.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (playerProfileId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, playerProfileId)
    }
    // CoroutinesRoom cancels this signal when the calling coroutine is cancelled; because it is
    // also handed to query here, cancellation can stop the read.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Passing false runs the callable on Room's query dispatcher without a transaction, or
    // directly if the caller is already inside one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<SolriNoSessionEntity>> {
      public override fun call(): List<SolriNoSessionEntity> {
        // maybeCopy is false, so the live cursor is read directly instead of first being copied
        // into memory.
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          // Column positions are looked up by name once per query, so the table's column order
          // does not matter; a missing column throws IllegalArgumentException.
          val _cursorIndexOfClientSessionKey: Int = getColumnIndexOrThrow(_cursor, "clientSessionKey")
          val _cursorIndexOfPlayerProfileId: Int = getColumnIndexOrThrow(_cursor,
              "playerProfileId")
          val _cursorIndexOfSessionStartTime: Int = getColumnIndexOrThrow(_cursor, "sessionStartTime")
          val _cursorIndexOfSessionEndTime: Int = getColumnIndexOrThrow(_cursor, "sessionEndTime")
          val _cursorIndexOfHasVideo: Int = getColumnIndexOrThrow(_cursor, "hasVideo")
          val _cursorIndexOfCourseName: Int = getColumnIndexOrThrow(_cursor, "courseName")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNumShots: Int = getColumnIndexOrThrow(_cursor, "numShots")
          val _cursorIndexOfScorecardId: Int = getColumnIndexOrThrow(_cursor, "scorecardId")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfIsPendingUpload: Int = getColumnIndexOrThrow(_cursor, "isPendingUpload")
          val _cursorIndexOfSolriNoId: Int = getColumnIndexOrThrow(_cursor, "solriNoId")
          val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_cursor, "timezone")
          // Pre-sized to the row count so the list never has to grow while rows are added.
          val _result: MutableList<SolriNoSessionEntity> =
              ArrayList<SolriNoSessionEntity>(_cursor.getCount())
          // Each pass maps one row; when the query matched nothing the loop body never runs and
          // the empty list is returned.
          while (_cursor.moveToNext()) {
            val _item: SolriNoSessionEntity
            // Each nullable column is checked with isNull first, because getLong and getInt would
            // report SQL NULL as 0 and hide the difference.
            val _tmpClientSessionKey: String?
            if (_cursor.isNull(_cursorIndexOfClientSessionKey)) {
              _tmpClientSessionKey = null
            } else {
              _tmpClientSessionKey = _cursor.getString(_cursorIndexOfClientSessionKey)
            }
            val _tmpPlayerProfileId: Long?
            if (_cursor.isNull(_cursorIndexOfPlayerProfileId)) {
              _tmpPlayerProfileId = null
            } else {
              _tmpPlayerProfileId = _cursor.getLong(_cursorIndexOfPlayerProfileId)
            }
            // Read without an isNull check because the entity field is a non-null Long, so a
            // stored NULL would come back as 0.
            val _tmpSessionStartTime: Long
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime)
            val _tmpSessionEndTime: Long?
            if (_cursor.isNull(_cursorIndexOfSessionEndTime)) {
              _tmpSessionEndTime = null
            } else {
              _tmpSessionEndTime = _cursor.getLong(_cursorIndexOfSessionEndTime)
            }
            val _tmpHasVideo: Boolean?
            val _hasVideoInt: Int?
            if (_cursor.isNull(_cursorIndexOfHasVideo)) {
              _hasVideoInt = null
            } else {
              _hasVideoInt = _cursor.getInt(_cursorIndexOfHasVideo)
            }
            // Any non-zero integer reads as true, so a stored 2 also yields true, while NULL stays
            // null.
            _tmpHasVideo = _hasVideoInt?.let {  it != 0 }
            val _tmpCourseName: String?
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpNumShots: Int?
            if (_cursor.isNull(_cursorIndexOfNumShots)) {
              _tmpNumShots = null
            } else {
              _tmpNumShots = _cursor.getInt(_cursorIndexOfNumShots)
            }
            val _tmpScorecardId: Long?
            if (_cursor.isNull(_cursorIndexOfScorecardId)) {
              _tmpScorecardId = null
            } else {
              _tmpScorecardId = _cursor.getLong(_cursorIndexOfScorecardId)
            }
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpIsPendingUpload: Boolean?
            val _isPendingUploadInt: Int?
            if (_cursor.isNull(_cursorIndexOfIsPendingUpload)) {
              _isPendingUploadInt = null
            } else {
              _isPendingUploadInt = _cursor.getInt(_cursorIndexOfIsPendingUpload)
            }
            _tmpIsPendingUpload = _isPendingUploadInt?.let {  it != 0 }
            val _tmpSolriNoId: Long?
            if (_cursor.isNull(_cursorIndexOfSolriNoId)) {
              _tmpSolriNoId = null
            } else {
              _tmpSolriNoId = _cursor.getLong(_cursorIndexOfSolriNoId)
            }
            val _tmpTimezone: String?
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone)
            }
            // The !! on clientSessionKey and type means that a row with NULL in either column
            // throws NullPointerException, which ends the whole call without returning a partial
            // list.
            _item =
                SolriNoSessionEntity(_tmpClientSessionKey!!,_tmpPlayerProfileId,_tmpSessionStartTime,_tmpSessionEndTime,_tmpHasVideo,_tmpCourseName,_tmpName,_tmpNumShots,_tmpScorecardId,_tmpType!!,_tmpIsPendingUpload,_tmpSolriNoId,_tmpTimezone)
            _result.add(_item)
          }
          return _result
        } finally {
          // Both steps run on success and on exception, so the cursor is never left open and the
          // query object always goes back to the pool.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Finds the player's most recently started session that has no end time, or returns null when
   * none is open.
   */
  public override suspend fun getActiveSession(playerProfileId: String): SolriNoSessionEntity?
      {
    // A session is open when it has a start time but no end time; sorting by start time descending
    // with limit 1 keeps the newest, so open sessions starting at 100 and 200 return the one
    // starting at 200.
    val _sql: String =
        "SELECT * FROM training_mode_session WHERE sessionStartTime is not null AND sessionEndTime is null AND playerProfileId =? order by sessionStartTime DESC limit 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (playerProfileId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, playerProfileId)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<SolriNoSessionEntity?> {
      public override fun call(): SolriNoSessionEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfClientSessionKey: Int = getColumnIndexOrThrow(_cursor, "clientSessionKey")
          val _cursorIndexOfPlayerProfileId: Int = getColumnIndexOrThrow(_cursor,
              "playerProfileId")
          val _cursorIndexOfSessionStartTime: Int = getColumnIndexOrThrow(_cursor, "sessionStartTime")
          val _cursorIndexOfSessionEndTime: Int = getColumnIndexOrThrow(_cursor, "sessionEndTime")
          val _cursorIndexOfHasVideo: Int = getColumnIndexOrThrow(_cursor, "hasVideo")
          val _cursorIndexOfCourseName: Int = getColumnIndexOrThrow(_cursor, "courseName")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNumShots: Int = getColumnIndexOrThrow(_cursor, "numShots")
          val _cursorIndexOfScorecardId: Int = getColumnIndexOrThrow(_cursor, "scorecardId")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfIsPendingUpload: Int = getColumnIndexOrThrow(_cursor, "isPendingUpload")
          val _cursorIndexOfSolriNoId: Int = getColumnIndexOrThrow(_cursor, "solriNoId")
          val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_cursor, "timezone")
          val _result: SolriNoSessionEntity?
          if (_cursor.moveToFirst()) {
            val _tmpClientSessionKey: String?
            if (_cursor.isNull(_cursorIndexOfClientSessionKey)) {
              _tmpClientSessionKey = null
            } else {
              _tmpClientSessionKey = _cursor.getString(_cursorIndexOfClientSessionKey)
            }
            val _tmpPlayerProfileId: Long?
            if (_cursor.isNull(_cursorIndexOfPlayerProfileId)) {
              _tmpPlayerProfileId = null
            } else {
              _tmpPlayerProfileId = _cursor.getLong(_cursorIndexOfPlayerProfileId)
            }
            val _tmpSessionStartTime: Long
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime)
            val _tmpSessionEndTime: Long?
            if (_cursor.isNull(_cursorIndexOfSessionEndTime)) {
              _tmpSessionEndTime = null
            } else {
              _tmpSessionEndTime = _cursor.getLong(_cursorIndexOfSessionEndTime)
            }
            val _tmpHasVideo: Boolean?
            val _hasVideoInt: Int?
            if (_cursor.isNull(_cursorIndexOfHasVideo)) {
              _hasVideoInt = null
            } else {
              _hasVideoInt = _cursor.getInt(_cursorIndexOfHasVideo)
            }
            _tmpHasVideo = _hasVideoInt?.let {  it != 0 }
            val _tmpCourseName: String?
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpNumShots: Int?
            if (_cursor.isNull(_cursorIndexOfNumShots)) {
              _tmpNumShots = null
            } else {
              _tmpNumShots = _cursor.getInt(_cursorIndexOfNumShots)
            }
            val _tmpScorecardId: Long?
            if (_cursor.isNull(_cursorIndexOfScorecardId)) {
              _tmpScorecardId = null
            } else {
              _tmpScorecardId = _cursor.getLong(_cursorIndexOfScorecardId)
            }
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpIsPendingUpload: Boolean?
            val _isPendingUploadInt: Int?
            if (_cursor.isNull(_cursorIndexOfIsPendingUpload)) {
              _isPendingUploadInt = null
            } else {
              _isPendingUploadInt = _cursor.getInt(_cursorIndexOfIsPendingUpload)
            }
            _tmpIsPendingUpload = _isPendingUploadInt?.let {  it != 0 }
            val _tmpSolriNoId: Long?
            if (_cursor.isNull(_cursorIndexOfSolriNoId)) {
              _tmpSolriNoId = null
            } else {
              _tmpSolriNoId = _cursor.getLong(_cursorIndexOfSolriNoId)
            }
            val _tmpTimezone: String?
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone)
            }
            // Same rule as in the list query: a row with a NULL key or a NULL type throws instead
            // of being returned.
            _result =
                SolriNoSessionEntity(_tmpClientSessionKey!!,_tmpPlayerProfileId,_tmpSessionStartTime,_tmpSessionEndTime,_tmpHasVideo,_tmpCourseName,_tmpName,_tmpNumShots,_tmpScorecardId,_tmpType!!,_tmpIsPendingUpload,_tmpSolriNoId,_tmpTimezone)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up one player's session by key; both filters must match, so a key that belongs to
   * another player gives null.
   */
  public override suspend fun getSessionByKey(clientSessionKey: String?, playerProfileId: String?):
      SolriNoSessionEntity? {
    val _sql: String =
        "SELECT * FROM training_mode_session WHERE clientSessionKey =? AND playerProfileId =?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    // A null argument is bound as SQL NULL, and = NULL never matches, so a null key or null player
    // id always yields null.
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    _argIndex = 2
    if (playerProfileId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, playerProfileId)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<SolriNoSessionEntity?> {
      public override fun call(): SolriNoSessionEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfClientSessionKey: Int = getColumnIndexOrThrow(_cursor, "clientSessionKey")
          val _cursorIndexOfPlayerProfileId: Int = getColumnIndexOrThrow(_cursor,
              "playerProfileId")
          val _cursorIndexOfSessionStartTime: Int = getColumnIndexOrThrow(_cursor, "sessionStartTime")
          val _cursorIndexOfSessionEndTime: Int = getColumnIndexOrThrow(_cursor, "sessionEndTime")
          val _cursorIndexOfHasVideo: Int = getColumnIndexOrThrow(_cursor, "hasVideo")
          val _cursorIndexOfCourseName: Int = getColumnIndexOrThrow(_cursor, "courseName")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNumShots: Int = getColumnIndexOrThrow(_cursor, "numShots")
          val _cursorIndexOfScorecardId: Int = getColumnIndexOrThrow(_cursor, "scorecardId")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfIsPendingUpload: Int = getColumnIndexOrThrow(_cursor, "isPendingUpload")
          val _cursorIndexOfSolriNoId: Int = getColumnIndexOrThrow(_cursor, "solriNoId")
          val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_cursor, "timezone")
          val _result: SolriNoSessionEntity?
          if (_cursor.moveToFirst()) {
            val _tmpClientSessionKey: String?
            if (_cursor.isNull(_cursorIndexOfClientSessionKey)) {
              _tmpClientSessionKey = null
            } else {
              _tmpClientSessionKey = _cursor.getString(_cursorIndexOfClientSessionKey)
            }
            val _tmpPlayerProfileId: Long?
            if (_cursor.isNull(_cursorIndexOfPlayerProfileId)) {
              _tmpPlayerProfileId = null
            } else {
              _tmpPlayerProfileId = _cursor.getLong(_cursorIndexOfPlayerProfileId)
            }
            val _tmpSessionStartTime: Long
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime)
            val _tmpSessionEndTime: Long?
            if (_cursor.isNull(_cursorIndexOfSessionEndTime)) {
              _tmpSessionEndTime = null
            } else {
              _tmpSessionEndTime = _cursor.getLong(_cursorIndexOfSessionEndTime)
            }
            val _tmpHasVideo: Boolean?
            val _hasVideoInt: Int?
            if (_cursor.isNull(_cursorIndexOfHasVideo)) {
              _hasVideoInt = null
            } else {
              _hasVideoInt = _cursor.getInt(_cursorIndexOfHasVideo)
            }
            _tmpHasVideo = _hasVideoInt?.let {  it != 0 }
            val _tmpCourseName: String?
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpNumShots: Int?
            if (_cursor.isNull(_cursorIndexOfNumShots)) {
              _tmpNumShots = null
            } else {
              _tmpNumShots = _cursor.getInt(_cursorIndexOfNumShots)
            }
            val _tmpScorecardId: Long?
            if (_cursor.isNull(_cursorIndexOfScorecardId)) {
              _tmpScorecardId = null
            } else {
              _tmpScorecardId = _cursor.getLong(_cursorIndexOfScorecardId)
            }
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpIsPendingUpload: Boolean?
            val _isPendingUploadInt: Int?
            if (_cursor.isNull(_cursorIndexOfIsPendingUpload)) {
              _isPendingUploadInt = null
            } else {
              _isPendingUploadInt = _cursor.getInt(_cursorIndexOfIsPendingUpload)
            }
            _tmpIsPendingUpload = _isPendingUploadInt?.let {  it != 0 }
            val _tmpSolriNoId: Long?
            if (_cursor.isNull(_cursorIndexOfSolriNoId)) {
              _tmpSolriNoId = null
            } else {
              _tmpSolriNoId = _cursor.getLong(_cursorIndexOfSolriNoId)
            }
            val _tmpTimezone: String?
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone)
            }
            _result =
                SolriNoSessionEntity(_tmpClientSessionKey!!,_tmpPlayerProfileId,_tmpSessionStartTime,_tmpSessionEndTime,_tmpHasVideo,_tmpCourseName,_tmpName,_tmpNumShots,_tmpScorecardId,_tmpType!!,_tmpIsPendingUpload,_tmpSolriNoId,_tmpTimezone)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Blocking lookup by exact start time for one player; it runs on the calling thread instead of
   * going through CoroutinesRoom.
   */
  public override fun getSessionByStartTime(sessionStartTime: Long, playerProfileId: String?):
      SolriNoSessionEntity? {
    val _sql: String =
        "SELECT * FROM training_mode_session WHERE sessionStartTime =? AND playerProfileId =?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    // The start time is bound as a number, so only an exact match counts, and a time that is off
    // by one unit finds nothing.
    _statement.bindLong(_argIndex, sessionStartTime)
    _argIndex = 2
    if (playerProfileId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, playerProfileId)
    }
    // Same guard as in the blocking writes, checked before the cursor is opened.
    __db.assertNotSuspendingTransaction()
    // Runs directly on the caller's thread, and Room rejects it on the main thread unless
    // main-thread queries are allowed, so callers need a background thread.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfClientSessionKey: Int = getColumnIndexOrThrow(_cursor, "clientSessionKey")
      val _cursorIndexOfPlayerProfileId: Int = getColumnIndexOrThrow(_cursor,
          "playerProfileId")
      val _cursorIndexOfSessionStartTime: Int = getColumnIndexOrThrow(_cursor, "sessionStartTime")
      val _cursorIndexOfSessionEndTime: Int = getColumnIndexOrThrow(_cursor, "sessionEndTime")
      val _cursorIndexOfHasVideo: Int = getColumnIndexOrThrow(_cursor, "hasVideo")
      val _cursorIndexOfCourseName: Int = getColumnIndexOrThrow(_cursor, "courseName")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNumShots: Int = getColumnIndexOrThrow(_cursor, "numShots")
      val _cursorIndexOfScorecardId: Int = getColumnIndexOrThrow(_cursor, "scorecardId")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfIsPendingUpload: Int = getColumnIndexOrThrow(_cursor, "isPendingUpload")
      val _cursorIndexOfSolriNoId: Int = getColumnIndexOrThrow(_cursor, "solriNoId")
      val _cursorIndexOfTimezone: Int = getColumnIndexOrThrow(_cursor, "timezone")
      val _result: SolriNoSessionEntity?
      if (_cursor.moveToFirst()) {
        val _tmpClientSessionKey: String?
        if (_cursor.isNull(_cursorIndexOfClientSessionKey)) {
          _tmpClientSessionKey = null
        } else {
          _tmpClientSessionKey = _cursor.getString(_cursorIndexOfClientSessionKey)
        }
        val _tmpPlayerProfileId: Long?
        if (_cursor.isNull(_cursorIndexOfPlayerProfileId)) {
          _tmpPlayerProfileId = null
        } else {
          _tmpPlayerProfileId = _cursor.getLong(_cursorIndexOfPlayerProfileId)
        }
        val _tmpSessionStartTime: Long
        _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime)
        val _tmpSessionEndTime: Long?
        if (_cursor.isNull(_cursorIndexOfSessionEndTime)) {
          _tmpSessionEndTime = null
        } else {
          _tmpSessionEndTime = _cursor.getLong(_cursorIndexOfSessionEndTime)
        }
        val _tmpHasVideo: Boolean?
        val _hasVideoInt: Int?
        if (_cursor.isNull(_cursorIndexOfHasVideo)) {
          _hasVideoInt = null
        } else {
          _hasVideoInt = _cursor.getInt(_cursorIndexOfHasVideo)
        }
        _tmpHasVideo = _hasVideoInt?.let {  it != 0 }
        val _tmpCourseName: String?
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName)
        }
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpNumShots: Int?
        if (_cursor.isNull(_cursorIndexOfNumShots)) {
          _tmpNumShots = null
        } else {
          _tmpNumShots = _cursor.getInt(_cursorIndexOfNumShots)
        }
        val _tmpScorecardId: Long?
        if (_cursor.isNull(_cursorIndexOfScorecardId)) {
          _tmpScorecardId = null
        } else {
          _tmpScorecardId = _cursor.getLong(_cursorIndexOfScorecardId)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        val _tmpIsPendingUpload: Boolean?
        val _isPendingUploadInt: Int?
        if (_cursor.isNull(_cursorIndexOfIsPendingUpload)) {
          _isPendingUploadInt = null
        } else {
          _isPendingUploadInt = _cursor.getInt(_cursorIndexOfIsPendingUpload)
        }
        _tmpIsPendingUpload = _isPendingUploadInt?.let {  it != 0 }
        val _tmpSolriNoId: Long?
        if (_cursor.isNull(_cursorIndexOfSolriNoId)) {
          _tmpSolriNoId = null
        } else {
          _tmpSolriNoId = _cursor.getLong(_cursorIndexOfSolriNoId)
        }
        val _tmpTimezone: String?
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone)
        }
        _result =
            SolriNoSessionEntity(_tmpClientSessionKey!!,_tmpPlayerProfileId,_tmpSessionStartTime,_tmpSessionEndTime,_tmpHasVideo,_tmpCourseName,_tmpName,_tmpNumShots,_tmpScorecardId,_tmpType!!,_tmpIsPendingUpload,_tmpSolriNoId,_tmpTimezone)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Cleanup runs whether the mapping succeeded or threw, for example on the !! checks above.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the key of the newest open session of any player, because this query filters on
   * neither player nor type.
   */
  public override suspend fun getActiveSessionKey(): String? {
    val _sql: String =
        "SELECT clientSessionKey FROM training_mode_session WHERE sessionStartTime is not null AND sessionEndTime is null order by sessionStartTime DESC limit 1"
    // The SQL takes no arguments, but the query object still comes from the pool and must be
    // released.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            // Column 0 is clientSessionKey, the only selected column; a NULL key and an empty
            // result both return null, so callers cannot tell the two cases apart.
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getString(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Like getActiveSessionKey, but restricted to sessions whose type equals sessionType as exact
   * text.
   */
  public override suspend fun getActiveSessionKeyByType(sessionType: String): String? {
    val _sql: String =
        "SELECT clientSessionKey FROM training_mode_session WHERE sessionStartTime is not null AND sessionEndTime is null AND type =? order by sessionStartTime DESC limit 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // sessionType is non-null, so it is bound directly, without the NULL branch the other methods
    // use.
    _statement.bindString(_argIndex, sessionType)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getString(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
