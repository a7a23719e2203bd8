/*
 * Stores per-course statistics as JSON text in the course_stats_json table of the Room database
 * given to the constructor. Inserts replace conflicting rows. A shared statement empties the
 * table, and a lookup returns the first row whose course id and date match two LIKE patterns. Each
 * write runs in its own transaction. Every pooled statement or query taken from Room is released
 * in a finally block, so it goes back to the pool even when the call throws.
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
import com.garmin.android.apps.golf.db.entity.CourseStatsEntity;

public final class CourseStatsDAO_Impl implements CourseStatsDAO {
    public final GolfDatabase_Impl database;
    /**
     * Compiled once and reused by every deleteAll call, so each acquire must be paired with a
     * release.
     */
    public final SharedSQLiteStatement clearStatement;
    /**
     * Compiles the INSERT OR REPLACE once and binds each entity's four fields to it on every
     * insert call.
     */
    public final EntityInsertionAdapter<CourseStatsEntity> insertionAdapter;

    public CourseStatsDAO_Impl(GolfDatabase_Impl golfDatabase_Impl) {
        this.database = golfDatabase_Impl;
        this.insertionAdapter = new EntityInsertionAdapter<CourseStatsEntity>(golfDatabase_Impl) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that collides with the new one on a unique
                // or primary key column before writing. Re-inserting an entity with an existing id
                // therefore overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `course_stats_json` (`id`,`course_global_id`,`from_date`,`json_string`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CourseStatsEntity courseStatsEntity) {
                // Parameter indexes 1 to 4 follow the column order in the query above. A null
                // field binds SQL NULL because bindLong and bindString need a value.
                if (courseStatsEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, courseStatsEntity.rowId.longValue());
                }
                if (courseStatsEntity.courseGlobalId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    // The Integer course id is widened to long to fit bindLong.
                    supportSQLiteStatement.bindLong(2, courseStatsEntity.courseGlobalId.intValue());
                }
                if (courseStatsEntity.fromDate == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, courseStatsEntity.fromDate);
                }
                if (courseStatsEntity.jsonString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, courseStatsEntity.jsonString);
                }
            }
        };
        // The delete and update adapters are created but never used by this DAO.
        new EntityDeletionOrUpdateAdapter<CourseStatsEntity>(golfDatabase_Impl) {
            @Override
            public String createQuery() {
                return "DELETE FROM `course_stats_json` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CourseStatsEntity courseStatsEntity) {
                if (courseStatsEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, courseStatsEntity.rowId.longValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<CourseStatsEntity>(golfDatabase_Impl) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `course_stats_json` SET `id` = ?,`course_global_id` = ?,`from_date` = ?,`json_string` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CourseStatsEntity courseStatsEntity) {
                if (courseStatsEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, courseStatsEntity.rowId.longValue());
                }
                if (courseStatsEntity.courseGlobalId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, courseStatsEntity.courseGlobalId.intValue());
                }
                if (courseStatsEntity.fromDate == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, courseStatsEntity.fromDate);
                }
                if (courseStatsEntity.jsonString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, courseStatsEntity.jsonString);
                }
                if (courseStatsEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, courseStatsEntity.rowId.longValue());
                }
            }
        };
        // Deletes every row in the table with no bound parameters.
        this.clearStatement = new SharedSQLiteStatement(golfDatabase_Impl) {
            @Override
            public String createQuery() {
                return "DELETE FROM course_stats_json";
            }
        };
    }

    @Override
    public final void insert(CourseStatsEntity... courseStatsEntityArr) {
        this.database.assertNotSuspendingTransaction();
        // If insertionAdapter.insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back. A batch of, say, three entities is therefore stored either
        // entirely or not at all.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(courseStatsEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins. It is released only after
        // endTransaction, so another caller never gets it while it is still executing.
        SupportSQLiteStatement acquire = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(acquire);
        }
    }

    @Override
    public final CourseStatsEntity getByCourseAndDate(String courseGlobalId, String fromDate) {
        // The 2 is the number of bind arguments. The pooled query is released in the finally block
        // below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM course_stats_json WHERE course_global_id LIKE ? AND from_date LIKE ?", 2);
        // Binding NULL makes `course_global_id LIKE NULL` evaluate to NULL rather than true, so no
        // row matches and the method returns null.
        if (courseGlobalId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, courseGlobalId);
        }
        acquire.bindString(2, fromDate);
        this.database.assertNotSuspendingTransaction();
        CourseStatsEntity courseStatsEntity = null;
        String jsonString = null;
        // The cursor is not copied (false) and has no cancellation signal (null).
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are looked up by name once, before reading any rows. A missing column throws
            // instead of returning wrong data.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "course_global_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "from_date");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "json_string");
            // Only the first row is read, and any further matches are ignored. A `%` or `_` in
            // either pattern can match several rows, and with no ORDER BY the query does not
            // define which row comes first. With no match the method returns null.
            if (query.moveToFirst()) {
                CourseStatsEntity courseStatsEntity2 = new CourseStatsEntity();
                Long id = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                courseStatsEntity2.rowId = id;
                // A NULL column stays null in the entity instead of becoming 0.
                courseStatsEntity2.courseGlobalId = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                courseStatsEntity2.fromDate = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                if (!query.isNull(columnIndexOrThrow4)) {
                    jsonString = query.getString(columnIndexOrThrow4);
                }
                courseStatsEntity2.jsonString = jsonString;
                courseStatsEntity = courseStatsEntity2;
            }
            return courseStatsEntity;
        } finally {
            // The cursor is closed and the query returned to Room's pool even if reading a column
            // throws.
            query.close();
            acquire.release();
        }
    }
}
