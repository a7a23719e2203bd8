/*
 * Reads and writes rows of the course_details_json table, each holding a course global id, a build
 * id, a JSON text and an optional profile id, by implementing CourseDetailsDAO with Room's
 * statement helpers. The constructor builds the insert and update adapters and a shared delete
 * statement and keeps them in final fields. The methods bind entity fields or arguments to those
 * statements, or to pooled queries, and run them on the database passed in. Reads copy each cursor
 * row into a new CourseDetailsEntity field by field. Every write runs in its own transaction, so a
 * batch is either fully written or rolled back.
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
import com.garmin.android.apps.golf.db.entity.CourseDetailsEntity;

import java.util.ArrayList;

public final class CourseDetailsDAO_Impl implements CourseDetailsDAO {
    /**
     * Database that every statement and query here runs against; it also supplies the begin,
     * success and end transaction calls used by the write methods.
     */
    public final GolfDatabase_Impl __db;
    /**
     * Used by insert(); it binds all five columns of one entity in the order of its INSERT column
     * list and runs once per entity.
     */
    public final EntityInsertionAdapter<CourseDetailsEntity> __insertionAdapterOfCourseDetailsEntity;
    /**
     * Reused across calls to deleteCourseDetails; each call must acquire it and release it
     * afterwards so the next call can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteCoursesByProfile;
    /**
     * Used by update(); it binds six parameters, and the last one is the row id that selects which
     * row is rewritten.
     */
    public final EntityDeletionOrUpdateAdapter<CourseDetailsEntity> __updateAdapterOfCourseDetailsEntity;

    /**
     * Creating these holders runs no SQL; each one compiles its statement from createQuery when it
     * is first acquired.
     */
    public CourseDetailsDAO_Impl(final GolfDatabase_Impl roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCourseDetailsEntity = new EntityInsertionAdapter<CourseDetailsEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint deletes the stored
                // row it conflicts with and takes its place, instead of the insert failing.
                return "INSERT OR REPLACE INTO `course_details_json` (`id`,`course_global_id`,`build_id`,`json_string`,`profile_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, CourseDetailsEntity courseDetailsEntity) {
                // Each boxed field is checked before binding because bindLong takes a primitive,
                // and a null field must be written as SQL NULL; positions 1 to 5 must follow the
                // column list in the INSERT text.
                if (courseDetailsEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, courseDetailsEntity.rowId.longValue());
                }
                if (courseDetailsEntity.courseGlobalId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) courseDetailsEntity.courseGlobalId.intValue());
                }
                if (courseDetailsEntity.buildId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, (long) courseDetailsEntity.buildId.intValue());
                }
                if (courseDetailsEntity.jsonString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, courseDetailsEntity.jsonString);
                }
                if (courseDetailsEntity.profileId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, courseDetailsEntity.profileId.longValue());
                }
            }
        };
        // Delete adapter; created but not kept by this DAO
        new EntityDeletionOrUpdateAdapter<CourseDetailsEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `course_details_json` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, CourseDetailsEntity courseDetailsEntity) {
                if (courseDetailsEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, courseDetailsEntity.rowId.longValue());
                }
            }
        };
        this.__updateAdapterOfCourseDetailsEntity = new EntityDeletionOrUpdateAdapter<CourseDetailsEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // The id is both set and matched: parameter 1 writes rowId back and parameter 6
                // selects the row, so this statement cannot move a row to a new id, and OR REPLACE
                // lets a clashing unique value delete the other row.
                return "UPDATE OR REPLACE `course_details_json` SET `id` = ?,`course_global_id` = ?,`build_id` = ?,`json_string` = ?,`profile_id` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, CourseDetailsEntity courseDetailsEntity) {
                if (courseDetailsEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, courseDetailsEntity.rowId.longValue());
                }
                if (courseDetailsEntity.courseGlobalId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) courseDetailsEntity.courseGlobalId.intValue());
                }
                if (courseDetailsEntity.buildId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, (long) courseDetailsEntity.buildId.intValue());
                }
                if (courseDetailsEntity.jsonString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, courseDetailsEntity.jsonString);
                }
                if (courseDetailsEntity.profileId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, courseDetailsEntity.profileId.longValue());
                }
                // Parameter 6 feeds WHERE id = ?, and when rowId is null the test id = NULL is
                // never true, so that entity updates no row and raises no error.
                if (courseDetailsEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, courseDetailsEntity.rowId.longValue());
                }
            }
        };
        this.__preparedStmtOfDeleteCoursesByProfile = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                // LIKE treats % and _ in the arguments as wildcards and, in SQLite, ignores ASCII
                // letter case; a profile argument of 12 does not delete rows of profile 123, but
                // 12% does.
                return "DELETE FROM course_details_json WHERE course_global_id LIKE ? AND profile_id LIKE ?";
            }
        };
        // Statement deleting by profile; created but not kept by this DAO
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM course_details_json WHERE profile_id LIKE ?";
            }
        };
    }

    /**
     * Returns the first matching row as a new entity, or null when none match; with no ORDER BY,
     * SQLite decides which row comes first if several rows share a course and profile.
     */
    @Override
    public final CourseDetailsEntity getCourseDetail(String courseGlobalId, String profileId) {
        CourseDetailsEntity courseDetailsEntity;
        Long rowId;
        Integer globalId;
        Integer buildId;
        // Both arguments are bound as text and compared with LIKE. A null argument matches
        // nothing; getCourseDetailsWithoutProfile covers rows with a null profile_id.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM course_details_json WHERE course_global_id LIKE ? AND profile_id LIKE ?", 2);
        if (courseGlobalId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, courseGlobalId);
        }
        if (profileId == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, profileId);
        }
        // Room's check that throws if this blocking call is made from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal; the cursor it returns must be closed, which
        // the finally block does.
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            // Column positions are looked up once by name, so the mapping below does not depend on
            // the table's column order; a missing column throws IllegalArgumentException before
            // any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "course_global_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "build_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "json_string");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            // moveToFirst returns false on an empty result, and that case produces the null
            // return; rows after the first are ignored.
            if (cursor.moveToFirst()) {
                courseDetailsEntity = new CourseDetailsEntity();
                // Each column is tested with isNull first because getLong and getInt do not report
                // a stored NULL as null.
                if (cursor.isNull(columnIndexOrThrow)) {
                    rowId = null;
                } else {
                    rowId = Long.valueOf(cursor.getLong(columnIndexOrThrow));
                }
                courseDetailsEntity.rowId = rowId;
                if (cursor.isNull(columnIndexOrThrow2)) {
                    globalId = null;
                } else {
                    globalId = Integer.valueOf(cursor.getInt(columnIndexOrThrow2));
                }
                courseDetailsEntity.courseGlobalId = globalId;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    buildId = null;
                } else {
                    buildId = Integer.valueOf(cursor.getInt(columnIndexOrThrow3));
                }
                courseDetailsEntity.buildId = buildId;
                courseDetailsEntity.jsonString = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                courseDetailsEntity.profileId = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
            } else {
                courseDetailsEntity = null;
            }
            return courseDetailsEntity;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws; after
            // release the query object goes back to Room's pool and must not be used again.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns every row whose profile_id matches profileId as a LIKE pattern, with the highest
     * course_global_id first; SQLite sorts NULL lowest, so rows with no course id come last, and
     * no match gives an empty list, never null.
     */
    @Override
    public final ArrayList<CourseDetailsEntity> getCourseDetails(String profileId) {
        String jsonString;
        Long rowId;
        Integer globalId;
        Integer buildId;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM course_details_json WHERE profile_id LIKE ? ORDER BY course_global_id DESC", 1);
        if (profileId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, profileId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "course_global_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "build_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "json_string");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            // The list is sized from the row count up front so it does not have to grow while rows
            // are added.
            ArrayList<CourseDetailsEntity> entities = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly
            // once, starting with the first.
            while (cursor.moveToNext()) {
                CourseDetailsEntity courseDetailsEntity = new CourseDetailsEntity();
                if (cursor.isNull(columnIndexOrThrow)) {
                    rowId = null;
                } else {
                    rowId = Long.valueOf(cursor.getLong(columnIndexOrThrow));
                }
                courseDetailsEntity.rowId = rowId;
                if (cursor.isNull(columnIndexOrThrow2)) {
                    globalId = null;
                } else {
                    globalId = Integer.valueOf(cursor.getInt(columnIndexOrThrow2));
                }
                courseDetailsEntity.courseGlobalId = globalId;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    buildId = null;
                } else {
                    buildId = Integer.valueOf(cursor.getInt(columnIndexOrThrow3));
                }
                courseDetailsEntity.buildId = buildId;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    jsonString = null;
                } else {
                    jsonString = cursor.getString(columnIndexOrThrow4);
                }
                courseDetailsEntity.jsonString = jsonString;
                courseDetailsEntity.profileId = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
                entities.add(courseDetailsEntity);
            }
            return entities;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Lists the rows that have no profile; IS NULL is used because a LIKE comparison is never true
     * for a NULL profile_id.
     */
    @Override
    public final ArrayList<CourseDetailsEntity> getCourseDetailsWithoutProfile() {
        String jsonString;
        Long rowId;
        Integer globalId;
        Integer buildId;
        // The query has no placeholders, so it is acquired with an argument count of 0 and nothing
        // is bound.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM course_details_json WHERE profile_id is null", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomSQLiteQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "course_global_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "build_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "json_string");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            ArrayList<CourseDetailsEntity> entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CourseDetailsEntity courseDetailsEntity = new CourseDetailsEntity();
                if (cursor.isNull(columnIndexOrThrow)) {
                    rowId = null;
                } else {
                    rowId = Long.valueOf(cursor.getLong(columnIndexOrThrow));
                }
                courseDetailsEntity.rowId = rowId;
                if (cursor.isNull(columnIndexOrThrow2)) {
                    globalId = null;
                } else {
                    globalId = Integer.valueOf(cursor.getInt(columnIndexOrThrow2));
                }
                courseDetailsEntity.courseGlobalId = globalId;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    buildId = null;
                } else {
                    buildId = Integer.valueOf(cursor.getInt(columnIndexOrThrow3));
                }
                courseDetailsEntity.buildId = buildId;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    jsonString = null;
                } else {
                    jsonString = cursor.getString(columnIndexOrThrow4);
                }
                courseDetailsEntity.jsonString = jsonString;
                courseDetailsEntity.profileId = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
                entities.add(courseDetailsEntity);
            }
            return entities;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Inserts all given entities in one transaction; if any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back those already written, and
     * passing no entities commits an empty transaction.
     */
    @Override
    public final void insert(CourseDetailsEntity... entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds and runs its INSERT OR REPLACE once per entity in argument order,
            // so when two entities conflict the later one is kept.
            this.__insertionAdapterOfCourseDetailsEntity.insert(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites each given entity's row, matched by its rowId, in one transaction, all or nothing
     * like insert.
     */
    @Override
    public final void update(CourseDetailsEntity... entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per entity and returns the total number of rows
            // changed, which is discarded here; an entity whose rowId matches no row changes
            // nothing.
            this.__updateAdapterOfCourseDetailsEntity.handleMultiple(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the rows for one course and profile; a null argument makes its LIKE test NULL, so
     * nothing is deleted, and the parameters are bound before the transaction begins.
     */
    @Override
    public final void deleteCourseDetails(Integer courseGlobalId, String profileId) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands back the cached compiled statement if no other caller holds it, and
        // otherwise compiles a new one.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteCoursesByProfile.acquire();
        if (courseGlobalId == null) {
            statement.bindNull(1);
        } else {
            // courseGlobalId is bound as a number here, while getCourseDetail
            // binds it as text. LIKE compares both through their text form.
            statement.bindLong(1, (long) courseGlobalId.intValue());
        }
        if (profileId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, profileId);
        }
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is not used; matching
            // no rows is not an error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released after endTransaction and also when the delete throws, so a
            // failure does not leave the shared statement marked as in use.
            this.__preparedStmtOfDeleteCoursesByProfile.release(statement);
        }
    }
}
