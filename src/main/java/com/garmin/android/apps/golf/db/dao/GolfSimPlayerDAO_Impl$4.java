/*
 * Room shared statement that deletes every row in golf_sim_players; GolfSimPlayerDAO_Impl builds
 * one.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class GolfSimPlayerDAO_Impl$4 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM golf_sim_players";
    }

    public GolfSimPlayerDAO_Impl$4(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
