/*
 * Room DAO for the shot table: it lists one scorecard's shots in shot_time order, inserts shots
 * and replaces rows on conflict, and deletes every shot.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmin.android.apps.golf.db.entity.ShotEntity;

import java.util.ArrayList;

@Dao
public interface ShotDAO {

    @Query("SELECT * FROM shot WHERE scorecard_id = :scorecardId ORDER BY shot_time")
    ArrayList<ShotEntity> getShotsForScorecard(long scorecardId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ShotEntity... shots);

    @Query("DELETE FROM shot")
    void deleteAll();
}
