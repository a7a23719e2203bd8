/*
 * Provides suspending access to the scorecard_file_paths table, whose rows hold a single path
 * column. Each method wraps its work in a Callable and passes it, along with the caller's
 * continuation, to CoroutinesRoom.execute. The result is then delivered through that coroutine
 * instead of being returned directly. The two writes pass true so they run in Room's transaction
 * context. The read passes false together with a cancellation signal, which can stop the query if
 * the coroutine is cancelled. The insert adapter and the delete-all statement are built once in
 * the constructor and reused on every call.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.ScorecardFilePathEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ScorecardFilePathsDAO_Impl implements ScorecardFilePathsDAO {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ScorecardFilePathEntity> __insertionAdapterOfScorecardFilePathEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScorecardFilePathsDAO_Impl(GolfDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScorecardFilePathEntity = new EntityInsertionAdapter<ScorecardFilePathEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a path that conflicts with an existing row replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `scorecard_file_paths` (`path`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScorecardFilePathEntity value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scorecard_file_paths";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ArrayList<ScorecardFilePathEntity> entities,
      Continuation<? super Unit> continuation) {
    // The returned Object is the suspension marker or the finished Unit, as the coroutine
    // machinery expects from a suspending function.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is written in one transaction, so a failure partway through rolls back
        // the earlier rows. An empty list commits without writing anything.
        __db.beginTransaction();
        try {
          __insertionAdapterOfScorecardFilePathEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally, so it goes
        // back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<ScorecardFilePathEntity>> continuation) {
    final String _sql = "SELECT * FROM scorecard_file_paths";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine fires this signal, which stops the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScorecardFilePathEntity>>() {
      @Override
      public List<ScorecardFilePathEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          // The list is sized from the row count up front.
          final List<ScorecardFilePathEntity> _result = new ArrayList<ScorecardFilePathEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row. An empty table
          // yields an empty list, not null.
          while(_cursor.moveToNext()) {
            final ScorecardFilePathEntity _item;
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item = new ScorecardFilePathEntity(_tmpFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and releasing the query object happen whether the loop finishes or
          // throws.
          _statement.release();
        }
      }
    }, continuation);
  }
}
