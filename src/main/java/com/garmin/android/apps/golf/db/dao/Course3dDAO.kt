/*
 * Declares the Room queries over the course3d_json table, scoped by user profile id and course
 * global id, with Room generating each SQL body. upsert chains insert and update in one
 * transaction, so an ignored insert falls through to an overwrite. Reads come either as a one-shot
 * list or as a Flow that emits again when the table changes.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.garmin.android.apps.golf.db.entity.Course3dEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class Course3dDAO {

    @Transaction
    open fun upsert(course3dEntity: Course3dEntity) {
        // Insert with IGNORE yields -1 when a conflicting row already exists, e.g. a second save
        // of course 42; only then is the row overwritten by update.
        if (insert(course3dEntity) == -1L) {
            update(course3dEntity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(course3dEntity: Course3dEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(course3dEntity: Course3dEntity)

    /**
     * Emits a new list each time course3d_json changes, highest course_global_id first.
     */
    @Query("SELECT * FROM course3d_json WHERE user_profile_id = :userProfileId ORDER BY course_global_id DESC")
    abstract fun observeAllForUser(userProfileId: Long): Flow<List<Course3dEntity>>

    @Query("SELECT * FROM course3d_json WHERE user_profile_id = :userProfileId ORDER BY course_global_id DESC")
    abstract fun getAllForUser(userProfileId: Long): ArrayList<Course3dEntity>


    /**
     * A null buildId makes the build condition true, so any build of the course for that user can
     * match.
     */
    @Query("SELECT * FROM course3d_json WHERE user_profile_id = :userProfileId AND course_global_id = :courseGlobalId AND (:buildId IS NULL OR build_id = :buildId)")
    abstract fun findByUserCourseAndNullableBuild(userProfileId: Long, courseGlobalId: Int, buildId: Int?): Course3dEntity?

    @Query("SELECT * FROM course3d_json WHERE user_profile_id = :userProfileId AND course_global_id = :courseGlobalId AND (:buildId IS NULL OR build_id = :buildId)")
    abstract fun findByUserCourseAndBuild(userProfileId: Long, courseGlobalId: Int, buildId: Int?): Course3dEntity?

    @Query("UPDATE course3d_json SET course_details_json =:jsonStr WHERE user_profile_id = :userProfileId AND course_global_id = :courseGlobalId")
    abstract fun updateCourseDetailsJson(userProfileId: Long, jsonStr: String?, courseGlobalId: Int)
    
    /**
     * Parameters come course first and user second, the reverse of the order in the SQL; callers
     * passing by position must follow this signature.
     */
    @Query("DELETE FROM course3d_json WHERE user_profile_id = :userProfileId AND course_global_id = :courseGlobalId")
    abstract fun deleteByUserAndCourse(courseGlobalId: Int, userProfileId: Long)
}
