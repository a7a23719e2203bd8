/*
 * Room data-access interface for the course_details_json table, with reads, deletes, replacing
 * inserts and updates, mostly scoped by profile id.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garmin.android.apps.golf.db.entity.CourseDetailsEntity;

import java.util.ArrayList;

@Dao
public interface CourseDetailsDAO {
    /**
     * Needed because the profile-filtered queries use LIKE, which never matches a NULL profile_id,
     * so rows without a profile are reachable only here.
     */
    @Query("SELECT * FROM course_details_json WHERE profile_id is null")
    ArrayList<CourseDetailsEntity> getCourseDetailsWithoutProfile();

    @Query("SELECT * FROM course_details_json WHERE profile_id LIKE :profileId ORDER BY course_global_id DESC")
    ArrayList<CourseDetailsEntity> getCourseDetails(String profileId);

    @Query("SELECT * FROM course_details_json WHERE course_global_id LIKE :courseGlobalId AND profile_id LIKE :profileId")
    CourseDetailsEntity getCourseDetail(String courseGlobalId, String profileId);

    /**
     * Update matches rows by the entity's primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(CourseDetailsEntity... courseDetailsEntities);

    @Query("DELETE FROM course_details_json WHERE course_global_id LIKE :courseGlobalId AND profile_id LIKE :profileId")
    void deleteCourseDetails(Integer courseGlobalId, String profileId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CourseDetailsEntity... courseDetailsEntities);
}
