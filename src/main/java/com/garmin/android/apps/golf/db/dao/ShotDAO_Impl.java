/*
 * Keeps golf shot records in the `shot` table and reads them back, using Room's helpers over
 * Android SQLite. A write copies each ShotEntity field into a fixed placeholder position of a
 * prepared statement. A read walks a cursor and copies each row back into a new ShotEntity. Writes
 * run inside a transaction on the shared database object and commit only if no step throws.
 * Prepared statements and cursors are acquired for one call and handed back in finally blocks, so
 * an exception still frees them for the next caller.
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
import com.garmin.android.apps.golf.db.entity.ShotEntity;

import java.util.ArrayList;

public final class ShotDAO_Impl implements ShotDAO {
    /**
     * Database this object works against; its transaction and query calls carry every operation
     * below.
     */
    public final GolfDatabase_Impl __db;
    /**
     * Prepared INSERT OR REPLACE builder that insert reuses for each entity passed to it.
     */
    public final EntityInsertionAdapter<ShotEntity> __insertionAdapterOfShotEntity;
    /**
     * Shared statement that empties the table; deleteAll must acquire it and release it again
     * around each use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds every statement helper once against the given database, so later calls only bind
     * values and execute.
     */
    public ShotDAO_Impl(GolfDatabase_Impl __db) {
        this.__db = __db;
        // Binds one entity into the 27 placeholders of the insert query below, in the same column
        // order as the column list, so bind position 7 fills `club_name` and 27 fills
        // `shot_index`.
        this.__insertionAdapterOfShotEntity = new EntityInsertionAdapter<ShotEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, ShotEntity value) {
                // The entity's rowId is bound to `id`; because the query is INSERT OR REPLACE,
                // inserting a shot whose id already exists replaces that stored row instead of
                // failing.
                stmt.bindLong(1, value.rowId);
                stmt.bindLong(2, value.scorecardId);
                stmt.bindLong(3, value.shotOrder);
                stmt.bindLong(4, value.shotTime);
                stmt.bindLong(5, value.shotTimeZoneOffset);
                stmt.bindLong(6, value.clubId);
                // Nullable text fields are checked first so a Java null is written as SQL NULL
                // through bindNull rather than being passed to bindString; the same pattern
                // repeats for each String column below.
                if (value.clubName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.clubName);
                }
                // Primitive fields such as hole_number can never be null, so they are bound
                // directly without a null check.
                stmt.bindLong(8, value.holeNumber);
                if (value.confidenceLevel == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.confidenceLevel);
                }
                if (value.autoShotType == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.autoShotType);
                }
                if (value.shotType == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.shotType);
                }
                if (value.shotSource == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.shotSource);
                }
                // Coordinates are bound as doubles into `start_loc_lat` and `start_loc_lon`, while
                // the x and y fields that follow are integer values bound as longs.
                stmt.bindDouble(13, value.startLocLat);
                stmt.bindDouble(14, value.startLocLon);
                stmt.bindLong(15, value.startLocX);
                stmt.bindLong(16, value.startLocY);
                if (value.startLieType == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.startLieType);
                }
                if (value.startLieTypeSource == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.startLieTypeSource);
                }
                stmt.bindDouble(19, value.endLocLat);
                stmt.bindDouble(20, value.endLocLon);
                stmt.bindLong(21, value.endLocX);
                stmt.bindLong(22, value.endLocY);
                if (value.endLieType == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.endLieType);
                }
                if (value.endLieTypeSource == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.endLieTypeSource);
                }
                // Distance is stored as a double in the `meters` column.
                stmt.bindDouble(25, value.meters);
                if (value.lastModifiedTime == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.lastModifiedTime);
                }
                // The last placeholder, position 27, is `shot_index`; adding or moving a column
                // means updating both this index sequence and the column list in createQuery
                // together.
                stmt.bindLong(27, value.shotIndex);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Column names and the count of question marks must match the bind positions above
                // one for one; a mismatch would put values into the wrong columns or leave
                // placeholders unbound.
                return "INSERT OR REPLACE INTO `shot` (`id`,`scorecard_id`,`shot_order`,`shot_time`,`shot_time_zone_offset`,`club_id`,`club_name`,`hole_number`,`confidence_level`,`auto_shot_type`,`shot_type`,`shot_source`,`start_loc_lat`,`start_loc_lon`,`start_loc_x`,`start_loc_y`,`start_lie_type`,`start_lie_type_source`,`end_loc_lat`,`end_loc_lon`,`end_loc_x`,`end_loc_y`,`end_lie_type`,`end_lie_type_source`,`meters`,`last_modified_time`,`shot_index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<ShotEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ShotEntity value) {
                stmt.bindLong(1, value.rowId);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `shot` WHERE `id` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<ShotEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ShotEntity value) {
                stmt.bindLong(1, value.rowId);
                stmt.bindLong(2, value.scorecardId);
                stmt.bindLong(3, value.shotOrder);
                stmt.bindLong(4, value.shotTime);
                stmt.bindLong(5, value.shotTimeZoneOffset);
                stmt.bindLong(6, value.clubId);
                if (value.clubName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.clubName);
                }
                stmt.bindLong(8, value.holeNumber);
                if (value.confidenceLevel == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.confidenceLevel);
                }
                if (value.autoShotType == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.autoShotType);
                }
                if (value.shotType == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.shotType);
                }
                if (value.shotSource == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.shotSource);
                }
                stmt.bindDouble(13, value.startLocLat);
                stmt.bindDouble(14, value.startLocLon);
                stmt.bindLong(15, value.startLocX);
                stmt.bindLong(16, value.startLocY);
                if (value.startLieType == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.startLieType);
                }
                if (value.startLieTypeSource == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.startLieTypeSource);
                }
                stmt.bindDouble(19, value.endLocLat);
                stmt.bindDouble(20, value.endLocLon);
                stmt.bindLong(21, value.endLocX);
                stmt.bindLong(22, value.endLocY);
                if (value.endLieType == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.endLieType);
                }
                if (value.endLieTypeSource == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.endLieTypeSource);
                }
                stmt.bindDouble(25, value.meters);
                if (value.lastModifiedTime == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.lastModifiedTime);
                }
                stmt.bindLong(27, value.shotIndex);
                stmt.bindLong(28, value.rowId);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR REPLACE `shot` SET `id` = ?,`scorecard_id` = ?,`shot_order` = ?,`shot_time` = ?,`shot_time_zone_offset` = ?,`club_id` = ?,`club_name` = ?,`hole_number` = ?,`confidence_level` = ?,`auto_shot_type` = ?,`shot_type` = ?,`shot_source` = ?,`start_loc_lat` = ?,`start_loc_lon` = ?,`start_loc_x` = ?,`start_loc_y` = ?,`start_lie_type` = ?,`start_lie_type_source` = ?,`end_loc_lat` = ?,`end_loc_lon` = ?,`end_loc_x` = ?,`end_loc_y` = ?,`end_lie_type` = ?,`end_lie_type_source` = ?,`meters` = ?,`last_modified_time` = ?,`shot_index` = ? WHERE `id` = ?";
            }
        };
        // Statement with no WHERE clause, so executing it removes every row of `shot`, whatever
        // its scorecard.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                String query = "DELETE FROM shot";
                return query;
            }
        };
    }

    /**
     * Writes all given shots in a single transaction, so either every row is stored or, if any
     * insert throws, none are.
     */
    @Override // com.garmin.android.apps.golf.db.dao.ShotDAO
    public final void insert(ShotEntity... shots) {
        // Room checks here that no coroutine-suspending transaction is open on this thread before
        // blocking database work starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter runs its prepared statement once per element of the array; an empty
            // array writes nothing and the empty transaction still commits.
            this.__insertionAdapterOfShotEntity.insert(shots);
            // Marking success only after every insert has returned means an exception skips this
            // line, and endTransaction then rolls back the whole batch.
            this.__db.setTransactionSuccessful();
        } finally {
            // Ending in finally closes the transaction on every path, committing only when it was
            // marked successful.
            this.__db.endTransaction();
        }
    }

    @Override // com.garmin.android.apps.golf.db.dao.ShotDAO
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, or a fresh one if it is busy, and must be paired
        // with the release below.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but that count is dropped
            // here.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement goes back for reuse only after the transaction ends, on success or
            // failure alike.
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override // com.garmin.android.apps.golf.db.dao.ShotDAO
    public final ArrayList<ShotEntity> getShotsForScorecard(long scorecardId) {
        // Takes a pooled query object sized for one argument; it must be released after the cursor
        // is done, as in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shot WHERE scorecard_id = ? ORDER BY shot_time", 1);
        // The scorecard id fills the single placeholder; an id with no stored shots yields an
        // empty list.
        _statement.bindLong(1, scorecardId);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query and returns a cursor; the false argument leaves the row order as SQLite
        // returned it, and null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, so a renamed or missing
            // column throws right away instead of returning wrong data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfScorecardId = CursorUtil.getColumnIndexOrThrow(_cursor, "scorecard_id");
            int _cursorIndexOfShotOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_order");
            int _cursorIndexOfShotTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_time");
            int _cursorIndexOfShotTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_time_zone_offset");
            int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_id");
            int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "club_name");
            int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hole_number");
            int _cursorIndexOfConfidenceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence_level");
            int _cursorIndexOfAutoShotType = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_shot_type");
            int _cursorIndexOfShotType = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_type");
            int _cursorIndexOfShotSource = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_source");
            int _cursorIndexOfStartLocLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_loc_lat");
            int _cursorIndexOfStartLocLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_loc_lon");
            int _cursorIndexOfStartLocX = CursorUtil.getColumnIndexOrThrow(_cursor, "start_loc_x");
            int _cursorIndexOfStartLocY = CursorUtil.getColumnIndexOrThrow(_cursor, "start_loc_y");
            int _cursorIndexOfStartLieType = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lie_type");
            int _cursorIndexOfStartLieTypeSource = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lie_type_source");
            int _cursorIndexOfEndLocLat = CursorUtil.getColumnIndexOrThrow(_cursor, "end_loc_lat");
            int _cursorIndexOfEndLocLon = CursorUtil.getColumnIndexOrThrow(_cursor, "end_loc_lon");
            int _cursorIndexOfEndLocX = CursorUtil.getColumnIndexOrThrow(_cursor, "end_loc_x");
            int _cursorIndexOfEndLocY = CursorUtil.getColumnIndexOrThrow(_cursor, "end_loc_y");
            int _cursorIndexOfEndLieType = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lie_type");
            int _cursorIndexOfEndLieTypeSource = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lie_type_source");
            int _cursorIndexOfMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "meters");
            int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_time");
            int _cursorIndexOfShotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_index");
            // The list starts with room for exactly the number of rows; with zero rows the loop
            // never runs and the method returns an empty list, never null.
            ArrayList<ShotEntity> _result = new ArrayList<>(_cursor.getCount());
            // Each pass moves to the next row, reads every column into a fresh entity, and appends
            // it, keeping the ORDER BY shot_time order.
            while (_cursor.moveToNext()) {
                ShotEntity _item = new ShotEntity();
                // The `id` column is read back into rowId, the same field the insert binds to
                // position 1, so a round trip keeps the key.
                _item.rowId = _cursor.getLong(_cursorIndexOfId);
                _item.scorecardId = _cursor.getLong(_cursorIndexOfScorecardId);
                // shot_order is read as an int although it was bound as a long; values stay intact
                // as long as they fit in an int.
                _item.shotOrder = _cursor.getInt(_cursorIndexOfShotOrder);
                _item.shotTime = _cursor.getLong(_cursorIndexOfShotTime);
                _item.shotTimeZoneOffset = _cursor.getLong(_cursorIndexOfShotTimeZoneOffset);
                _item.clubId = _cursor.getLong(_cursorIndexOfClubId);
                // Text columns are checked with isNull first so a SQL NULL becomes a Java null,
                // mirroring the null handling in the insert binding.
                if (_cursor.isNull(_cursorIndexOfClubName)) {
                    _item.clubName = null;
                } else {
                    _item.clubName = _cursor.getString(_cursorIndexOfClubName);
                }
                _item.holeNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
                if (_cursor.isNull(_cursorIndexOfConfidenceLevel)) {
                    _item.confidenceLevel = null;
                } else {
                    _item.confidenceLevel = _cursor.getString(_cursorIndexOfConfidenceLevel);
                }
                if (_cursor.isNull(_cursorIndexOfAutoShotType)) {
                    _item.autoShotType = null;
                } else {
                    _item.autoShotType = _cursor.getString(_cursorIndexOfAutoShotType);
                }
                if (_cursor.isNull(_cursorIndexOfShotType)) {
                    _item.shotType = null;
                } else {
                    _item.shotType = _cursor.getString(_cursorIndexOfShotType);
                }
                if (_cursor.isNull(_cursorIndexOfShotSource)) {
                    _item.shotSource = null;
                } else {
                    _item.shotSource = _cursor.getString(_cursorIndexOfShotSource);
                }
                _item.startLocLat = _cursor.getFloat(_cursorIndexOfStartLocLat);
                _item.startLocLon = _cursor.getFloat(_cursorIndexOfStartLocLon);
                _item.startLocX = _cursor.getInt(_cursorIndexOfStartLocX);
                _item.startLocY = _cursor.getInt(_cursorIndexOfStartLocY);
                if (_cursor.isNull(_cursorIndexOfStartLieType)) {
                    _item.startLieType = null;
                } else {
                    _item.startLieType = _cursor.getString(_cursorIndexOfStartLieType);
                }
                if (_cursor.isNull(_cursorIndexOfStartLieTypeSource)) {
                    _item.startLieTypeSource = null;
                } else {
                    _item.startLieTypeSource = _cursor.getString(_cursorIndexOfStartLieTypeSource);
                }
                _item.endLocLat = _cursor.getFloat(_cursorIndexOfEndLocLat);
                _item.endLocLon = _cursor.getFloat(_cursorIndexOfEndLocLon);
                _item.endLocX = _cursor.getInt(_cursorIndexOfEndLocX);
                _item.endLocY = _cursor.getInt(_cursorIndexOfEndLocY);
                if (_cursor.isNull(_cursorIndexOfEndLieType)) {
                    _item.endLieType = null;
                } else {
                    _item.endLieType = _cursor.getString(_cursorIndexOfEndLieType);
                }
                if (_cursor.isNull(_cursorIndexOfEndLieTypeSource)) {
                    _item.endLieTypeSource = null;
                } else {
                    _item.endLieTypeSource = _cursor.getString(_cursorIndexOfEndLieTypeSource);
                }
                // meters is read back as a double, the same type it was bound with, so stored
                // distances keep their full precision.
                _item.meters = _cursor.getDouble(_cursorIndexOfMeters);
                if (_cursor.isNull(_cursorIndexOfLastModifiedTime)) {
                    _item.lastModifiedTime = null;
                } else {
                    _item.lastModifiedTime = _cursor.getString(_cursorIndexOfLastModifiedTime);
                }
                // shot_index is the last column copied, so every field of the entity is filled
                // before it is added to the list.
                _item.shotIndex = _cursor.getInt(_cursorIndexOfShotIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run in finally, so a failure while
            // reading rows still frees both.
            _cursor.close();
            _statement.release();
        }
    }
}
