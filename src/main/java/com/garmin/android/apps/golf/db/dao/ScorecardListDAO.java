package com.garmin.android.apps.golf.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmin.android.apps.golf.db.entity.ScorecardSummaryEntity;

import java.util.ArrayList;

/**
 * Contains queries for accessing the scorecard summary database
 */
@Dao
public interface ScorecardListDAO {

    /**
     * Insert one Scorecard Summary JSON into the database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ScorecardSummaryEntity summaryEntity);

    /**
     * Insert a List of Scorecard Summary Entities into the database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<ScorecardSummaryEntity> summaryEntities);

    /**
     * Delete a scorecard by it's Id
     * @param scorecardId The Id of the Scorecard we want to delete
     */
    @Query("DELETE FROM scorecard_summary_json WHERE id = :scorecardId")
    void deleteById(int scorecardId);

    /**
     * Find a scorecard summary by it's id
     * @param scorecardId The Id of the Scorecard we want to find
     * @return The found ScorecardEntity. null if not found
     */
    @Query("SELECT * FROM scorecard_summary_json WHERE id = :scorecardId")
    ScorecardSummaryEntity findById(String scorecardId);

    /**
     * Delete scorecards by their start time
     */
    @Query("DELETE FROM scorecard_summary_json WHERE start_time = :startTime")
    void deleteByStartTime(Long startTime);

    /**
     * Delete a local scorecard by it's start time and profile Id
     */
    @Query("DELETE FROM scorecard_summary_json WHERE profile_id = :profileId AND is_local = 1 AND start_time = :startTime")
    void deleteLocalByProfileAndStartTime(String profileId, Long startTime);

    /**
     * Delete all non-local scorecards in the database that belong to a Profile
     */
    @Query("DELETE FROM scorecard_summary_json WHERE profile_id = :profileId AND (is_local = 0 or is_local is null)")
    void deleteNonLocalByProfileId(String profileId);

    /**
     * Find scorecard summaries from the database by it's profile Id
     * @param profileId The Id of the Profile we are finding Scorecards for
     * @return scorecard summary rows
     */
    @Query("SELECT * FROM scorecard_summary_json WHERE profile_id = :profileId ORDER BY start_time DESC")
    ArrayList<ScorecardSummaryEntity> findByProfileId(String profileId);

    /**
     * Find scorecard summaries that belong to a particular course and round string
     * @param courseGlobalId The String representation of the courseId a scorecard was played at
     * @param roundType The type of round of golf that was played
     * @return The found scorecard summaries
     */
    @Query("Select * FROM scorecard_summary_json WHERE course_global_id = :courseGlobalId AND round_type = :roundType")
    ArrayList<ScorecardSummaryEntity> findByCourseAndRoundType(String courseGlobalId, String roundType);

    /**
     * Find the start times shared by more than one scorecard summary of a profile
     * @return the duplicated start times
     */
    @Query("SELECT start_time FROM scorecard_summary_json WHERE profile_id = :profileId GROUP BY start_time HAVING COUNT(*) > 1")
    ArrayList<Long> findDuplicateStartTimes(String profileId);

    /**
     * Get the number of scorecard summaries that are related to a Course
     * @param courseGlobalId The course Id these scorecards were played at
     * @return The number of scorecard summaries in the database for the Course
     */
    @Query("SELECT COUNT(*) FROM scorecard_summary_json WHERE course_global_id = :courseGlobalId")
    int countByCourseGlobalId(String courseGlobalId);
}
