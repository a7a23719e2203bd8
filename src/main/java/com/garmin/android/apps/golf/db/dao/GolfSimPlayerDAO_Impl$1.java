/*
 * Room insertion adapter that writes one GolfSimPlayerEntity into golf_sim_players, with bind
 * mapping the entity's getters to the four placeholders in column order. Under INSERT OR IGNORE, a
 * row that clashes on a unique key is silently skipped and the existing row is kept.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.entity.GolfSimPlayerEntity;

class GolfSimPlayerDAO_Impl$1 extends EntityInsertionAdapter<GolfSimPlayerEntity> {
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `golf_sim_players` (`id`,`full_name`,`type`,`avatar_path`) VALUES (?,?,?,?)";
    }

    public GolfSimPlayerDAO_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, GolfSimPlayerEntity golfSimPlayerEntity) {
        // The string fields bind NULL when their getter returns null. type is a primitive widened
        // to long, so type 2 binds as 2L.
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
    }
}
