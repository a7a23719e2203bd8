/*
 * Room deletion adapter that removes golf_sim_players rows by id.
 * GolfSimPlayerDAO_Impl.deletePlayers runs it for each entity inside one transaction.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.entity.GolfSimPlayerEntity;

class GolfSimPlayerDAO_Impl$2 extends EntityDeletionOrUpdateAdapter<GolfSimPlayerEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `golf_sim_players` WHERE `id` = ?";
    }

    public GolfSimPlayerDAO_Impl$2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, GolfSimPlayerEntity golfSimPlayerEntity) {
        // The id is a string key. A null id binds NULL, which matches no row, so nothing is
        // deleted.
        if (golfSimPlayerEntity.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, golfSimPlayerEntity.getId());
        }
    }
}
