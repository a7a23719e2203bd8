/*
 * Reads and writes scorecard summaries in the SQLite table scorecard_summary_json, where each row
 * maps to a ScorecardSummaryEntity through seven columns. Writes go through one insertion adapter
 * that uses INSERT OR REPLACE. Deletes use precompiled shared statements that are acquired, bound
 * and released on every call. Reads acquire a RoomSQLiteQuery, run it with DBUtil.query and copy
 * the cursor field by field, turning SQL NULL into Java null and the integer is_local into a
 * Boolean. Each write asserts there is no suspending transaction, then runs inside its own
 * transaction that is ended in a finally block.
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
import com.garmin.android.apps.golf.db.entity.ScorecardSummaryEntity;

import java.util.ArrayList;

/**
 * Every method checks first that the caller is not inside a suspending transaction, so these
 * blocking calls are kept out of coroutine transactions.
 */
public final class ScorecardListDAO_Impl implements ScorecardListDAO {
  /**
   * The database that every statement, query and transaction in this class runs against.
   */
  public final GolfDatabase_Impl __db;

  /**
   * Shared by insert and insertAll, so both write rows with the same column order and the same
   * conflict rule.
   */
  public final EntityInsertionAdapter<ScorecardSummaryEntity> __insertionAdapterOfScorecardSummaryEntity;

