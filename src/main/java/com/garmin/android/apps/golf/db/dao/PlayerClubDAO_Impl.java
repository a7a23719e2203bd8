/*
 * Keeps player clubs in the SQLite table player_clubs through Room and maps each row to a
 * PlayerClubEntity with sixteen columns. Writes go through an insert-or-replace adapter, an
 * id-keyed delete adapter, or one of seven reusable update and delete statements. Each is bound,
 * run inside a database transaction and handed back for reuse. Reads take a pooled query, walk the
 * cursor, turn integer flags into booleans and keep NULL columns as null, then close the cursor
 * and release the query. observeAll puts the same row mapping in a LiveData that runs the query
 * again whenever the table changes.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.GolfDatabase_Impl;
import com.garmin.android.apps.golf.db.entity.PlayerClubEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PlayerClubDAO against one GolfDatabase_Impl instance. The adapters and shared
 * statements below are created once per instance and reused by every call, so concurrent callers
 * share them through Room's acquire and release handling.
 */
public final class PlayerClubDAO_Impl implements PlayerClubDAO {
    /**
     * The database that every adapter, statement and query here runs against. Its beginTransaction
     * and endTransaction calls wrap each write method.
     */
    public final GolfDatabase_Impl __db;

    /**
     * Runs the sixteen-column INSERT OR REPLACE used by insert(). Within one insert call the same
     * compiled statement is bound again and run for each entity passed in.
     */
    public final EntityInsertionAdapter<PlayerClubEntity> __insertionAdapterOfPlayerClubEntity;

