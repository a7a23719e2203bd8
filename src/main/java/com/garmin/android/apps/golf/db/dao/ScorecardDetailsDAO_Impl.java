/*
 * Implements the scorecard details data access over the scorecard_details_json table. The
 * constructor builds one reusable insert adapter and two shared delete statements. Each method
 * binds its arguments, runs SQL against the database and releases whatever it acquired. Inserts
 * and deletes each run in their own transaction, which commits only if the statement completes
 * without throwing. The two finders copy at most the first matching row into a new entity. Null
 * arguments are bound as SQL NULL, and because `= NULL` never matches in SQL, finding or deleting
 * by a null key touches no row.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.GolfDatabase_Impl;
import com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity;

public final class ScorecardDetailsDAO_Impl implements ScorecardDetailsDAO {
  /**
   * Database handle shared by every statement here; its beginTransaction and endTransaction calls
   * wrap each write.
   */
  public final GolfDatabase_Impl __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement that insert uses for every entity it is
   * given.
   */
  public final EntityInsertionAdapter<ScorecardDetailsEntity> __insertionAdapterOfScorecardDetailsEntity;

  /**
   * Shared statements are compiled once and reused through acquire and release, so every acquire
   * below is paired with a release in a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByScorecardId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByStartTime;

  public ScorecardDetailsDAO_Impl(GolfDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfScorecardDetailsEntity = new EntityInsertionAdapter<ScorecardDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a key is deleted and the new row written in its
        // place, matching the REPLACE strategy declared on the interface.
        return "INSERT OR REPLACE INTO `scorecard_details_json` (`id`,`scorecard_id`,`json_string`,`start_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScorecardDetailsEntity value) {
        // Parameter positions 1 to 4 follow the column order in the INSERT. Each boxed field that
        // is null is bound as NULL, because unboxing it for bindLong would throw
        // NullPointerException.
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
        if (value.scorecardId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.scorecardId);
        }
        if (value.jsonString == null) {
          stmt.bindNull(3);
        } else {
          // The JSON payload is stored as text exactly as held in the entity.
          stmt.bindString(3, value.jsonString);
        }
        if (value.startTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.startTime);
        }
      }
    };
    // The deletion and update adapters are created but not kept
    new EntityDeletionOrUpdateAdapter<ScorecardDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scorecard_details_json` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScorecardDetailsEntity value) {
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<ScorecardDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `scorecard_details_json` SET `id` = ?,`scorecard_id` = ?,`json_string` = ?,`start_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScorecardDetailsEntity value) {
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
        if (value.scorecardId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.scorecardId);
        }
        if (value.jsonString == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.jsonString);
        }
        if (value.startTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.startTime);
        }
        if (value.rowId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.rowId);
        }
      }
    };
    // Holds the statement that deleteByScorecardId binds to its one parameter on each call.
    this.__preparedStmtOfDeleteByScorecardId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scorecard_details_json WHERE scorecard_id = ?";
        return _query;
      }
    };
    // Holds the statement that deleteByStartTime binds to its one parameter on each call.
    this.__preparedStmtOfDeleteByStartTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scorecard_details_json WHERE start_time = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scorecard_details_json";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ScorecardDetailsEntity... detailsEntities) {
    // Room checks that this blocking call is not being made from inside a suspending transaction
    // before it touches the database.
    __db.assertNotSuspendingTransaction();
    // Every entity in the varargs is written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back. For example, passing
    // three entities where the third fails leaves none of the three stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScorecardDetailsEntity.insert(detailsEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScorecardDetailsEntity findByScorecardId(final String scorecardId) {
    final String _sql = "SELECT * FROM scorecard_details_json WHERE scorecard_id = ?";
    // Takes a query object from Room's pool sized for one bind argument; it must be released in
    // the finally block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so the WHERE clause matches nothing and the method returns null.
    if (scorecardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scorecardId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the cursor
    // stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name and the call throws if a column is missing from the
      // result, instead of reading the wrong one.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScorecardId = CursorUtil.getColumnIndexOrThrow(_cursor, "scorecard_id");
      final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final ScorecardDetailsEntity _result;
      // Only the first row is read. If several rows share the key the rest are ignored, and with
      // no row the result is null.
      if(_cursor.moveToFirst()) {
        _result = new ScorecardDetailsEntity();
        final Long _tmpRowId;
        // Checking isNull first keeps a NULL column as null; getLong alone would turn it into 0.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        }
        _result.rowId = _tmpRowId;
        final Long _tmpScorecardId;
        if (_cursor.isNull(_cursorIndexOfScorecardId)) {
          _tmpScorecardId = null;
        } else {
          _tmpScorecardId = _cursor.getLong(_cursorIndexOfScorecardId);
        }
        _result.scorecardId = _tmpScorecardId;
        final String _tmpJsonString;
        if (_cursor.isNull(_cursorIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
        }
        _result.jsonString = _tmpJsonString;
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _result.startTime = _tmpStartTime;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen even
      // when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScorecardDetailsEntity findByStartTime(final Long startTime) {
    // Works like findByScorecardId, except it binds the start time as a long.
    final String _sql = "SELECT * FROM scorecard_details_json WHERE start_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, startTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScorecardId = CursorUtil.getColumnIndexOrThrow(_cursor, "scorecard_id");
      final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final ScorecardDetailsEntity _result;
      // Returns the first row with this start time, or null when none has it.
      if(_cursor.moveToFirst()) {
        _result = new ScorecardDetailsEntity();
        final Long _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        }
        _result.rowId = _tmpRowId;
        final Long _tmpScorecardId;
        if (_cursor.isNull(_cursorIndexOfScorecardId)) {
          _tmpScorecardId = null;
        } else {
          _tmpScorecardId = _cursor.getLong(_cursorIndexOfScorecardId);
        }
        _result.scorecardId = _tmpScorecardId;
        final String _tmpJsonString;
        if (_cursor.isNull(_cursorIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
        }
        _result.jsonString = _tmpJsonString;
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _result.startTime = _tmpStartTime;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByStartTime(final Long startTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins; it is released
    // only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStartTime.acquire();
    int _argIndex = 1;
    if (startTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, startTime);
    }
    __db.beginTransaction();
    try {
      // Removes every row with this start time, however many there are. A run that matches no rows
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement hands it back for the next call, and this runs even when the
      // delete throws.
      __preparedStmtOfDeleteByStartTime.release(_stmt);
    }
  }

  @Override
  public void deleteByScorecardId(final String scorecardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByScorecardId.acquire();
    int _argIndex = 1;
    if (scorecardId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The scorecard id is bound as text.
      _stmt.bindString(_argIndex, scorecardId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the shared statement back even if the delete failed and the transaction rolled back.
      __preparedStmtOfDeleteByScorecardId.release(_stmt);
    }
  }
}
