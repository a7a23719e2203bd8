/*
 * Room data access for hole_shots. insert stores one entity through the INSERT OR REPLACE adapter
 * inside a transaction, and getByScorecardId looks a row up by scorecard id. The lookup maps only
 * the first matching row into a new HoleShotsEntity and returns null when none matches. The cursor
 * and pooled query are freed in a finally block.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garmin.android.apps.golf.db.GolfDatabase_Impl;
import com.garmin.android.apps.golf.db.entity.HoleShotsEntity;

public final class HoleShotsDAO_Impl implements HoleShotsDAO {
    public final GolfDatabase_Impl database;
    public final EntityInsertionAdapter<HoleShotsEntity> insertionAdapter;

    public HoleShotsDAO_Impl(GolfDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new HoleShotsDAO_Impl$1(roomDatabase);
    }

    @Override
    public final void insert(HoleShotsEntity holeShotsEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs one statement per call. If it throws, the transaction ends without being marked
            // successful and nothing is written.
            this.insertionAdapter.insert(holeShotsEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final HoleShotsEntity getByScorecardId(long j) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM hole_shots WHERE scorecard_Id = ?", 1);
        acquire.bindLong(1, j);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "scorecard_Id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "json_String");
            HoleShotsEntity holeShotsEntity;
            if (query.moveToFirst()) {
                // scorecard_Id is read as a plain long, while a NULL json_String becomes a null
                // string rather than an empty one.
                holeShotsEntity = new HoleShotsEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
            } else {
                holeShotsEntity = null;
            }
            return holeShotsEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
