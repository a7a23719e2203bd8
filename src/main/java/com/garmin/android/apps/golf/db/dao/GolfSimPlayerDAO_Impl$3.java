/*
 * Room update adapter that overwrites all four columns of the golf_sim_players row whose id
 * matches the entity's; GolfSimPlayerDAO_Impl.updatePlayer runs it once per call. Under UPDATE OR
 * REPLACE, a value that clashes with another row's unique key makes SQLite remove that other row
 * rather than fail.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.entity.GolfSimPlayerEntity;

class GolfSimPlayerDAO_Impl$3 extends EntityDeletionOrUpdateAdapter<GolfSimPlayerEntity> {
    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `golf_sim_players` SET `id` = ?,`full_name` = ?,`type` = ?,`avatar_path` = ? WHERE `id` = ?";
    }

    public GolfSimPlayerDAO_Impl$3(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, GolfSimPlayerEntity golfSimPlayerEntity) {
        if (golfSimPlayerEntity.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, golfSimPlayerEntity.getId());
        }
        if (golfSimPlayerEntity.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, golfSimPlayerEntity.getName());
        }
        supportSQLiteStatement.bindLong(3, (long) golfSimPlayerEntity.getType());
        if (golfSimPlayerEntity.getAvatarPath() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, golfSimPlayerEntity.getAvatarPath());
        }
        // The WHERE id at index 5 repeats index 1, so the key is kept. A null id matches no row,
        // and nothing changes.
        if (golfSimPlayerEntity.getId() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, golfSimPlayerEntity.getId());
        }
    }
}
