/*
 * Implements the course DAO against the course_json table using prepared SQLite statements on the
 * shared database. Reads bind the caller's strings into pooled queries, walk the cursor and copy
 * each of the five columns into a new CourseEntity, turning SQL NULL into a null field. Writes run
 * inside a database transaction that commits only when the statement finishes without throwing.
 * The insert adapter and the delete statement are built once in the constructor and reused on
 * every call, while observeCourses hands its query to Room's coroutine support so it runs again
 * whenever course_json changes.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.GolfDatabase_Impl;
import com.garmin.android.apps.golf.db.entity.CourseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class CourseDAO_Impl implements CourseDAO {
    /**
     * Database used by every query, statement and transaction in this class.
     */
    public final GolfDatabase_Impl __db;
    /**
     * Compiles its INSERT once and binds each entity into the same statement, so repeated inserts
     * skip re-parsing the SQL.
     */
    public final EntityInsertionAdapter<CourseEntity> __insertionAdapterOfCourseEntity;
    /**
     * Shared compiled DELETE; only one caller holds it between acquire and release, so
     * deleteCourse must always release it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteCourse;

    /**
     * Builds the adapters and statements eagerly, but SQL compilation for SharedSQLiteStatement
     * happens lazily on first acquire.
     */
    public CourseDAO_Impl(GolfDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseEntity = new EntityInsertionAdapter<CourseEntity>(__db) {
            public String createQuery() {
                // Column order here fixes the bind indexes below: 1 id, 2 course_global_id, 3
                // build_id, 4 json_string, 5 profile_id. OR REPLACE makes a unique-key clash
                // delete the old row before inserting the new one.
                return "INSERT OR REPLACE INTO `course_json` (`id`,`course_global_id`,`build_id`,`json_string`,`profile_id`) VALUES (?,?,?,?,?)";
            }

            // Each boxed field is checked for null because bindLong needs a primitive. A null
            // field is stored as SQL NULL rather than zero.
            public void bind(SupportSQLiteStatement stmt, CourseEntity value) {
                if (value.rowId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, (long)value.rowId);
                }

                if (value.courseGlobalId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, (long)value.courseGlobalId);
                }

                if (value.buildId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, (long)value.buildId);
                }

                if (value.jsonString == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.jsonString);
                }

                if (value.profileId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, (long)value.profileId);
                }

            }
        };
        // The following adapters and statement are created but never kept
        new EntityDeletionOrUpdateAdapter<CourseEntity>(__db) {
            public String createQuery() {
                return "DELETE FROM `course_json` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, CourseEntity value) {
                if (value.rowId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, (long)value.rowId);
                }

            }
        };
        new EntityDeletionOrUpdateAdapter<CourseEntity>(__db) {
            public String createQuery() {
                return "UPDATE OR REPLACE `course_json` SET `id` = ?,`course_global_id` = ?,`build_id` = ?,`json_string` = ?,`profile_id` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, CourseEntity value) {
                if (value.rowId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, (long)value.rowId);
                }

                if (value.courseGlobalId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, (long)value.courseGlobalId);
                }

                if (value.buildId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, (long)value.buildId);
                }

                if (value.jsonString == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.jsonString);
                }

                if (value.profileId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, (long)value.profileId);
                }

                if (value.rowId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, (long)value.rowId);
                }

            }
        };
        // Both arguments are compared with LIKE, so SQLite compares them as text: a stored number
        // 42 matches the bound value 42 or the string "42".
        this.__preparedStmtOfDeleteCourse = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM course_json WHERE course_global_id LIKE ? AND profile_id LIKE ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM course_json WHERE profile_id LIKE ?";
            }
        };
    }

    /**
     * Returns all rows for the profile, highest course_global_id first, as a fresh list that later
     * table changes do not update.
     */
    public ArrayList<CourseEntity> getCourses(String profileId) {
        // The 1 is the number of bind arguments the pooled query must hold.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM course_json WHERE profile_id LIKE ? ORDER BY course_global_id DESC", 1);
        if (profileId == null) {
            // SQLite's LIKE NULL is never true, so a null profileId returns an empty list rather
            // than every row.
            _statement.bindNull(1);
        } else {
            // The string is a LIKE pattern: % and _ act as wildcards, and ASCII letters match
            // case-insensitively.
            _statement.bindString(1, profileId);
        }

        // Room throws here if called from inside a suspending transaction, where this blocking
        // call could deadlock.
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means there is no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        Object _returnValue;
        try {
            // Columns are looked up by name once, before the loop, and a missing column throws
            // instead of reading the wrong index.
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCourseGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_global_id");
            int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_id");
            int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
            int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            // Sizes the list to the row count so adding every row needs no regrowth.
            ArrayList<CourseEntity> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                CourseEntity _item = new CourseEntity();
                Long _longValue;
                if (_cursor.isNull(_cursorIndexOfRowId)) {
                    _longValue = null;
                } else {
                    _longValue = _cursor.getLong(_cursorIndexOfRowId);
                }

                _item.rowId = _longValue;
                Integer _intValue;
                // The same Integer local is reused for course_global_id and build_id; each is
                // assigned before being stored.
                if (_cursor.isNull(_cursorIndexOfCourseGlobalId)) {
                    _intValue = null;
                } else {
                    _intValue = _cursor.getInt(_cursorIndexOfCourseGlobalId);
                }

                _item.courseGlobalId = _intValue;
                if (_cursor.isNull(_cursorIndexOfBuildId)) {
                    _intValue = null;
                } else {
                    _intValue = _cursor.getInt(_cursorIndexOfBuildId);
                }

                _item.buildId = _intValue;
                String _stringValue;
                if (_cursor.isNull(_cursorIndexOfJsonString)) {
                    _stringValue = null;
                } else {
                    _stringValue = _cursor.getString(_cursorIndexOfJsonString);
                }

                _item.jsonString = _stringValue;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _longValue = null;
                } else {
                    _longValue = _cursor.getLong(_cursorIndexOfProfileId);
                }

                _item.profileId = _longValue;
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled query
            // even when mapping throws, so neither may be used after this point.
            _cursor.close();
            _statement.release();
        }

        return (ArrayList)_returnValue;
    }

    /**
     * Returns the first matching row, or null when no row matches.
     */
    public CourseEntity getCourse(String courseGlobalId, String profileId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM course_json WHERE course_global_id LIKE ? AND profile_id LIKE ?", 2);
        if (courseGlobalId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, courseGlobalId);
        }

        if (profileId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, profileId);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        Object _returnValue;
        try {
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCourseGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_global_id");
            int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_id");
            int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
            int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            CourseEntity _result = null;
            // Only the first row is read, and the query has no ORDER BY, so when a pattern matches
            // several rows the one returned is not defined.
            if (_cursor.moveToFirst()) {
                CourseEntity _result2 = new CourseEntity();
                Long _longValue;
                if (_cursor.isNull(_cursorIndexOfRowId)) {
                    _longValue = null;
                } else {
                    _longValue = _cursor.getLong(_cursorIndexOfRowId);
                }

                _result2.rowId = _longValue;
                Integer _intValue;
                if (_cursor.isNull(_cursorIndexOfCourseGlobalId)) {
                    _intValue = null;
                } else {
                    _intValue = _cursor.getInt(_cursorIndexOfCourseGlobalId);
                }

                _result2.courseGlobalId = _intValue;
                if (_cursor.isNull(_cursorIndexOfBuildId)) {
                    _intValue = null;
                } else {
                    _intValue = _cursor.getInt(_cursorIndexOfBuildId);
                }

                _result2.buildId = _intValue;
                String _stringValue;
                if (_cursor.isNull(_cursorIndexOfJsonString)) {
                    _stringValue = null;
                } else {
                    _stringValue = _cursor.getString(_cursorIndexOfJsonString);
                }

                _result2.jsonString = _stringValue;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _longValue = null;
                } else {
                    _longValue = _cursor.getLong(_cursorIndexOfProfileId);
                }

                _result2.profileId = _longValue;
                _result = _result2;
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return (CourseEntity)_returnValue;
    }

    /**
     * All entities go in within one transaction, so a failure part way leaves none of them
     * written.
     */
    public void insert(CourseEntity... courseEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfCourseEntity.insert(courseEntity);
            // Marks the transaction for commit. If insert throws, this is skipped and
            // endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();

        }

    }

    /**
     * The query does not run here. It runs when the Flow is collected, and again each time Room
     * reports a change to course_json.
     */
    public Flow<List<CourseEntity>> observeCourses(String profileId) {
        // Acquired and bound once, then shared by every run of call(), which is why call() never
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM course_json WHERE profile_id LIKE ? ORDER BY course_global_id DESC", 1);
        if (profileId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, profileId);
        }

        // false tells Room the query is not wrapped in a transaction. The table array is what the
        // invalidation tracker watches to trigger re-queries.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"course_json"}, new Callable<List<CourseEntity>>() {
            // The statement is released only when the callable is garbage collected, because the
            // Flow may run call() any number of times.
            protected void finalize() {
                _statement.release();
            }

            public List<CourseEntity> call() throws Exception {
                // Each run opens and closes its own cursor on the shared bound statement and
                // builds a new list.
                Cursor _cursor = DBUtil.query(CourseDAO_Impl.this.__db, _statement, false, null);

                ArrayList _list;
                try {
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCourseGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_global_id");
                    int _cursorIndexOfBuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "build_id");
                    int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
                    int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    ArrayList<CourseEntity> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        CourseEntity _item = new CourseEntity();
                        Long _longValue;
                        if (_cursor.isNull(_cursorIndexOfRowId)) {
                            _longValue = null;
                        } else {
                            _longValue = _cursor.getLong(_cursorIndexOfRowId);
                        }

                        _item.rowId = _longValue;
                        Integer _intValue;
                        if (_cursor.isNull(_cursorIndexOfCourseGlobalId)) {
                            _intValue = null;
                        } else {
                            _intValue = _cursor.getInt(_cursorIndexOfCourseGlobalId);
                        }

                        _item.courseGlobalId = _intValue;
                        if (_cursor.isNull(_cursorIndexOfBuildId)) {
                            _intValue = null;
                        } else {
                            _intValue = _cursor.getInt(_cursorIndexOfBuildId);
                        }

                        _item.buildId = _intValue;
                        String _stringValue;
                        if (_cursor.isNull(_cursorIndexOfJsonString)) {
                            _stringValue = null;
                        } else {
                            _stringValue = _cursor.getString(_cursorIndexOfJsonString);
                        }

                        _item.jsonString = _stringValue;
                        if (_cursor.isNull(_cursorIndexOfProfileId)) {
                            _longValue = null;
                        } else {
                            _longValue = _cursor.getLong(_cursorIndexOfProfileId);
                        }

                        _item.profileId = _longValue;
                        _result.add(_item);
                    }

                    _list = _result;
                } finally {
                    _cursor.close();
                }

                return _list;
            }
        });
    }

    /**
     * courseGlobalId is unboxed when bound, so it must not be null.
     */
    public void deleteCourse(Integer courseGlobalId, String profileId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteCourse.acquire();
        // The integer is bound as a number, and LIKE compares its text form against the stored
        // course_global_id.
        _stmt.bindLong(1, courseGlobalId.intValue());

        if (profileId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, profileId);
        }

        // The transaction starts only after binding, so the DELETE runs and commits as one unit.
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction so the shared statement is free for the next caller
            // whether or not the delete succeeded.
            this.__preparedStmtOfDeleteCourse.release(_stmt);
        }

    }
}
