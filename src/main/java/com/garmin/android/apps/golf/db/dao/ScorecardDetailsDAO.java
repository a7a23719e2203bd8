package com.garmin.android.apps.golf.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity;

/**
 * Room implements this interface; every query matches one column exactly, and a null argument
 * matches no row because SQL NULL never equals anything.
 */
@Dao
public interface ScorecardDetailsDAO {

    /**
     * Insert Scorecard Details into database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ScorecardDetailsEntity... detailsEntities);

    /**
     * Find a Scorecard Detail by its Scorecard Id
     * @param scorecardId The Id of the Scorecard we are retrieving details for
     * @return The found ScorecardDetailsEntity
     */
    @Query("SELECT * FROM scorecard_details_json WHERE scorecard_id = :scorecardId")
    ScorecardDetailsEntity findByScorecardId(String scorecardId);

    /**
     * Returns only the first matching row, or null if there is none; other rows sharing the start
     * time are not returned.
     */
    @Query("SELECT * FROM scorecard_details_json WHERE start_time = :startTime")
    ScorecardDetailsEntity findByStartTime(Long startTime);

    /**
     * Delete scorecard details by their start time
     */
    @Query("DELETE FROM scorecard_details_json WHERE start_time = :startTime")
    void deleteByStartTime(Long startTime);

    /**
     * Delete scorecard details by their scorecard id
     */
    @Query("DELETE FROM scorecard_details_json WHERE scorecard_id = :scorecardId")
    void deleteByScorecardId(String scorecardId);
}
