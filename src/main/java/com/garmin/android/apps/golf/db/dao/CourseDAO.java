/*
 * Room data-access interface for the course_json table, filtered by profile id. getCourses returns
 * a one-time list, while observeCourses returns a Flow that runs the same query again whenever the
 * table changes. insert replaces a conflicting row rather than failing.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmin.android.apps.golf.db.entity.CourseEntity;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface CourseDAO {
    @Query("SELECT * FROM course_json WHERE profile_id LIKE :profileId ORDER BY course_global_id DESC")
    ArrayList<CourseEntity> getCourses(String profileId);

    @Query("SELECT * FROM course_json WHERE profile_id LIKE :profileId ORDER BY course_global_id DESC")
    Flow<List<CourseEntity>> observeCourses(String profileId);

    @Query("SELECT * FROM course_json WHERE course_global_id LIKE :courseGlobalId AND profile_id LIKE :profileId")
    CourseEntity getCourse(String courseGlobalId, String profileId);

    /**
     * Takes the course id as an Integer where getCourse takes a String, so callers convert
     * differently for the two calls.
     */
    @Query("DELETE FROM course_json WHERE course_global_id LIKE :courseGlobalId AND profile_id LIKE :profileId")
    void deleteCourse(Integer courseGlobalId, String profileId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CourseEntity... courseEntity);
}
