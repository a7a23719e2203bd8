/*
 * Stores and looks up premium course map records in the golf_premium_map table, each holding
 * course, map type, part number, build, version, optional region and image bytes. Writes run
 * inside a database transaction that commits only if the statement completes. Each blocking lookup
 * binds its arguments to a pooled query, turns the first result row into an entity, and returns
 * null when nothing matches. observeLatest and countAll instead return Flows that rerun their
 * query whenever the table changes. Blocking calls first check that no suspending transaction is
 * active on the calling thread.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class PremiumMapDAO_Impl implements PremiumMapDAO {
    /**
     * Shared by every method here for transactions, queries and invalidation tracking.
     */
    public final RoomDatabase __db;
    /**
     * Turns one entity into an INSERT OR REPLACE, so a row clashing on a key of the table is
     * replaced rather than raising an error.
     */
    public final EntityInsertionAdapter<GolfPremiumMapEntity> __insertionAdapterOfGolfPremiumMapEntity;
    /**
     * A single reusable delete statement, handed out with acquire and returned with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByCourse;

    public PremiumMapDAO_Impl(final GolfDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGolfPremiumMapEntity = new EntityInsertionAdapter<GolfPremiumMapEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 7 used in bind below, so the
                // two must change together.
                return "INSERT OR REPLACE INTO `golf_premium_map` (`course_id`,`map_type`,`part_number`,`version`,`build_Id`,`map_region`,`image_data`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final GolfPremiumMapEntity value) {
                // Course, map type, version and build are primitives and are bound directly. Part
                // number, region and image data may be null and are bound as SQL NULL in that
                // case.
                stmt.bindLong(1, value.getCourseId());
                stmt.bindLong(2, value.getMapType());
                if (value.getPartNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPartNumber());
                }
                stmt.bindLong(4, value.getVersion());
                stmt.bindLong(5, value.getBuildId());
                if (value.getMapRegion() == null) {
                    stmt.bindNull(6);
                } else {
                    // The boxed region is unboxed only after the null check above, so a missing
                    // region never throws here.
                    stmt.bindLong(6, value.getMapRegion().intValue());
                }
                if (value.getImageData() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindBlob(7, value.getImageData());
                }
            }
        };
        this.__preparedStmtOfDeleteByCourse = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete from golf_premium_map where course_id=?";
            }
        };
    }

    @Override
    public void insert(final GolfPremiumMapEntity map) {
        // Rejects the call if a suspending transaction is active on this thread, because a
        // blocking write there could deadlock.
        this.__db.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, endTransaction rolls back, so an exception thrown by
        // insert leaves the table unchanged.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGolfPremiumMapEntity.insert(map);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByCourse(final int courseId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts and released only after
        // endTransaction, so it is not reused while still executing.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByCourse.acquire();
        stmt.bindLong(1, courseId);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws.
            // Without it, later calls would have to build a new statement.
            this.__preparedStmtOfDeleteByCourse.release(stmt);
        }
    }

    @Override
    public GolfPremiumMapEntity findByPartNumber(final int courseId, final int mapType, final int build, final String partNumber) {
        // All four filters must match exactly. The query has no ORDER BY, so if several rows
        // match, which one comes first is not fixed by this query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from golf_premium_map where course_id = ? and map_type = ? and part_number = ? and build_Id = ?", 4);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, mapType);
        _statement.bindString(3, partNumber);
        _statement.bindLong(4, build);
        this.__db.assertNotSuspendingTransaction();
        GolfPremiumMapEntity _result = null;
        // Runs the query directly on the database without a cancellation signal and without
        // copying the cursor.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are resolved by name once per query. A missing column throws
            // instead of reading the wrong field.
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
            int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "part_number");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_Id");
            int _cursorIndexOfMapRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "map_region");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
            // Only the first row is read. An empty result leaves _result null, which is what the
            // caller receives.
            if (_cursor.moveToFirst()) {
                // isNull checks keep SQL NULL as Java null for part number, region and image data,
                // instead of turning it into 0 or an empty value.
                GolfPremiumMapEntity _result2 = new GolfPremiumMapEntity(_cursor.getInt(_cursorIndexOfCourseId), _cursor.getInt(_cursorIndexOfMapType), _cursor.isNull(_cursorIndexOfPartNumber) ? null : _cursor.getString(_cursorIndexOfPartNumber), _cursor.getInt(_cursorIndexOfVersion), _cursor.getInt(_cursorIndexOfBuildId), _cursor.isNull(_cursorIndexOfMapRegion) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMapRegion)), _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getBlob(_cursorIndexOfImageData));
                _result = _result2;
            }
            return _result;
        } finally {
            // The cursor is closed and the query is returned to the pool even if reading a column
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public GolfPremiumMapEntity findByBuildId(final int courseId, final int buildId, final int mapType) {
        // Within one course, build and map type, the highest version wins. For example, rows with
        // versions 3 and 5 in build 9 return the version 5 row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from golf_premium_map where course_id = ? and build_Id = ? and map_type = ? order by version desc limit 1", 3);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, buildId);
        _statement.bindLong(3, mapType);
        this.__db.assertNotSuspendingTransaction();
        GolfPremiumMapEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
            int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "part_number");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_Id");
            int _cursorIndexOfMapRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "map_region");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
            if (_cursor.moveToFirst()) {
                GolfPremiumMapEntity _result2 = new GolfPremiumMapEntity(_cursor.getInt(_cursorIndexOfCourseId), _cursor.getInt(_cursorIndexOfMapType), _cursor.isNull(_cursorIndexOfPartNumber) ? null : _cursor.getString(_cursorIndexOfPartNumber), _cursor.getInt(_cursorIndexOfVersion), _cursor.getInt(_cursorIndexOfBuildId), _cursor.isNull(_cursorIndexOfMapRegion) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMapRegion)), _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getBlob(_cursorIndexOfImageData));
                _result = _result2;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public GolfPremiumMapEntity findLatest(final int courseId, final int mapType) {
        // Unlike findByBuildId, this ignores build and part number and returns the highest version
        // of the type for the course.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from golf_premium_map where course_id =? and map_type = ? order by version desc limit 1", 2);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, mapType);
        this.__db.assertNotSuspendingTransaction();
        GolfPremiumMapEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
            int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "part_number");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_Id");
            int _cursorIndexOfMapRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "map_region");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
            if (_cursor.moveToFirst()) {
                GolfPremiumMapEntity _result2 = new GolfPremiumMapEntity(_cursor.getInt(_cursorIndexOfCourseId), _cursor.getInt(_cursorIndexOfMapType), _cursor.isNull(_cursorIndexOfPartNumber) ? null : _cursor.getString(_cursorIndexOfPartNumber), _cursor.getInt(_cursorIndexOfVersion), _cursor.getInt(_cursorIndexOfBuildId), _cursor.isNull(_cursorIndexOfMapRegion) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMapRegion)), _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getBlob(_cursorIndexOfImageData));
                _result = _result2;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<GolfPremiumMapEntity> observeLatest(final int courseId, final int mapType) {
        // This query object is kept for the whole life of the Flow and released only in finalize,
        // not after each run, because every emission reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from golf_premium_map where course_id =? and map_type = ? order by version desc limit 1", 2);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, mapType);
        // The callable reruns each time golf_premium_map is invalidated by a write, so collectors
        // see the latest row after each insert or delete.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"golf_premium_map"}, new Callable<GolfPremiumMapEntity>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public GolfPremiumMapEntity call() throws Exception {
                // Each run closes only its own cursor and leaves _statement bound for the next
                // run.
                Cursor _cursor = DBUtil.query(PremiumMapDAO_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
                    int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
                    int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "part_number");
                    int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_Id");
                    int _cursorIndexOfMapRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "map_region");
                    int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
                    // When no row exists for the course and type, the Flow emits null instead of
                    // completing.
                    GolfPremiumMapEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        GolfPremiumMapEntity _result2 = new GolfPremiumMapEntity(_cursor.getInt(_cursorIndexOfCourseId), _cursor.getInt(_cursorIndexOfMapType), _cursor.isNull(_cursorIndexOfPartNumber) ? null : _cursor.getString(_cursorIndexOfPartNumber), _cursor.getInt(_cursorIndexOfVersion), _cursor.getInt(_cursorIndexOfBuildId), _cursor.isNull(_cursorIndexOfMapRegion) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMapRegion)), _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getBlob(_cursorIndexOfImageData));
                        _result = _result2;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<Integer> countAll() {
        // The count query has no parameters, so nothing is bound before the Flow is created.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from golf_premium_map", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"golf_premium_map"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(PremiumMapDAO_Impl.this.__db, _statement, false, null);
                try {
                    Integer _result;
                    // count(*) always yields one row, so the 0 branch only covers a cursor that
                    // unexpectedly has no rows.
                    if (_cursor.moveToFirst()) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public GolfPremiumMapEntity findByPartNumberPrefix(final int courseId, final int mapType, final String partNumber) {
        // part_number is matched with LIKE, so wildcards in the caller's string apply and nothing
        // is appended here. For example, "AB%" matches "AB12", while a string with no wildcard
        // needs a full match, and SQLite ignores ASCII case by default. A null partNumber binds
        // NULL, which matches no row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from golf_premium_map where course_id =? and part_number like ? and map_type = ? order by version desc limit 1", 3);
        _statement.bindLong(1, courseId);
        if (partNumber == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, partNumber);
        }
        // mapType is the third parameter because the SQL places the LIKE test before map_type.
        _statement.bindLong(3, mapType);
        this.__db.assertNotSuspendingTransaction();
        GolfPremiumMapEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
            int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "part_number");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_Id");
            int _cursorIndexOfMapRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "map_region");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
            if (_cursor.moveToFirst()) {
                GolfPremiumMapEntity _result2 = new GolfPremiumMapEntity(_cursor.getInt(_cursorIndexOfCourseId), _cursor.getInt(_cursorIndexOfMapType), _cursor.isNull(_cursorIndexOfPartNumber) ? null : _cursor.getString(_cursorIndexOfPartNumber), _cursor.getInt(_cursorIndexOfVersion), _cursor.getInt(_cursorIndexOfBuildId), _cursor.isNull(_cursorIndexOfMapRegion) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMapRegion)), _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getBlob(_cursorIndexOfImageData));
                _result = _result2;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public GolfPremiumMapEntity findByRegion(final int courseId, final int mapRegion, final int mapType) {
        // The region must equal mapRegion exactly, so rows whose map_region is NULL are never
        // returned here.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from golf_premium_map where course_id =? and map_region=? and map_type = ? order by version desc limit 1", 3);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, mapRegion);
        _statement.bindLong(3, mapType);
        // The assertion follows binding, which touches only the in-memory query, so nothing has
        // reached the database yet.
        this.__db.assertNotSuspendingTransaction();
        GolfPremiumMapEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
            int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "part_number");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_Id");
            int _cursorIndexOfMapRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "map_region");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
            if (_cursor.moveToFirst()) {
                GolfPremiumMapEntity _result2 = new GolfPremiumMapEntity(_cursor.getInt(_cursorIndexOfCourseId), _cursor.getInt(_cursorIndexOfMapType), _cursor.isNull(_cursorIndexOfPartNumber) ? null : _cursor.getString(_cursorIndexOfPartNumber), _cursor.getInt(_cursorIndexOfVersion), _cursor.getInt(_cursorIndexOfBuildId), _cursor.isNull(_cursorIndexOfMapRegion) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMapRegion)), _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getBlob(_cursorIndexOfImageData));
                _result = _result2;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up the map of the given type in the build of the newest map whose part number matches
    @Override
    public GolfPremiumMapEntity findGreenContourByBuild(final int courseId, final int mapType, final int partMapType, final String partNumber) {
        // courseId is bound twice, at index 1 for the outer query and at index 3 for the subquery.
        // For example, if part-number rows of partMapType have version 2 in build 7 and version 4
        // in build 9, the subquery yields 9 and the outer query returns the mapType row of build
        // 9. If the subquery finds nothing, build_Id = NULL matches no row and null is returned.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from golf_premium_map where course_id=? and map_type = ? and build_Id = (select build_id from golf_premium_map where course_id = ? and part_number like ? and map_type = ? order by version desc limit 1)", 5);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, mapType);
        _statement.bindLong(3, courseId);
        // A null partNumber makes the subquery's LIKE match nothing, so the whole lookup returns
        // null.
        if (partNumber == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, partNumber);
        }
        // partMapType filters only the subquery. The outer query is filtered by mapType.
        _statement.bindLong(5, partMapType);
        this.__db.assertNotSuspendingTransaction();
        GolfPremiumMapEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
            int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "part_number");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_Id");
            int _cursorIndexOfMapRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "map_region");
            int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "image_data");
            // The outer query has no ORDER BY, so when a build holds several rows of mapType, only
            // the first returned row is used.
            if (_cursor.moveToFirst()) {
                GolfPremiumMapEntity _result2 = new GolfPremiumMapEntity(_cursor.getInt(_cursorIndexOfCourseId), _cursor.getInt(_cursorIndexOfMapType), _cursor.isNull(_cursorIndexOfPartNumber) ? null : _cursor.getString(_cursorIndexOfPartNumber), _cursor.getInt(_cursorIndexOfVersion), _cursor.getInt(_cursorIndexOfBuildId), _cursor.isNull(_cursorIndexOfMapRegion) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMapRegion)), _cursor.isNull(_cursorIndexOfImageData) ? null : _cursor.getBlob(_cursorIndexOfImageData));
                _result = _result2;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when building the entity
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