  /**
   * Compiled once and reused. Each call to acquire must be matched by a release in a finally
   * block, or the statement can't be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteNonLocalByProfile;

  public final SharedSQLiteStatement __preparedStmtOfDeleteLocalByProfileAndStartTime;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByStartTime;

  public ScorecardListDAO_Impl(GolfDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfScorecardSummaryEntity = new EntityInsertionAdapter<ScorecardSummaryEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing row, that row is removed and the new one is written.
        // Inserting the same id twice therefore leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `scorecard_summary_json` (`id`,`json_string`,`profile_id`,`start_time`,`course_global_id`,`round_type`,`is_local`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScorecardSummaryEntity value) {
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
        if (value.jsonString == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.jsonString);
        }
        if (value.profileId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.profileId);
        }
        if (value.startTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.startTime);
        }
        if (value.courseGlobalId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseGlobalId);
        }
        if (value.roundType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.roundType);
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL. The readers below turn this back into a Boolean.
        final Integer _tmp = value.isLocal == null ? null : (value.isLocal ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    // Created but not kept; no method of this class uses it.
    new EntityDeletionOrUpdateAdapter<ScorecardSummaryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scorecard_summary_json` WHERE `id` = ? AND `start_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScorecardSummaryEntity value) {
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
        if (value.startTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.startTime);
        }
      }
    };
    // Created but not kept; no method of this class uses it.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scorecard_summary_json WHERE profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scorecard_summary_json WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonLocalByProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The explicit null test is needed because is_local = 0 is not true for NULL in SQL.
        // Without it, rows whose is_local was never set would not be deleted.
        final String _query = "DELETE FROM scorecard_summary_json WHERE profile_id = ? AND (is_local = 0 or is_local is null)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalByProfileAndStartTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose is_local is exactly 1 match. Rows with 0 or NULL at the same profile and
        // start time are kept.
        final String _query = "DELETE FROM scorecard_summary_json WHERE profile_id = ? AND is_local = 1 AND start_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByStartTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scorecard_summary_json WHERE start_time = ?";
        return _query;
      }
    };
    // Created but not kept; no method of this class uses it.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scorecard_summary_json";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final ArrayList scorecardSummaries) {
    // The whole list is written in one transaction. If any row fails, setTransactionSuccessful is
    // never reached and endTransaction rolls back every row from this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScorecardSummaryEntity.insert(scorecardSummaries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<ScorecardSummaryEntity> findByProfileId(final String profileId) {
    // Newest rounds come first. SQLite sorts NULL as the smallest value, so rows with no
    // start_time come last under DESC.
    final String _sql = "SELECT * FROM scorecard_summary_json WHERE profile_id = ? ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null profile binds NULL. Since profile_id = NULL is never true in SQL, this returns an
    // empty list rather than the rows with no profile.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor is closed and the pooled query
    // released in the finally block, even when mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow fails at once
      // if the table lacks one of these columns.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfCourseGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_global_id");
      final int _cursorIndexOfRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "round_type");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      // Sized from the row count so the list does not grow while rows are added.
      final ArrayList<ScorecardSummaryEntity> _result = new ArrayList<ScorecardSummaryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScorecardSummaryEntity _item;
        _item = new ScorecardSummaryEntity();
        final Long _tmpRowId;
        // Each column is tested with isNull before it is read, so a NULL stays null in the entity
        // instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        }
        _item.rowId = _tmpRowId;
        final String _tmpJsonString;
        if (_cursor.isNull(_cursorIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
        }
        _item.jsonString = _tmpJsonString;
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        _item.profileId = _tmpProfileId;
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _item.startTime = _tmpStartTime;
        final String _tmpCourseGlobalId;
        if (_cursor.isNull(_cursorIndexOfCourseGlobalId)) {
          _tmpCourseGlobalId = null;
        } else {
          _tmpCourseGlobalId = _cursor.getString(_cursorIndexOfCourseGlobalId);
        }
        _item.courseGlobalId = _tmpCourseGlobalId;
        final String _tmpRoundType;
        if (_cursor.isNull(_cursorIndexOfRoundType)) {
          _tmpRoundType = null;
        } else {
          _tmpRoundType = _cursor.getString(_cursorIndexOfRoundType);
        }
        _item.roundType = _tmpRoundType;
        final Boolean _tmpIsLocal;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLocal)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        }
        // Any nonzero integer reads as true: 1 or 2 give true, 0 gives false and NULL gives null.
        _tmpIsLocal = _tmp == null ? null : _tmp != 0;
        _item.isLocal = _tmpIsLocal;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, since the pool may
      // rebind that object for another call.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScorecardSummaryEntity findById(final String id) {
    // Only the first matching row is read. When no row matches, the method returns null.
    final String _sql = "SELECT * FROM scorecard_summary_json WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfCourseGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_global_id");
      final int _cursorIndexOfRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "round_type");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      final ScorecardSummaryEntity _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        _result = new ScorecardSummaryEntity();
        final Long _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        }
        _result.rowId = _tmpRowId;
        final String _tmpJsonString;
        if (_cursor.isNull(_cursorIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
        }
        _result.jsonString = _tmpJsonString;
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        _result.profileId = _tmpProfileId;
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _result.startTime = _tmpStartTime;
        final String _tmpCourseGlobalId;
        if (_cursor.isNull(_cursorIndexOfCourseGlobalId)) {
          _tmpCourseGlobalId = null;
        } else {
          _tmpCourseGlobalId = _cursor.getString(_cursorIndexOfCourseGlobalId);
        }
        _result.courseGlobalId = _tmpCourseGlobalId;
        final String _tmpRoundType;
        if (_cursor.isNull(_cursorIndexOfRoundType)) {
          _tmpRoundType = null;
        } else {
          _tmpRoundType = _cursor.getString(_cursorIndexOfRoundType);
        }
        _result.roundType = _tmpRoundType;
        final Boolean _tmpIsLocal;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLocal)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        }
        _tmpIsLocal = _tmp == null ? null : _tmp != 0;
        _result.isLocal = _tmpIsLocal;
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
  public ArrayList<Long> findDuplicateStartTimes(final String profileId) {
    // Returns each start time that appears on more than one row of the profile. For example, start
    // times 100, 100 and 200 give [100]. Rows with NULL start_time group together, so two such
    // rows add a null element.
    final String _sql = "SELECT start_time FROM scorecard_summary_json WHERE profile_id = ? GROUP BY start_time HAVING COUNT(*) > 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // The query selects one column, so index 0 is start_time.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final ScorecardSummaryEntity entity) {
    // Writes one entity in its own transaction, with the same replace-on-conflict rule as
    // insertAll.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScorecardSummaryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int rowId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released in the finally block after
    // endTransaction, so it is back in the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int rowId is widened to long. Ids above Integer.MAX_VALUE can't be passed here.
    _stmt.bindLong(_argIndex, rowId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int countByCourseGlobalId(final String courseGlobalId) {
    // COUNT(*) always yields one row, so the 0 branch is only a fallback. A null course id binds
    // NULL and counts 0, because course_global_id = NULL never matches.
    final String _sql = "SELECT COUNT(*) FROM scorecard_summary_json WHERE course_global_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseGlobalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseGlobalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteNonLocalByProfileId(final String profileId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block, so the shared
    // statement is free for the next call whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonLocalByProfile.acquire();
    int _argIndex = 1;
    if (profileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNonLocalByProfile.release(_stmt);
    }
  }

  @Override
  public void deleteLocalByProfileAndStartTime(final String profileId, final Long startTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalByProfileAndStartTime.acquire();
    int _argIndex = 1;
    if (profileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileId);
    }
    // The second placeholder is start_time. A null startTime binds NULL, which matches no row, so
    // nothing is deleted.
    _argIndex = 2;
    if (startTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, startTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalByProfileAndStartTime.release(_stmt);
    }
  }

  @Override
  public void deleteByStartTime(final Long startTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStartTime.acquire();
    int _argIndex = 1;
    // startTime is unboxed to bind it. A null argument throws NullPointerException before the
    // delete runs, and the statement has already been acquired at that point.
    _stmt.bindLong(_argIndex, startTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByStartTime.release(_stmt);
    }
  }

  @Override
  public ArrayList<ScorecardSummaryEntity> findByCourseAndRoundType(final String courseGlobalId,
      final String roundType) {
    // Both columns must match. A null for either one binds NULL, which matches nothing and gives
    // an empty list. There is no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "Select * FROM scorecard_summary_json WHERE course_global_id = ? AND round_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseGlobalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseGlobalId);
    }
    _argIndex = 2;
    if (roundType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roundType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfCourseGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_global_id");
      final int _cursorIndexOfRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "round_type");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      // The mapping below is the same as in findByProfileId, including the NULL checks and the
      // integer-to-Boolean conversion for is_local.
      final ArrayList<ScorecardSummaryEntity> _result = new ArrayList<ScorecardSummaryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScorecardSummaryEntity _item;
        _item = new ScorecardSummaryEntity();
        final Long _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        }
        _item.rowId = _tmpRowId;
        final String _tmpJsonString;
        if (_cursor.isNull(_cursorIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
        }
        _item.jsonString = _tmpJsonString;
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        _item.profileId = _tmpProfileId;
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _item.startTime = _tmpStartTime;
        final String _tmpCourseGlobalId;
        if (_cursor.isNull(_cursorIndexOfCourseGlobalId)) {
          _tmpCourseGlobalId = null;
        } else {
          _tmpCourseGlobalId = _cursor.getString(_cursorIndexOfCourseGlobalId);
        }
        _item.courseGlobalId = _tmpCourseGlobalId;
        final String _tmpRoundType;
        if (_cursor.isNull(_cursorIndexOfRoundType)) {
          _tmpRoundType = null;
        } else {
          _tmpRoundType = _cursor.getString(_cursorIndexOfRoundType);
        }
        _item.roundType = _tmpRoundType;
        final Boolean _tmpIsLocal;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLocal)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        }
        _tmpIsLocal = _tmp == null ? null : _tmp != 0;
        _item.isLocal = _tmpIsLocal;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
