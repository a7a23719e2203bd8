/*
 * Declares Room access to the course_omt_data table by course global id and build id, with upsert
 * combining an ignoring insert and a replacing update in one transaction.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.garmin.android.apps.golf.db.entity.CourseOMTDataEntity

@Dao
abstract class CourseOmtDataDAO {

    @Transaction
    open fun upsert(courseOMTDataEntity: CourseOMTDataEntity) {
        // An insert result of -1 means a conflicting row was ignored, so update then overwrites
        // that row with this entity.
        if (insert(courseOMTDataEntity) == -1L) {
            update(courseOMTDataEntity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(courseOMTDataEntity: CourseOMTDataEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(courseOMTDataEntity: CourseOMTDataEntity)

    /**
     * Matches any build of the course; when several rows match, Room maps only the first one the
     * cursor returns.
     */
    @Query("SELECT * FROM course_omt_data WHERE course_global_id = :courseGlobalId")
    abstract fun findByCourseGlobalId(courseGlobalId: Int): CourseOMTDataEntity?

    @Query("SELECT * FROM course_omt_data WHERE course_global_id = :courseGlobalId AND build_id = :buildId")
    abstract fun findByCourseAndBuild(courseGlobalId: Int, buildId: Int): CourseOMTDataEntity?
}
