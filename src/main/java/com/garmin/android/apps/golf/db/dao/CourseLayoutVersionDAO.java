/*
 * Declares the course layout version operations: a batch insert that replaces conflicting rows, a
 * LIKE lookup by course global id, and a delete of every row.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.garmin.android.apps.golf.db.entity.CourseLayoutVersionEntity;

import java.util.ArrayList;

@Dao
public interface CourseLayoutVersionDAO {
    @Insert(onConflict = 1)
    void insert(ArrayList<CourseLayoutVersionEntity> entities);

    @Query("SELECT * FROM course_layout_version_entity WHERE course_global_id LIKE :courseGlobalId")
    ArrayList<CourseLayoutVersionEntity> getByCourseGlobalId(String courseGlobalId);

    @Query("DELETE FROM course_layout_version_entity")
    void deleteAll();
}
