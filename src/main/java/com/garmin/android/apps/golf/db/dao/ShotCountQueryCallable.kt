/*
 * Runs a count query on the DAO's database and returns the first column of the first row, or 0
 * when no row comes back.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

import java.util.concurrent.Callable

internal class ShotCountQueryCallable(val dao: SolriNoShotStatsDAO_Impl, val query: RoomSQLiteQuery) : Callable<Int> {
    override fun call(): Int {
        var shotCount = 0;
        val cursor = query(dao.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                shotCount = cursor.getInt(0);
            } else {
                shotCount = 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return shotCount
    }
}
