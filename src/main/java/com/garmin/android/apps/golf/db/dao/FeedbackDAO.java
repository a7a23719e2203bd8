/*
 * Room DAO for feedback_loop_data that finds a row by id and inserts or updates batches of
 * entities.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;

@Dao
public interface FeedbackDAO {
    @Query("SELECT * FROM feedback_loop_data WHERE id = :feedbackId")
    FeedbackLoopEntity findById(long feedbackId);

    /**
     * Conflict strategy 1 is OnConflictStrategy.REPLACE, so colliding rows are overwritten on both
     * insert and update.
     */
    @Insert(onConflict = 1)
    void insert(FeedbackLoopEntity... feedbackLoopEntityArr);

    @Update(onConflict = 1)
    void update(FeedbackLoopEntity... feedbackLoopEntityArr);
}
