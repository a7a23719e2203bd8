/*
 * Room data-access interface over the player_clubs table, covering insert, delete, ordered reads
 * and targeted single-row updates keyed by club id. List reads are ordered by club_type_id, and
 * the sensor-id upload flag is raised by updateSensorUuid and lowered again by
 * setPendingSensorIdUpload.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmin.android.apps.golf.db.entity.PlayerClubEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface PlayerClubDAO {

    /**
     * REPLACE means a club whose primary key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlayerClubEntity... clubs);

    @Delete
    void delete(PlayerClubEntity... clubs);

    @Query("DELETE FROM player_clubs")
    void deleteAll();

    @Query("DELETE FROM player_clubs WHERE id =:clubId")
    void deleteById(final long clubId);

    @Query("SELECT * FROM player_clubs ORDER BY club_type_id")
    LiveData<List<PlayerClubEntity>> observeAll();

    @Query("SELECT * FROM player_clubs ORDER BY club_type_id")
    ArrayList<PlayerClubEntity> getAll();

    @Query("SELECT * FROM player_clubs WHERE id = :clubId")
    PlayerClubEntity getById(final long clubId);

    /**
     * A club counts as active only when retired is 0 and both last-seen coordinates are set, so
     * clearLastSeen or a null coordinate from updateLastSeen drops it from this list.
     */
    @Query("SELECT * FROM player_clubs WHERE retired IS 0 AND last_seen_latitude IS NOT NULL AND last_seen_longitude IS NOT NULL ORDER BY club_type_id")
    ArrayList<PlayerClubEntity> getActiveClubs();

    @Query("UPDATE player_clubs SET name =:name, model =:model, club_type_id =:clubTypeId, shaft_length =:shaftLength, flex_type =:flexType, average_distance =:averageDistance, retired =:retired, deleted =:deleted WHERE id =:clubId")
    void updateDetails(final long clubId, final String name, final String model, final int clubTypeId, final double shaftLength,
                       final String flexType, final double averageDistance, final boolean retired, final boolean deleted);

    /**
     * Besides storing the uuid, this sets is_pending_club_sensor_id_upload to 1.
     * setPendingSensorIdUpload is the call that sets it back to 0.
     */
    @Query("UPDATE player_clubs SET club_sensor_uuid =:clubSensorUuid, tag_last_updated =:tagLastUpdated, is_pending_club_sensor_id_upload = 1 WHERE id =:clubId")
    void updateSensorUuid(final long clubId, final String clubSensorUuid, final Long tagLastUpdated);

    @Query("UPDATE player_clubs SET is_pending_club_sensor_id_upload = 0 WHERE id =:clubId")
    void setPendingSensorIdUpload(final long clubId);

    /**
     * Every value is boxed, so callers may pass null to blank any one column. A null latitude or
     * longitude makes the club drop out of getActiveClubs.
     */
    @Query("UPDATE player_clubs SET last_seen_latitude =:latitude, last_seen_longitude =:longitude, last_seen =:timestamp, last_seen_on_hole =:holeNumber WHERE id =:clubId")
    void updateLastSeen(final long clubId, final Double latitude, final Double longitude, final Long timestamp, final Short holeNumber);

    @Query("UPDATE player_clubs SET last_seen_latitude = NULL, last_seen_longitude = NULL, last_seen = NULL, last_seen_on_hole = NULL WHERE id =:clubId")
    void clearLastSeen(final long clubId);
}
