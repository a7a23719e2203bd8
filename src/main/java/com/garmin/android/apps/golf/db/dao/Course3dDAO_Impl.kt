/*
 * Implements the Course3dDAO queries by hand over Room's runtime helpers, holding one insertion
 * adapter, one update adapter and two reusable shared statements, all built once in init against
 * the same database. Writes bind entity or argument values, then run between beginTransaction and
 * endTransaction, so anything thrown before setTransactionSuccessful rolls the write back. Reads
 * acquire a pooled RoomSQLiteQuery, bind arguments, walk a cursor and map each row column by
 * column into a new Course3dEntity, closing the cursor and releasing the query in finally blocks.
 * observeAllForUser instead hands the mapping to a Flow, which holds the query until its callable
 * is finalized.
 */
package com.garmin.android.apps.golf.db.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.garmin.android.apps.golf.db.GolfDatabase_Impl
import com.garmin.android.apps.golf.db.entity.Course3dEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * database supplies transactions, query execution and change tracking for every member; each
 * adapter and statement is bound to it at construction.
 */
class Course3dDAO_Impl(
    val database: GolfDatabase_Impl,
) : Course3dDAO() {
    /**
     * Writes all seven columns with INSERT OR IGNORE, so a conflicting row is skipped and
     * insertAndReturnId yields -1 instead of throwing.
     */
    val insertionAdapter: EntityInsertionAdapter<Course3dEntity>

    /**
     * Rewrites all seven columns of rows whose course_global_id equals the entity's, with OR
     * REPLACE resolving constraint clashes the new values cause.
     */
    val updateAdapter: EntityDeletionOrUpdateAdapter<Course3dEntity>

    /**
     * Compiled statement reused by updateCourseDetailsJson; every acquire must be paired with a
     * release so the next call can reuse it.
     */
    val updateDetailsStatement: SharedSQLiteStatement

    /**
     * Compiled statement reused by deleteByUserAndCourse, with the user id at index 1 and the
     * course id at index 2.
     */
    val deleteByUserAndCourseStatement: SharedSQLiteStatement

    init {
        insertionAdapter =
                object : EntityInsertionAdapter<Course3dEntity>(database) {
                    override fun createQuery(): String =
                            "INSERT OR IGNORE INTO `course3d_json` (`course_global_id`,`build_id`,`course_gen_version`,`user_profile_id`,`course_json`,`course_details_json`,`download_path`) VALUES (?,?,?,?,?,?,?)"

                    // Bind indexes 1 to 7 follow the column list in createQuery; the three text
                    // columns bind NULL when the entity field is null.
                    override fun bind(statement: SupportSQLiteStatement, entity: Course3dEntity) {
                        // Int ids are widened to Long because the statement binds every integer as
                        // a 64-bit value.
                        statement.bindLong(1, entity.courseGlobalId.toLong())
                        statement.bindLong(2, entity.buildId.toLong())
                        statement.bindLong(3, entity.courseGenVersion.toLong())
                        statement.bindLong(4, entity.userProfileId)
                        val _tmpCourseJson: String? = entity.courseJson
                        if (_tmpCourseJson == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindString(5, _tmpCourseJson)
                        }
                        val _tmpCourseDetailsJson: String? = entity.courseDetailsJson
                        if (_tmpCourseDetailsJson == null) {
                            statement.bindNull(6)
                        } else {
                            statement.bindString(6, _tmpCourseDetailsJson)
                        }
                        val _tmpDownloadPath: String? = entity.downloadPath
                        if (_tmpDownloadPath == null) {
                            statement.bindNull(7)
                        } else {
                            statement.bindString(7, _tmpDownloadPath)
                        }
                    }
                }
        // Created but not used by any query method.
        object : EntityDeletionOrUpdateAdapter<Course3dEntity>(database) {
            override fun createQuery(): String =
                    "DELETE FROM `course3d_json` WHERE `course_global_id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: Course3dEntity) {
                statement.bindLong(1, entity.courseGlobalId.toLong())
            }
        }
        updateAdapter =
                object : EntityDeletionOrUpdateAdapter<Course3dEntity>(database) {
                    // Rows are chosen by course_global_id alone; user_profile_id and build_id are
                    // among the values written, not part of the match.
                    override fun createQuery(): String =
                            "UPDATE OR REPLACE `course3d_json` SET `course_global_id` = ?,`build_id` = ?,`course_gen_version` = ?,`user_profile_id` = ?,`course_json` = ?,`course_details_json` = ?,`download_path` = ? WHERE `course_global_id` = ?"

                    override fun bind(statement: SupportSQLiteStatement, entity: Course3dEntity) {
                        statement.bindLong(1, entity.courseGlobalId.toLong())
                        statement.bindLong(2, entity.buildId.toLong())
                        statement.bindLong(3, entity.courseGenVersion.toLong())
                        statement.bindLong(4, entity.userProfileId)
                        val _tmpCourseJson: String? = entity.courseJson
                        if (_tmpCourseJson == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindString(5, _tmpCourseJson)
                        }
                        val _tmpCourseDetailsJson: String? = entity.courseDetailsJson
                        if (_tmpCourseDetailsJson == null) {
                            statement.bindNull(6)
                        } else {
                            statement.bindString(6, _tmpCourseDetailsJson)
                        }
                        val _tmpDownloadPath: String? = entity.downloadPath
                        if (_tmpDownloadPath == null) {
                            statement.bindNull(7)
                        } else {
                            statement.bindString(7, _tmpDownloadPath)
                        }
                        // Index 8 is the WHERE key, taken from the same entity, so the match uses
                        // the course id the entity carries.
                        statement.bindLong(8, entity.courseGlobalId.toLong())
                    }
                }
        updateDetailsStatement =
                object : SharedSQLiteStatement(database) {
                    public override fun createQuery(): String =
                            "UPDATE course3d_json SET course_details_json =? WHERE user_profile_id = ? AND course_global_id = ?"
                }
        deleteByUserAndCourseStatement =
                object : SharedSQLiteStatement(database) {
                    public override fun createQuery(): String =
                            "DELETE FROM course3d_json WHERE user_profile_id = ? AND course_global_id = ?"
                }
        // Created but not used by any query method.
        object : SharedSQLiteStatement(database) {
            public override fun createQuery(): String =
                    "DELETE FROM course3d_json"
        }
    }

    /**
     * Returns the new rowid, or -1 when OR IGNORE skipped the row; upsert uses that value to
     * decide whether to run update.
     */
    public override fun insert(course3dEntity: Course3dEntity): Long {
        // Room throws here when a suspending transaction is in progress that this blocking call
        // would not be part of.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result: Long = insertionAdapter.insertAndReturnId(course3dEntity)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Wraps the inherited upsert in an outer transaction, so the insert and update transactions
     * nest inside it; an exception from either skips setTransactionSuccessful and the outer
     * endTransaction rolls both back.
     */
    public override fun upsert(course3dEntity: Course3dEntity) {
        database.beginTransaction()
        try {
            super.upsert(course3dEntity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    public override fun update(course3dEntity: Course3dEntity): Unit {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // handle binds the entity and runs the UPDATE; the changed-row count it returns is
            // dropped.
            updateAdapter.handle(course3dEntity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    public override fun updateCourseDetailsJson(
        userProfileId: Long,
        jsonStr: String?,
        courseGlobalId: Int,
    ): Unit {
        database.assertNotSuspendingTransaction()
        // Values are bound before the transaction opens, and the statement is released in finally
        // whether or not the update throws.
        val _stmt: SupportSQLiteStatement = updateDetailsStatement.acquire()
        // A null jsonStr sets course_details_json to NULL on the matched rows.
        if (jsonStr == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, jsonStr)
        }
        _stmt.bindLong(2, userProfileId)
        _stmt.bindLong(3, courseGlobalId.toLong())
        database.beginTransaction()
        try {
            // Touches every row for this user and course whatever its build_id, e.g. builds 3 and
            // 5 of course 42 both receive the new JSON.
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            updateDetailsStatement.release(_stmt)
        }
    }

    public override fun deleteByUserAndCourse(courseGlobalId: Int, userProfileId: Long): Unit {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = deleteByUserAndCourseStatement.acquire()
        // The user is bound at 1 and the course at 2 to follow the placeholder order in the SQL,
        // not the order of the parameters.
        _stmt.bindLong(1, userProfileId)
        _stmt.bindLong(2, courseGlobalId.toLong())
        database.beginTransaction()
        try {
            // Removes every build of the course for this user; when no row matches, nothing is
            // deleted and nothing is thrown.
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteByUserAndCourseStatement.release(_stmt)
        }
    }

    /**
     * Returns a Flow whose callable runs the query again each time Room reports course3d_json as
     * changed, emitting a fresh list each time.
     */
    public override fun observeAllForUser(userProfileId: Long): Flow<List<Course3dEntity>> {
        val _sql: String =
                "SELECT * FROM course3d_json WHERE user_profile_id = ? ORDER BY course_global_id DESC"
        // The query is acquired and bound once, not per emission, because the callable reuses it
        // on every run; it is released only in finalize.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, userProfileId)
        // The false argument runs each read outside a transaction, and the table array names what
        // Room watches for changes.
        return CoroutinesRoom.createFlow(database, false, arrayOf("course3d_json"), object :
                Callable<List<Course3dEntity>> {
            public override fun call(): List<Course3dEntity> {
                val _cursor: Cursor = query(database, _statement, false, null)
                try {
                    val _cursorIndexOfCourseGlobalId: Int = getColumnIndexOrThrow(_cursor,
                            "course_global_id")
                    val _cursorIndexOfBuildId: Int = getColumnIndexOrThrow(_cursor, "build_id")
                    val _cursorIndexOfCourseGenVersion: Int = getColumnIndexOrThrow(_cursor,
                            "course_gen_version")
                    val _cursorIndexOfUserProfileId: Int = getColumnIndexOrThrow(_cursor,
                            "user_profile_id")
                    val _cursorIndexOfCourseJson: Int = getColumnIndexOrThrow(_cursor, "course_json")
                    val _cursorIndexOfCourseDetailsJson: Int = getColumnIndexOrThrow(_cursor,
                            "course_details_json")
                    val _cursorIndexOfDownloadPath: Int = getColumnIndexOrThrow(_cursor,
                            "download_path")
                    // Presizing from getCount avoids regrowth; with no matching rows the list is
                    // empty, never null.
                    val _result: MutableList<Course3dEntity> = ArrayList<Course3dEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: Course3dEntity
                        val _tmpCourseGlobalId: Int
                        _tmpCourseGlobalId = _cursor.getInt(_cursorIndexOfCourseGlobalId)
                        val _tmpBuildId: Int
                        _tmpBuildId = _cursor.getInt(_cursorIndexOfBuildId)
                        _item = Course3dEntity()
                        _item.courseGlobalId = _tmpCourseGlobalId
                        _item.buildId = _tmpBuildId
                        val _tmpCourseGenVersion: Int
                        _tmpCourseGenVersion = _cursor.getInt(_cursorIndexOfCourseGenVersion)
                        _item.courseGenVersion = _tmpCourseGenVersion
                        val _tmpUserProfileId: Long
                        _tmpUserProfileId = _cursor.getLong(_cursorIndexOfUserProfileId)
                        _item.userProfileId = _tmpUserProfileId
                        val _tmpCourseJson: String?
                        if (_cursor.isNull(_cursorIndexOfCourseJson)) {
                            _tmpCourseJson = null
                        } else {
                            _tmpCourseJson = _cursor.getString(_cursorIndexOfCourseJson)
                        }
                        // The three text columns are read as nullable but assigned with !!, so
                        // each must be non-NULL in every returned row or mapping throws.
                        _item.courseJson = _tmpCourseJson!!
                        val _tmpCourseDetailsJson: String?
                        if (_cursor.isNull(_cursorIndexOfCourseDetailsJson)) {
                            _tmpCourseDetailsJson = null
                        } else {
                            _tmpCourseDetailsJson = _cursor.getString(_cursorIndexOfCourseDetailsJson)
                        }
                        _item.courseDetailsJson = _tmpCourseDetailsJson!!
                        val _tmpDownloadPath: String?
                        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                            _tmpDownloadPath = null
                        } else {
                            _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath)
                        }
                        _item.downloadPath = _tmpDownloadPath!!
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Only the cursor is closed per emission; the query stays held for the next
                    // run.
                    _cursor.close()
                }
            }

            // Returns the query to Room's pool when the garbage collector finalizes the callable,
            // after the Flow no longer refers to it.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * One-shot form of observeAllForUser with the same SQL, mapping and ordering, e.g. course ids
     * come back as 57, 42, 9.
     */
    public override fun getAllForUser(userProfileId: Long): ArrayList<Course3dEntity> {
        val _sql: String =
                "SELECT * FROM course3d_json WHERE user_profile_id = ? ORDER BY course_global_id DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, userProfileId)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfCourseGlobalId: Int = getColumnIndexOrThrow(_cursor, "course_global_id")
            val _cursorIndexOfBuildId: Int = getColumnIndexOrThrow(_cursor, "build_id")
            val _cursorIndexOfCourseGenVersion: Int = getColumnIndexOrThrow(_cursor,
                    "course_gen_version")
            val _cursorIndexOfUserProfileId: Int = getColumnIndexOrThrow(_cursor, "user_profile_id")
            val _cursorIndexOfCourseJson: Int = getColumnIndexOrThrow(_cursor, "course_json")
            val _cursorIndexOfCourseDetailsJson: Int = getColumnIndexOrThrow(_cursor,
                    "course_details_json")
            val _cursorIndexOfDownloadPath: Int = getColumnIndexOrThrow(_cursor, "download_path")
            val _result: ArrayList<Course3dEntity> = ArrayList<Course3dEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: Course3dEntity
                val _tmpCourseGlobalId: Int
                _tmpCourseGlobalId = _cursor.getInt(_cursorIndexOfCourseGlobalId)
                val _tmpBuildId: Int
                _tmpBuildId = _cursor.getInt(_cursorIndexOfBuildId)
                _item = Course3dEntity()
                _item.courseGlobalId = _tmpCourseGlobalId
                _item.buildId = _tmpBuildId
                val _tmpCourseGenVersion: Int
                _tmpCourseGenVersion = _cursor.getInt(_cursorIndexOfCourseGenVersion)
                _item.courseGenVersion = _tmpCourseGenVersion
                val _tmpUserProfileId: Long
                _tmpUserProfileId = _cursor.getLong(_cursorIndexOfUserProfileId)
                _item.userProfileId = _tmpUserProfileId
                val _tmpCourseJson: String?
                if (_cursor.isNull(_cursorIndexOfCourseJson)) {
                    _tmpCourseJson = null
                } else {
                    _tmpCourseJson = _cursor.getString(_cursorIndexOfCourseJson)
                }
                _item.courseJson = _tmpCourseJson!!
                val _tmpCourseDetailsJson: String?
                if (_cursor.isNull(_cursorIndexOfCourseDetailsJson)) {
                    _tmpCourseDetailsJson = null
                } else {
                    _tmpCourseDetailsJson = _cursor.getString(_cursorIndexOfCourseDetailsJson)
                }
                _item.courseDetailsJson = _tmpCourseDetailsJson!!
                val _tmpDownloadPath: String?
                if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                    _tmpDownloadPath = null
                } else {
                    _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath)
                }
                _item.downloadPath = _tmpDownloadPath!!
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            // Releasing after the cursor is closed returns the pooled query for reuse by later
            // calls.
            _statement.release()
        }
    }

    /**
     * A null buildId matches any build of the course, while a value matches only that build.
     */
    public override fun findByUserCourseAndNullableBuild(
        userProfileId: Long,
        courseGlobalId: Int,
        buildId: Int?,
    ): Course3dEntity? {
        val _sql: String =
                "SELECT * FROM course3d_json WHERE user_profile_id = ? AND course_global_id = ? AND (? IS NULL OR build_id = ?)"
        // Four arguments are needed because buildId fills both the IS NULL test and the equality
        // test.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, userProfileId)
        _argIndex = 2
        _statement.bindLong(_argIndex, courseGlobalId.toLong())
        _argIndex = 3
        // Both slots take the same value: for buildId 5 the clause becomes 5 IS NULL OR build_id =
        // 5, so only build 5 matches; for null it becomes NULL IS NULL, true for every row.
        if (buildId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, buildId.toLong())
        }
        _argIndex = 4
        if (buildId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, buildId.toLong())
        }
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfCourseGlobalId: Int = getColumnIndexOrThrow(_cursor, "course_global_id")
            val _cursorIndexOfBuildId: Int = getColumnIndexOrThrow(_cursor, "build_id")
            val _cursorIndexOfCourseGenVersion: Int = getColumnIndexOrThrow(_cursor,
                    "course_gen_version")
            val _cursorIndexOfUserProfileId: Int = getColumnIndexOrThrow(_cursor, "user_profile_id")
            val _cursorIndexOfCourseJson: Int = getColumnIndexOrThrow(_cursor, "course_json")
            val _cursorIndexOfCourseDetailsJson: Int = getColumnIndexOrThrow(_cursor,
                    "course_details_json")
            val _cursorIndexOfDownloadPath: Int = getColumnIndexOrThrow(_cursor, "download_path")
            val _result: Course3dEntity?
            if (_cursor.moveToFirst()) {
                val _tmpCourseGlobalId: Int
                _tmpCourseGlobalId = _cursor.getInt(_cursorIndexOfCourseGlobalId)
                val _tmpBuildId: Int
                _tmpBuildId = _cursor.getInt(_cursorIndexOfBuildId)
                _result = Course3dEntity()
                _result.courseGlobalId = _tmpCourseGlobalId
                _result.buildId = _tmpBuildId
                val _tmpCourseGenVersion: Int
                _tmpCourseGenVersion = _cursor.getInt(_cursorIndexOfCourseGenVersion)
                _result.courseGenVersion = _tmpCourseGenVersion
                val _tmpUserProfileId: Long
                _tmpUserProfileId = _cursor.getLong(_cursorIndexOfUserProfileId)
                _result.userProfileId = _tmpUserProfileId
                val _tmpCourseJson: String?
                if (_cursor.isNull(_cursorIndexOfCourseJson)) {
                    _tmpCourseJson = null
                } else {
                    _tmpCourseJson = _cursor.getString(_cursorIndexOfCourseJson)
                }
                _result.courseJson = _tmpCourseJson!!
                val _tmpCourseDetailsJson: String?
                if (_cursor.isNull(_cursorIndexOfCourseDetailsJson)) {
                    _tmpCourseDetailsJson = null
                } else {
                    _tmpCourseDetailsJson = _cursor.getString(_cursorIndexOfCourseDetailsJson)
                }
                _result.courseDetailsJson = _tmpCourseDetailsJson!!
                val _tmpDownloadPath: String?
                if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                    _tmpDownloadPath = null
                } else {
                    _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath)
                }
                _result.downloadPath = _tmpDownloadPath!!
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Runs the same SQL as findByUserCourseAndNullableBuild, but buildId must be non-null here,
     * since the !! below throws before any query runs.
     */
    public override fun findByUserCourseAndBuild(
        userProfileId: Long,
        courseGlobalId: Int,
        buildId: Int?,
    ): Course3dEntity? {
        val _sql: String =
                "SELECT * FROM course3d_json WHERE user_profile_id = ? AND course_global_id = ? AND (? IS NULL OR build_id = ?)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, userProfileId)
        _argIndex = 2
        _statement.bindLong(_argIndex, courseGlobalId.toLong())
        _argIndex = 3
        // Both slots get the same build id, so the IS NULL branch is never true and only rows of
        // that exact build match.
        _statement.bindLong(_argIndex, buildId!!.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, buildId.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfCourseGlobalId: Int = getColumnIndexOrThrow(_cursor, "course_global_id")
            val _cursorIndexOfBuildId: Int = getColumnIndexOrThrow(_cursor, "build_id")
            val _cursorIndexOfCourseGenVersion: Int = getColumnIndexOrThrow(_cursor,
                    "course_gen_version")
            val _cursorIndexOfUserProfileId: Int = getColumnIndexOrThrow(_cursor, "user_profile_id")
            val _cursorIndexOfCourseJson: Int = getColumnIndexOrThrow(_cursor, "course_json")
            val _cursorIndexOfCourseDetailsJson: Int = getColumnIndexOrThrow(_cursor,
                    "course_details_json")
            val _cursorIndexOfDownloadPath: Int = getColumnIndexOrThrow(_cursor, "download_path")
            val _result: Course3dEntity?
            if (_cursor.moveToFirst()) {
                val _tmpCourseGlobalId: Int
                _tmpCourseGlobalId = _cursor.getInt(_cursorIndexOfCourseGlobalId)
                val _tmpBuildId: Int
                _tmpBuildId = _cursor.getInt(_cursorIndexOfBuildId)
                _result = Course3dEntity()
                _result.courseGlobalId = _tmpCourseGlobalId
                _result.buildId = _tmpBuildId
                val _tmpCourseGenVersion: Int
                _tmpCourseGenVersion = _cursor.getInt(_cursorIndexOfCourseGenVersion)
                _result.courseGenVersion = _tmpCourseGenVersion
                val _tmpUserProfileId: Long
                _tmpUserProfileId = _cursor.getLong(_cursorIndexOfUserProfileId)
                _result.userProfileId = _tmpUserProfileId
                val _tmpCourseJson: String?
                if (_cursor.isNull(_cursorIndexOfCourseJson)) {
                    _tmpCourseJson = null
                } else {
                    _tmpCourseJson = _cursor.getString(_cursorIndexOfCourseJson)
                }
                _result.courseJson = _tmpCourseJson!!
                val _tmpCourseDetailsJson: String?
                if (_cursor.isNull(_cursorIndexOfCourseDetailsJson)) {
                    _tmpCourseDetailsJson = null
                } else {
                    _tmpCourseDetailsJson = _cursor.getString(_cursorIndexOfCourseDetailsJson)
                }
                _result.courseDetailsJson = _tmpCourseDetailsJson!!
                val _tmpDownloadPath: String?
                if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
                    _tmpDownloadPath = null
                } else {
                    _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath)
                }
                _result.downloadPath = _tmpDownloadPath!!
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
