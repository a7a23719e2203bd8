/*
 * Stores and reads course layout versions in the course_layout_version_entity table, each row
 * holding a course global id, a release date text and a JSON text, by implementing
 * CourseLayoutVersionDAO with Room's statement helpers. The constructor builds an INSERT OR
 * REPLACE adapter and a delete-all statement and keeps them in final fields. insert() and
 * deleteAll() each run one of these inside its own transaction. getByCourseGlobalId binds its
 * argument to a pooled query and copies every returned row into a new entity. Each write is all or
 * nothing: an exception before setTransactionSuccessful makes endTransaction roll it back.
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
import com.garmin.android.apps.golf.db.entity.CourseLayoutVersionEntity;

import java.util.ArrayList;

public final class CourseLayoutVersionDAO_Impl implements CourseLayoutVersionDAO {
    /**
     * Database the queries run on, and the source of the transaction calls used by insert and
     * deleteAll.
     */
    public final GolfDatabase_Impl __db;
    /**
     * Writes four columns per entity with INSERT OR REPLACE, so an entity that conflicts with a
     * stored row on a unique key takes that row's place.
     */
    public final EntityInsertionAdapter<CourseLayoutVersionEntity> __insertionAdapterOfCourseLayoutVersionEntity;
    /**
     * Shared compiled DELETE with no parameters, acquired and released by each deleteAll call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CourseLayoutVersionDAO_Impl(final GolfDatabase_Impl roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCourseLayoutVersionEntity = new EntityInsertionAdapter<CourseLayoutVersionEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // The parameter order 1 to 4 in bind must match this column list: id,
                // course_global_id, release_date, json_string.
                return "INSERT OR REPLACE INTO `course_layout_version_entity` (`id`,`course_global_id`,`release_date`,`json_string`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, CourseLayoutVersionEntity courseLayoutVersionEntity) {
                // Each nullable field is checked before binding, since bindLong takes a primitive
                // and a null field must become SQL NULL; a null rowId binds NULL for id.
                if (courseLayoutVersionEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, courseLayoutVersionEntity.rowId.longValue());
                }
                if (courseLayoutVersionEntity.courseGlobalId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) courseLayoutVersionEntity.courseGlobalId.intValue());
                }
                if (courseLayoutVersionEntity.releaseDate == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    // releaseDate is stored as text exactly as the entity holds it; no date
                    // parsing or formatting happens here.
                    supportSQLiteStatement.bindString(3, courseLayoutVersionEntity.releaseDate);
                }
                if (courseLayoutVersionEntity.jsonString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, courseLayoutVersionEntity.jsonString);
                }
            }
        };
        // Update adapter; created but not kept by this DAO
        new EntityDeletionOrUpdateAdapter<CourseLayoutVersionEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                return "UPDATE OR REPLACE `course_layout_version_entity` SET `id` = ?,`course_global_id` = ?,`release_date` = ?,`json_string` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, CourseLayoutVersionEntity courseLayoutVersionEntity) {
                if (courseLayoutVersionEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, courseLayoutVersionEntity.rowId.longValue());
                }
                if (courseLayoutVersionEntity.courseGlobalId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) courseLayoutVersionEntity.courseGlobalId.intValue());
                }
                if (courseLayoutVersionEntity.releaseDate == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, courseLayoutVersionEntity.releaseDate);
                }
                if (courseLayoutVersionEntity.jsonString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, courseLayoutVersionEntity.jsonString);
                }
                if (courseLayoutVersionEntity.rowId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, courseLayoutVersionEntity.rowId.longValue());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM course_layout_version_entity";
            }
        };
    }

    /**
     * Returns every row whose course_global_id, read as text, matches the argument as a LIKE
     * pattern, in no set order; for example 4021 matches only a stored 4021, while 40% matches
     * both 4021 and 4099, and no match gives an empty list.
     */
    @Override
    public final ArrayList<CourseLayoutVersionEntity> getByCourseGlobalId(String courseGlobalId) {
        String releaseDate;
        Long rowId;
        Integer globalId;
        String jsonString;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM course_layout_version_entity WHERE course_global_id LIKE ?", 1);
        // The id arrives as a String and is bound as text, and SQLite's LIKE turns the stored
        // integer into text before comparing.
        roomQuery.bindString(1, courseGlobalId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            // Column positions are found once by name before the loop; a column missing from the
            // result throws before any entity is built.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "course_global_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "json_string");
            // The list is sized from the row count, and moveToNext from the starting position
            // visits each row exactly once.
            ArrayList<CourseLayoutVersionEntity> entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CourseLayoutVersionEntity courseLayoutVersionEntity = new CourseLayoutVersionEntity();
                // isNull guards each read so that a stored NULL becomes a null field, rather than
                // relying on what getLong, getInt or getString return for it.
                if (cursor.isNull(columnIndexOrThrow)) {
                    rowId = null;
                } else {
                    rowId = Long.valueOf(cursor.getLong(columnIndexOrThrow));
                }
                courseLayoutVersionEntity.rowId = rowId;
                if (cursor.isNull(columnIndexOrThrow2)) {
                    globalId = null;
                } else {
                    globalId = Integer.valueOf(cursor.getInt(columnIndexOrThrow2));
                }
                courseLayoutVersionEntity.courseGlobalId = globalId;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    releaseDate = null;
                } else {
                    releaseDate = cursor.getString(columnIndexOrThrow3);
                }
                courseLayoutVersionEntity.releaseDate = releaseDate;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    jsonString = null;
                } else {
                    jsonString = cursor.getString(columnIndexOrThrow4);
                }
                courseLayoutVersionEntity.jsonString = jsonString;
                entities.add(courseLayoutVersionEntity);
            }
            return entities;
        } finally {
            // The cursor is closed and the query released to Room's pool even if mapping throws.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Inserts the whole list in one transaction; if one row fails, the rows already inserted by
     * this call are rolled back, and an empty list commits without writing anything.
     */
    @Override
    public final void insert(ArrayList<CourseLayoutVersionEntity> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds and runs the insert once per element in list order, so of two conflicting
            // elements the later one is kept.
            this.__insertionAdapterOfCourseLayoutVersionEntity.insert(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes every row of the table with one statement, whatever its course.
     */
    @Override
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // acquire reuses the cached compiled DELETE when no other caller holds it, and otherwise
        // compiles a new one.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deleting from an empty table succeeds and changes nothing; the row count it returns
            // is ignored.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released after the transaction ends, and also on failure, which
            // frees it for the next deleteAll.
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }
}
