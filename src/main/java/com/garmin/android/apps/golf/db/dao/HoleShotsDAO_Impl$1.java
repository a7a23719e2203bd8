/*
 * Room insertion adapter that writes one HoleShotsEntity into hole_shots as a scorecard id and a
 * JSON string. INSERT OR REPLACE replaces any row that clashes on a unique key.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.entity.HoleShotsEntity;

class HoleShotsDAO_Impl$1 extends EntityInsertionAdapter<HoleShotsEntity> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `hole_shots` (`scorecard_Id`,`json_String`) VALUES (?,?)";
    }

    public HoleShotsDAO_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, HoleShotsEntity holeShotsEntity) {
        // scorecard_Id is bound with no null check, while json_String binds NULL when its getter
        // returns null.
        supportSQLiteStatement.bindLong(1, holeShotsEntity.getScorecard_Id());
        if (holeShotsEntity.getJson_String() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, holeShotsEntity.getJson_String());
        }
    }
}