    /**
     * Despite its type, this adapter only deletes. It binds the entity's rowId and nothing else,
     * so the other fields of a passed entity have no effect on which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<PlayerClubEntity> __deleteOrUpdateAdapterOfPlayerClubEntity;

    /**
     * Rewrites the editable detail columns of one club by id. The last-seen, sensor uuid, tag time
     * and pending flag columns are not in its SET list and keep their stored values.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateDetails;

    /**
     * Writes the four last-seen columns of one club in a single statement, so location, time and
     * hole always change together.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateLastSeen;

    /**
     * Writes the sensor uuid, its tag time and the pending-upload flag together. updateSensorUuid
     * supplies the flag itself rather than taking it from the caller.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSensorUuid;

    /**
     * Changes only the pending-upload flag of one club. The value written comes from
     * setPendingSensorIdUpload, not from the caller.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetPendingSensorIdUpload;

    /**
     * Sets the four last-seen columns to NULL with SQL literals, so only the id placeholder needs
     * binding.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearLastSeen;

    /**
     * Removes a single row by id without needing an entity object.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Takes no parameters and empties the whole table when run.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the adapter and statement objects here; each createQuery supplies its SQL when
     * Room first compiles that statement, not during construction.
     */
    public PlayerClubDAO_Impl(final GolfDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayerClubEntity = new EntityInsertionAdapter<PlayerClubEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices 1 to 16 in bind() below. OR REPLACE
                // means a conflicting row is deleted and the new one written in full. Passing an
                // entity whose lastSeen is null therefore also wipes a stored last-seen time for
                // that row.
                return "INSERT OR REPLACE INTO `player_clubs` (`id`,`name`,`model`,`club_type_id`,`shaft_length`,`flex_type`,`average_distance`,`retired`,`deleted`,`last_seen`,`last_seen_latitude`,`last_seen_longitude`,`last_seen_on_hole`,`club_sensor_uuid`,`tag_last_updated`,`is_pending_club_sensor_id_upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayerClubEntity value) {
                // rowId is always bound as a number, never NULL, so the database does not pick the
                // id. Where id is the table's key, inserting an entity with rowId 5 replaces
                // stored row 5, and a rowId of 0 is written as id 0.
                stmt.bindLong(1, value.rowId);
                // Each nullable String is checked first because bindString does not accept null; a
                // null field becomes SQL NULL in its column instead.
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.model == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.model);
                }
                // Primitive fields cannot be null and are bound directly. clubTypeId, shaftLength
                // and averageDistance therefore always hold a value, 0 when the entity left them
                // unset.
                stmt.bindLong(4, value.clubTypeId);
                stmt.bindDouble(5, value.shaftLength);
                if (value.flexType == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.flexType);
                }
                stmt.bindLong(7, value.averageDistance);
                final int _tmp;
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
                // The read methods below treat any non-zero value as true.
                _tmp = value.retired ? 1 : 0;
                stmt.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = value.deleted ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                // The boxed Long is unboxed only after the null check. Unboxing a null lastSeen
                // would throw NullPointerException before anything was written.
                if (value.lastSeen == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.lastSeen);
                }
                // Latitude and longitude are bound separately, so one can be NULL while the other
                // holds a value. getActiveClubs needs both to be non-NULL.
                if (value.lastSeenLatitude == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.lastSeenLatitude);
                }
                if (value.lastSeenLongitude == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindDouble(12, value.lastSeenLongitude);
                }
                if (value.lastSeenOnHole == null) {
                    stmt.bindNull(13);
                } else {
                    // The hole number is a Short widened to long for binding. For example, hole 7
                    // is stored as the integer 7 and read back with getShort.
                    stmt.bindLong(13, value.lastSeenOnHole.shortValue());
                }
                // A null sensor uuid stores NULL, meaning the club has no sensor linked in this
                // row.
                if (value.clubSensorUuid == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.clubSensorUuid);
                }
                if (value.tagLastUpdated == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.tagLastUpdated);
                }
                final int _tmp_2;
                // Like retired and deleted, the pending-upload flag is stored as 1 or 0 from the
                // entity's boolean.
                _tmp_2 = value.isPendingClubSensorIdUpload ? 1 : 0;
                stmt.bindLong(16, _tmp_2);
            }
        };
        this.__deleteOrUpdateAdapterOfPlayerClubEntity = new EntityDeletionOrUpdateAdapter<PlayerClubEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone. An entity whose id has no row deletes nothing and raises no
                // error.
                return "DELETE FROM `player_clubs` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayerClubEntity value) {
                // The only parameter of the delete. It is bound per entity by handleMultiple in
                // delete().
                stmt.bindLong(1, value.rowId);
            }
        };
        this.__preparedStmtOfUpdateDetails = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The nine placeholders are bound by position in updateDetails: eight SET values
                // in this order, then the id in slot 9 for the WHERE clause.
                final String _query = "UPDATE player_clubs SET name =?, model =?, club_type_id =?, shaft_length =?, flex_type =?, average_distance =?, retired =?, deleted =? WHERE id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLastSeen = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the last-seen location, time and hole change. A null argument stores NULL
                // in its column.
                final String _query = "UPDATE player_clubs SET last_seen_latitude =?, last_seen_longitude =?, last_seen =?, last_seen_on_hole =? WHERE id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSensorUuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Four placeholders: uuid, tag time and flag, then the id in slot 4.
                // updateSensorUuid binds them in that order.
                final String _query = "UPDATE player_clubs SET club_sensor_uuid =?, tag_last_updated =?, is_pending_club_sensor_id_upload =? WHERE id =?";
                return _query;
            }
        };
        this.__preparedStmtOfSetPendingSensorIdUpload = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two placeholders: the flag value first, the id second.
                final String _query = "UPDATE player_clubs SET is_pending_club_sensor_id_upload =? WHERE id =?";
                return _query;
            }
        };
        this.__preparedStmtOfClearLastSeen = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears what updateLastSeen writes in one step, the same as calling
                // updateLastSeen with four null values.
                final String _query = "UPDATE player_clubs SET last_seen_latitude = NULL, last_seen_longitude = NULL, last_seen = NULL, last_seen_on_hole = NULL WHERE id =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone. An unknown id removes nothing.
                final String _query = "DELETE FROM player_clubs WHERE id =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed. Running it on an empty table changes
                // nothing.
                final String _query = "DELETE FROM player_clubs";
                return _query;
            }
        };
    }

    /**
     * Writes every given entity through the insertion adapter inside one transaction. An empty
     * argument list opens and commits a transaction that writes nothing.
     */
    @Override
    public void insert(PlayerClubEntity... clubs) {
        // Room throws here if the thread is inside a coroutine-based transaction, where this
        // blocking call could deadlock against the suspended transaction's connection.
        __db.assertNotSuspendingTransaction();
        // A single transaction makes the whole batch atomic. insert(a, b) where b fails leaves
        // neither a nor b written, because setTransactionSuccessful is never reached.
        __db.beginTransaction();
        try {
            // The adapter binds and runs its statement once per entity, in argument order.
            __insertionAdapterOfPlayerClubEntity.insert(clubs);
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws. Without setTransactionSuccessful it rolls back,
            // and it also ends the transaction so the database is not left locked.
            __db.endTransaction();
        }
    }

    /**
     * Deletes each given entity by its rowId inside one transaction, so a failure part-way leaves
     * every row in place.
     */
    @Override
    public void delete(PlayerClubEntity... clubs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete for each entity in turn. Its count of
            // affected rows is discarded here.
            __deleteOrUpdateAdapterOfPlayerClubEntity.handleMultiple(clubs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites name, model, type, shaft length, flex type, average distance and both flags of
     * the row with this id. Null strings store NULL.
     */
    @Override
    public void updateDetails(long id, String name, String model, int clubTypeId,
            double shaftLength, String flexType, double averageDistance, boolean retired,
            boolean deleted) {
        // Same guard as in insert(). It runs before acquire so a rejected call never takes the
        // shared statement.
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if another thread holds
        // it. It must be released in the finally below or later callers keep compiling new
        // statements.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDetails.acquire();
        // _argIndex follows the placeholder positions in the UPDATE text, so reordering the SET
        // list means renumbering these binds.
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (model == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, model);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, clubTypeId);
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, shaftLength);
        _argIndex = 5;
        if (flexType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, flexType);
        }
        _argIndex = 6;
        _stmt.bindDouble(_argIndex, averageDistance);
        _argIndex = 7;
        final int _tmp;
        // The boolean becomes 1 or 0, matching how the insertion adapter stores the same column.
        _tmp = retired ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 8;
        final int _tmp_1;
        _tmp_1 = deleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 9;
        // The id fills the last placeholder, the WHERE id =? clause.
        _stmt.bindLong(_argIndex, id);
        // Binding touches only the statement object, so the transaction starts only once the
        // statement is ready to run.
        __db.beginTransaction();
        try {
            // The number of changed rows is ignored. An id with no row leaves the table unchanged
            // and the call still returns normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction inside the finally, so the statement goes back for
            // reuse even if the update threw.
            __preparedStmtOfUpdateDetails.release(_stmt);
        }
    }

    /**
     * Writes latitude, longitude, time and hole for one club. Any null argument clears its column,
     * so a caller can record a position without a hole, for example.
     */
    @Override
    public void updateLastSeen(long id, Double lastSeenLatitude, Double lastSeenLongitude,
            Long lastSeenTime, Short lastSeenOnHole) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastSeen.acquire();
        // Parameter order differs from column order in the table: latitude, longitude, time, then
        // hole, matching the SET list of the shared statement.
        int _argIndex = 1;
        if (lastSeenLatitude == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, lastSeenLatitude);
        }
        _argIndex = 2;
        if (lastSeenLongitude == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, lastSeenLongitude);
        }
        _argIndex = 3;
        if (lastSeenTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, lastSeenTime);
        }
        _argIndex = 4;
        // The Short is widened to long as in the insertion adapter. A null hole stores NULL
        // instead.
        if (lastSeenOnHole == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, lastSeenOnHole.shortValue());
        }
        _argIndex = 5;
        // The id goes in slot 5, the WHERE placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The row count is discarded. An unknown id writes nothing without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally as in updateDetails, so a failed update does not keep the shared
            // statement.
            __preparedStmtOfUpdateLastSeen.release(_stmt);
        }
    }

    /**
     * Stores a sensor uuid and its tag time for one club. The pending-upload flag is written in
     * the same statement, so the three values cannot get out of step.
     */
    @Override
    public void updateSensorUuid(long id, String clubSensorUuid, Long tagLastUpdated) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSensorUuid.acquire();
        int _argIndex = 1;
        // A null uuid stores NULL and so unlinks the sensor from the row.
        if (clubSensorUuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, clubSensorUuid);
        }
        _argIndex = 2;
        // A null tag time stores NULL, the same way the insertion adapter treats a null
        // tagLastUpdated.
        if (tagLastUpdated == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, tagLastUpdated);
        }
        _argIndex = 3;
        // the club is always marked as pending sensor id upload
        final int _tmp = 1;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // The id in slot 4 selects the row. No match means no change.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Runs in a transaction like every other write here, so it can join a caller's outer
            // transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSensorUuid.release(_stmt);
        }
    }

    /**
     * Writes a fixed flag value to one club row chosen by id. No other column is touched.
     */
    @Override
    public void setPendingSensorIdUpload(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPendingSensorIdUpload.acquire();
        int _argIndex = 1;
        // resets the pending flag to false
        final int _tmp = 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The id fills the second placeholder, the WHERE clause.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // An id with no row leaves the table unchanged, and the call still returns normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetPendingSensorIdUpload.release(_stmt);
        }
    }

    /**
     * Nulls the last-seen location, time and hole of one club. getActiveClubs will no longer
     * return it, because both coordinates are then NULL.
     */
    @Override
    public void clearLastSeen(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLastSeen.acquire();
        int _argIndex = 1;
        // The id is the statement's only placeholder, since the NULLs are part of the SQL text.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearLastSeen.release(_stmt);
        }
    }

    /**
     * Deletes the row with this id, with the same outcome as delete() given an entity carrying
     * that rowId.
     */
    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Only the id is bound. Deleting an id that is already gone is a silent no-op.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Removes every club row in one statement inside a transaction, so a failure leaves the table
     * as it was.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // One statement clears the table, rather than one delete per row.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the club with this id, or null when no row has it.
     */
    @Override
    public PlayerClubEntity getById(long id) {
        // SELECT * is why the column indices are looked up by name below instead of by position.
        final String _sql = "SELECT * FROM player_clubs WHERE id = ?";
        // Takes a pooled query object sized for one argument. It is handed back in the finally, so
        // the pool gets it back on every path.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Checked only after the query is built and bound. It guards the blocking read the same
        // way the write methods guard their writes.
        __db.assertNotSuspendingTransaction();
        // The read runs outside any transaction. The false and null arguments ask for no cursor
        // copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column indices are resolved once before any row is read. getColumnIndexOrThrow
            // fails fast with an exception if the table lacks one of these columns.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfClubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_type_id");
            final int _cursorIndexOfShaftLength = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_length");
            final int _cursorIndexOfFlexType = CursorUtil.getColumnIndexOrThrow(_cursor, "flex_type");
            final int _cursorIndexOfAverageDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "average_distance");
            final int _cursorIndexOfRetired = CursorUtil.getColumnIndexOrThrow(_cursor, "retired");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
            final int _cursorIndexOfLastSeenLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_latitude");
            final int _cursorIndexOfLastSeenLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_longitude");
            final int _cursorIndexOfLastSeenOnHole = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_on_hole");
            final int _cursorIndexOfClubSensorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "club_sensor_uuid");
            final int _cursorIndexOfTagLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_last_updated");
            final int _cursorIndexOfIsPendingClubSensorIdUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending_club_sensor_id_upload");
            final PlayerClubEntity _result;
            // Only the first row is mapped. An empty result takes the else branch and returns
            // null.
            if(_cursor.moveToFirst()) {
                // Fields are filled one column at a time from the cursor into a fresh entity, in
                // the table's column order.
                _result = new PlayerClubEntity();
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                _result.rowId = _tmpRowId;
                final String _tmpName;
                // Nullable columns are checked with isNull so a stored NULL stays null in the
                // entity instead of becoming an empty or zero value.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.name = _tmpName;
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                _result.model = _tmpModel;
                final int _tmpClubTypeId;
                // Non-null primitive fields are read directly, without a NULL check.
                _tmpClubTypeId = _cursor.getInt(_cursorIndexOfClubTypeId);
                _result.clubTypeId = _tmpClubTypeId;
                final double _tmpShaftLength;
                _tmpShaftLength = _cursor.getDouble(_cursorIndexOfShaftLength);
                _result.shaftLength = _tmpShaftLength;
                final String _tmpFlexType;
                if (_cursor.isNull(_cursorIndexOfFlexType)) {
                    _tmpFlexType = null;
                } else {
                    _tmpFlexType = _cursor.getString(_cursorIndexOfFlexType);
                }
                _result.flexType = _tmpFlexType;
                final int _tmpAverageDistance;
                _tmpAverageDistance = _cursor.getInt(_cursorIndexOfAverageDistance);
                _result.averageDistance = _tmpAverageDistance;
                final boolean _tmpRetired;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRetired);
                // Any non-zero stored value counts as true. A stored 2 becomes true, and only 0
                // becomes false.
                _tmpRetired = _tmp != 0;
                _result.retired = _tmpRetired;
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                _result.deleted = _tmpDeleted;
                final Long _tmpLastSeen;
                if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                    _tmpLastSeen = null;
                } else {
                    _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
                }
                _result.lastSeen = _tmpLastSeen;
                final Double _tmpLastSeenLatitude;
                if (_cursor.isNull(_cursorIndexOfLastSeenLatitude)) {
                    _tmpLastSeenLatitude = null;
                } else {
                    _tmpLastSeenLatitude = _cursor.getDouble(_cursorIndexOfLastSeenLatitude);
                }
                _result.lastSeenLatitude = _tmpLastSeenLatitude;
                final Double _tmpLastSeenLongitude;
                if (_cursor.isNull(_cursorIndexOfLastSeenLongitude)) {
                    _tmpLastSeenLongitude = null;
                } else {
                    _tmpLastSeenLongitude = _cursor.getDouble(_cursorIndexOfLastSeenLongitude);
                }
                _result.lastSeenLongitude = _tmpLastSeenLongitude;
                final Short _tmpLastSeenOnHole;
                if (_cursor.isNull(_cursorIndexOfLastSeenOnHole)) {
                    _tmpLastSeenOnHole = null;
                } else {
                    // The hole is read back with getShort, the reverse of the shortValue widening
                    // used when writing.
                    _tmpLastSeenOnHole = _cursor.getShort(_cursorIndexOfLastSeenOnHole);
                }
                _result.lastSeenOnHole = _tmpLastSeenOnHole;
                final String _tmpClubSensorUuid;
                if (_cursor.isNull(_cursorIndexOfClubSensorUuid)) {
                    _tmpClubSensorUuid = null;
                } else {
                    _tmpClubSensorUuid = _cursor.getString(_cursorIndexOfClubSensorUuid);
                }
                _result.clubSensorUuid = _tmpClubSensorUuid;
                final Long _tmpTagLastUpdated;
                if (_cursor.isNull(_cursorIndexOfTagLastUpdated)) {
                    _tmpTagLastUpdated = null;
                } else {
                    _tmpTagLastUpdated = _cursor.getLong(_cursorIndexOfTagLastUpdated);
                }
                _result.tagLastUpdated = _tmpTagLastUpdated;
                final boolean _tmpIsPendingClubSensorIdUpload;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPendingClubSensorIdUpload);
                // The pending flag follows the same non-zero rule as retired and deleted.
                _tmpIsPendingClubSensorIdUpload = _tmp_2 != 0;
                _result.isPendingClubSensorIdUpload = _tmpIsPendingClubSensorIdUpload;
            } else {
                // No row matched the id, so the caller gets null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run even if mapping throws, so neither
            // leaks.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every club row as entities, sorted by club_type_id. Rows with the same type come in
     * whatever order SQLite returns them.
     */
    @Override
    public ArrayList<PlayerClubEntity> getAll() {
        final String _sql = "SELECT * FROM player_clubs ORDER BY club_type_id";
        // No placeholders, so the pooled query is acquired with zero arguments and nothing is
        // bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfClubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_type_id");
            final int _cursorIndexOfShaftLength = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_length");
            final int _cursorIndexOfFlexType = CursorUtil.getColumnIndexOrThrow(_cursor, "flex_type");
            final int _cursorIndexOfAverageDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "average_distance");
            final int _cursorIndexOfRetired = CursorUtil.getColumnIndexOrThrow(_cursor, "retired");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
            final int _cursorIndexOfLastSeenLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_latitude");
            final int _cursorIndexOfLastSeenLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_longitude");
            final int _cursorIndexOfLastSeenOnHole = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_on_hole");
            final int _cursorIndexOfClubSensorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "club_sensor_uuid");
            final int _cursorIndexOfTagLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_last_updated");
            final int _cursorIndexOfIsPendingClubSensorIdUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending_club_sensor_id_upload");
            // The list is sized from the row count up front, so adding rows never grows it.
            final ArrayList<PlayerClubEntity> _result = new ArrayList<PlayerClubEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop when it returns false. An empty table makes zero passes.
            while(_cursor.moveToNext()) {
                final PlayerClubEntity _item;
                // Each row gets its own entity instance. No entity is reused between rows.
                _item = new PlayerClubEntity();
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                _item.rowId = _tmpRowId;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.name = _tmpName;
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                _item.model = _tmpModel;
                final int _tmpClubTypeId;
                _tmpClubTypeId = _cursor.getInt(_cursorIndexOfClubTypeId);
                _item.clubTypeId = _tmpClubTypeId;
                final double _tmpShaftLength;
                _tmpShaftLength = _cursor.getDouble(_cursorIndexOfShaftLength);
                _item.shaftLength = _tmpShaftLength;
                final String _tmpFlexType;
                if (_cursor.isNull(_cursorIndexOfFlexType)) {
                    _tmpFlexType = null;
                } else {
                    _tmpFlexType = _cursor.getString(_cursorIndexOfFlexType);
                }
                _item.flexType = _tmpFlexType;
                final int _tmpAverageDistance;
                _tmpAverageDistance = _cursor.getInt(_cursorIndexOfAverageDistance);
                _item.averageDistance = _tmpAverageDistance;
                final boolean _tmpRetired;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRetired);
                // Mapped the same way as in getById: non-zero means true.
                _tmpRetired = _tmp != 0;
                _item.retired = _tmpRetired;
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                _item.deleted = _tmpDeleted;
                final Long _tmpLastSeen;
                if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                    _tmpLastSeen = null;
                } else {
                    _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
                }
                _item.lastSeen = _tmpLastSeen;
                final Double _tmpLastSeenLatitude;
                if (_cursor.isNull(_cursorIndexOfLastSeenLatitude)) {
                    _tmpLastSeenLatitude = null;
                } else {
                    _tmpLastSeenLatitude = _cursor.getDouble(_cursorIndexOfLastSeenLatitude);
                }
                _item.lastSeenLatitude = _tmpLastSeenLatitude;
                final Double _tmpLastSeenLongitude;
                if (_cursor.isNull(_cursorIndexOfLastSeenLongitude)) {
                    _tmpLastSeenLongitude = null;
                } else {
                    _tmpLastSeenLongitude = _cursor.getDouble(_cursorIndexOfLastSeenLongitude);
                }
                _item.lastSeenLongitude = _tmpLastSeenLongitude;
                final Short _tmpLastSeenOnHole;
                if (_cursor.isNull(_cursorIndexOfLastSeenOnHole)) {
                    _tmpLastSeenOnHole = null;
                } else {
                    // Nullable Short column, read only when not NULL.
                    _tmpLastSeenOnHole = _cursor.getShort(_cursorIndexOfLastSeenOnHole);
                }
                _item.lastSeenOnHole = _tmpLastSeenOnHole;
                final String _tmpClubSensorUuid;
                if (_cursor.isNull(_cursorIndexOfClubSensorUuid)) {
                    _tmpClubSensorUuid = null;
                } else {
                    _tmpClubSensorUuid = _cursor.getString(_cursorIndexOfClubSensorUuid);
                }
                _item.clubSensorUuid = _tmpClubSensorUuid;
                final Long _tmpTagLastUpdated;
                if (_cursor.isNull(_cursorIndexOfTagLastUpdated)) {
                    _tmpTagLastUpdated = null;
                } else {
                    _tmpTagLastUpdated = _cursor.getLong(_cursorIndexOfTagLastUpdated);
                }
                _item.tagLastUpdated = _tmpTagLastUpdated;
                final boolean _tmpIsPendingClubSensorIdUpload;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPendingClubSensorIdUpload);
                _tmpIsPendingClubSensorIdUpload = _tmp_2 != 0;
                _item.isPendingClubSensorIdUpload = _tmpIsPendingClubSensorIdUpload;
                // Rows are added in cursor order, so the list keeps the ORDER BY club_type_id
                // sorting.
                _result.add(_item);
            }
            // An empty table yields an empty list, never null.
            return _result;
        } finally {
            // Close and release happen on every path, including a failed column lookup.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns clubs that are not retired and have both a last-seen latitude and longitude, sorted
     * by club_type_id.
     */
    @Override
    public ArrayList<PlayerClubEntity> getActiveClubs() {
        // IS 0 leaves out rows whose retired column is NULL as well as rows with 1. Rows with only
        // one coordinate stored are left out. The deleted flag is not part of this filter.
        final String _sql = "SELECT * FROM player_clubs WHERE retired IS 0 AND last_seen_latitude IS NOT NULL AND last_seen_longitude IS NOT NULL ORDER BY club_type_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfClubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_type_id");
            final int _cursorIndexOfShaftLength = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_length");
            final int _cursorIndexOfFlexType = CursorUtil.getColumnIndexOrThrow(_cursor, "flex_type");
            final int _cursorIndexOfAverageDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "average_distance");
            final int _cursorIndexOfRetired = CursorUtil.getColumnIndexOrThrow(_cursor, "retired");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
            final int _cursorIndexOfLastSeenLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_latitude");
            final int _cursorIndexOfLastSeenLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_longitude");
            final int _cursorIndexOfLastSeenOnHole = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_on_hole");
            final int _cursorIndexOfClubSensorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "club_sensor_uuid");
            final int _cursorIndexOfTagLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_last_updated");
            final int _cursorIndexOfIsPendingClubSensorIdUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending_club_sensor_id_upload");
            // Sized from the filtered row count, which is 0 when no club qualifies.
            final ArrayList<PlayerClubEntity> _result = new ArrayList<PlayerClubEntity>(_cursor.getCount());
            // Each qualifying row becomes a new entity through the same column mapping as getAll.
            while(_cursor.moveToNext()) {
                final PlayerClubEntity _item;
                _item = new PlayerClubEntity();
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                _item.rowId = _tmpRowId;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.name = _tmpName;
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                _item.model = _tmpModel;
                final int _tmpClubTypeId;
                _tmpClubTypeId = _cursor.getInt(_cursorIndexOfClubTypeId);
                _item.clubTypeId = _tmpClubTypeId;
                final double _tmpShaftLength;
                _tmpShaftLength = _cursor.getDouble(_cursorIndexOfShaftLength);
                _item.shaftLength = _tmpShaftLength;
                final String _tmpFlexType;
                if (_cursor.isNull(_cursorIndexOfFlexType)) {
                    _tmpFlexType = null;
                } else {
                    _tmpFlexType = _cursor.getString(_cursorIndexOfFlexType);
                }
                _item.flexType = _tmpFlexType;
                final int _tmpAverageDistance;
                _tmpAverageDistance = _cursor.getInt(_cursorIndexOfAverageDistance);
                _item.averageDistance = _tmpAverageDistance;
                final boolean _tmpRetired;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRetired);
                _tmpRetired = _tmp != 0;
                _item.retired = _tmpRetired;
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                _item.deleted = _tmpDeleted;
                final Long _tmpLastSeen;
                if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                    _tmpLastSeen = null;
                } else {
                    _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
                }
                _item.lastSeen = _tmpLastSeen;
                final Double _tmpLastSeenLatitude;
                if (_cursor.isNull(_cursorIndexOfLastSeenLatitude)) {
                    _tmpLastSeenLatitude = null;
                } else {
                    _tmpLastSeenLatitude = _cursor.getDouble(_cursorIndexOfLastSeenLatitude);
                }
                _item.lastSeenLatitude = _tmpLastSeenLatitude;
                final Double _tmpLastSeenLongitude;
                if (_cursor.isNull(_cursorIndexOfLastSeenLongitude)) {
                    _tmpLastSeenLongitude = null;
                } else {
                    _tmpLastSeenLongitude = _cursor.getDouble(_cursorIndexOfLastSeenLongitude);
                }
                _item.lastSeenLongitude = _tmpLastSeenLongitude;
                final Short _tmpLastSeenOnHole;
                if (_cursor.isNull(_cursorIndexOfLastSeenOnHole)) {
                    _tmpLastSeenOnHole = null;
                } else {
                    _tmpLastSeenOnHole = _cursor.getShort(_cursorIndexOfLastSeenOnHole);
                }
                _item.lastSeenOnHole = _tmpLastSeenOnHole;
                final String _tmpClubSensorUuid;
                if (_cursor.isNull(_cursorIndexOfClubSensorUuid)) {
                    _tmpClubSensorUuid = null;
                } else {
                    _tmpClubSensorUuid = _cursor.getString(_cursorIndexOfClubSensorUuid);
                }
                _item.clubSensorUuid = _tmpClubSensorUuid;
                final Long _tmpTagLastUpdated;
                if (_cursor.isNull(_cursorIndexOfTagLastUpdated)) {
                    _tmpTagLastUpdated = null;
                } else {
                    _tmpTagLastUpdated = _cursor.getLong(_cursorIndexOfTagLastUpdated);
                }
                _item.tagLastUpdated = _tmpTagLastUpdated;
                final boolean _tmpIsPendingClubSensorIdUpload;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPendingClubSensorIdUpload);
                _tmpIsPendingClubSensorIdUpload = _tmp_2 != 0;
                _item.isPendingClubSensorIdUpload = _tmpIsPendingClubSensorIdUpload;
                // Added in cursor order, which keeps the club_type_id sorting.
                _result.add(_item);
            }
            // An empty list, not null, when no club qualifies.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData of every club row, sorted by club_type_id. It is filled again whenever
     * player_clubs is written through this database.
     */
    @Override
    public LiveData<List<PlayerClubEntity>> observeAll() {
        final String _sql = "SELECT * FROM player_clubs ORDER BY club_type_id";
        // Unlike the other reads, the query is acquired once here and reused by every run of the
        // callable below, so it cannot be released after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker watches the player_clubs table. On each change it runs call()
        // again off the main thread, and false means the read is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"player_clubs"}, false, new Callable<List<PlayerClubEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<PlayerClubEntity> call() throws Exception {
                // Each run opens a fresh cursor over the same bound query, so the LiveData always
                // gets a complete new list.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfClubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_type_id");
                    final int _cursorIndexOfShaftLength = CursorUtil.getColumnIndexOrThrow(_cursor, "shaft_length");
                    final int _cursorIndexOfFlexType = CursorUtil.getColumnIndexOrThrow(_cursor, "flex_type");
                    final int _cursorIndexOfAverageDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "average_distance");
                    final int _cursorIndexOfRetired = CursorUtil.getColumnIndexOrThrow(_cursor, "retired");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
                    final int _cursorIndexOfLastSeenLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_latitude");
                    final int _cursorIndexOfLastSeenLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_longitude");
                    final int _cursorIndexOfLastSeenOnHole = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_on_hole");
                    final int _cursorIndexOfClubSensorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "club_sensor_uuid");
                    final int _cursorIndexOfTagLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_last_updated");
                    final int _cursorIndexOfIsPendingClubSensorIdUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending_club_sensor_id_upload");
                    // A new list per run. Observers never see an earlier list being changed.
                    final List<PlayerClubEntity> _result = new ArrayList<PlayerClubEntity>(_cursor.getCount());
                    // Walks every row as getAll does. An empty table delivers an empty list to
                    // observers.
                    while(_cursor.moveToNext()) {
                        final PlayerClubEntity _item;
                        _item = new PlayerClubEntity();
                        final long _tmpRowId;
                        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        _item.rowId = _tmpRowId;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.name = _tmpName;
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        _item.model = _tmpModel;
                        final int _tmpClubTypeId;
                        _tmpClubTypeId = _cursor.getInt(_cursorIndexOfClubTypeId);
                        _item.clubTypeId = _tmpClubTypeId;
                        final double _tmpShaftLength;
                        _tmpShaftLength = _cursor.getDouble(_cursorIndexOfShaftLength);
                        _item.shaftLength = _tmpShaftLength;
                        final String _tmpFlexType;
                        if (_cursor.isNull(_cursorIndexOfFlexType)) {
                            _tmpFlexType = null;
                        } else {
                            _tmpFlexType = _cursor.getString(_cursorIndexOfFlexType);
                        }
                        _item.flexType = _tmpFlexType;
                        final int _tmpAverageDistance;
                        _tmpAverageDistance = _cursor.getInt(_cursorIndexOfAverageDistance);
                        _item.averageDistance = _tmpAverageDistance;
                        final boolean _tmpRetired;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRetired);
                        // Non-zero means true, as in the other read methods.
                        _tmpRetired = _tmp != 0;
                        _item.retired = _tmpRetired;
                        final boolean _tmpDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpDeleted = _tmp_1 != 0;
                        _item.deleted = _tmpDeleted;
                        final Long _tmpLastSeen;
                        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                            _tmpLastSeen = null;
                        } else {
                            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
                        }
                        _item.lastSeen = _tmpLastSeen;
                        final Double _tmpLastSeenLatitude;
                        if (_cursor.isNull(_cursorIndexOfLastSeenLatitude)) {
                            _tmpLastSeenLatitude = null;
                        } else {
                            _tmpLastSeenLatitude = _cursor.getDouble(_cursorIndexOfLastSeenLatitude);
                        }
                        _item.lastSeenLatitude = _tmpLastSeenLatitude;
                        final Double _tmpLastSeenLongitude;
                        if (_cursor.isNull(_cursorIndexOfLastSeenLongitude)) {
                            _tmpLastSeenLongitude = null;
                        } else {
                            _tmpLastSeenLongitude = _cursor.getDouble(_cursorIndexOfLastSeenLongitude);
                        }
                        _item.lastSeenLongitude = _tmpLastSeenLongitude;
                        final Short _tmpLastSeenOnHole;
                        if (_cursor.isNull(_cursorIndexOfLastSeenOnHole)) {
                            _tmpLastSeenOnHole = null;
                        } else {
                            // The hole stays null when the column is NULL, as in getById.
                            _tmpLastSeenOnHole = _cursor.getShort(_cursorIndexOfLastSeenOnHole);
                        }
                        _item.lastSeenOnHole = _tmpLastSeenOnHole;
                        final String _tmpClubSensorUuid;
                        if (_cursor.isNull(_cursorIndexOfClubSensorUuid)) {
                            _tmpClubSensorUuid = null;
                        } else {
                            _tmpClubSensorUuid = _cursor.getString(_cursorIndexOfClubSensorUuid);
                        }
                        _item.clubSensorUuid = _tmpClubSensorUuid;
                        final Long _tmpTagLastUpdated;
                        if (_cursor.isNull(_cursorIndexOfTagLastUpdated)) {
                            _tmpTagLastUpdated = null;
                        } else {
                            _tmpTagLastUpdated = _cursor.getLong(_cursorIndexOfTagLastUpdated);
                        }
                        _item.tagLastUpdated = _tmpTagLastUpdated;
                        final boolean _tmpIsPendingClubSensorIdUpload;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPendingClubSensorIdUpload);
                        _tmpIsPendingClubSensorIdUpload = _tmp_2 != 0;
                        _item.isPendingClubSensorIdUpload = _tmpIsPendingClubSensorIdUpload;
                        // Rows keep the query's club_type_id order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query object stays held for the next run
                    // and is released by finalize().
                    _cursor.close();
                }
            }
        });
    }
}
