/*
 * Room data access for golf_sim_players, extending GolfSimPlayerDAO and sending each write through
 * an adapter and a transaction on one shared database. deletePlayers, insertPlayer and
 * updatePlayer open a transaction and run their adapter. They mark success only if the adapter
 * returns, so a failure rolls back. getAllPlayers reads the whole table into a new list, and
 * savePlayer wraps the inherited savePlayer in a transaction.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.GolfSimPlayerEntity;

import java.util.ArrayList;

public final class GolfSimPlayerDAO_Impl extends GolfSimPlayerDAO {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<GolfSimPlayerEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<GolfSimPlayerEntity> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<GolfSimPlayerEntity> updateAdapter;

    public GolfSimPlayerDAO_Impl(GolfDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new GolfSimPlayerDAO_Impl$1(roomDatabase);
        this.deletionAdapter = new GolfSimPlayerDAO_Impl$2(roomDatabase);
        this.updateAdapter = new GolfSimPlayerDAO_Impl$3(roomDatabase);
        // The clear-table statement is built but not kept.
        new GolfSimPlayerDAO_Impl$4(roomDatabase);
    }

    @Override
    public final void deletePlayers(GolfSimPlayerEntity... golfSimPlayerEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes the players one at a time in array order. The affected-row count that
            // handleMultiple returns is discarded.
            this.deletionAdapter.handleMultiple(golfSimPlayerEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList<GolfSimPlayerEntity> getAllPlayers() {
        // The query has no arguments, so acquire reserves zero bind slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM golf_sim_players", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "full_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_path");
            // Sized from the cursor's row count. An empty table gives an empty list, never null.
            ArrayList<GolfSimPlayerEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // id, full_name and avatar_path are checked for NULL before getString, while type
                // is read straight into the int argument.
                arrayList.add(new GolfSimPlayerEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void savePlayer(GolfSimPlayerEntity golfSimPlayerEntity) {
        this.database.beginTransaction();
        try {
            // If the inherited method throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back whatever it had written.
            super.savePlayer(golfSimPlayerEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertPlayer(GolfSimPlayerEntity golfSimPlayerEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Under INSERT OR IGNORE, Android's statement returns -1 when a clash means no row is
            // inserted. Otherwise it returns the new row id.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(golfSimPlayerEntity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updatePlayer(GolfSimPlayerEntity golfSimPlayerEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the update for this one entity and returns its affected-row count, which
            // is dropped here.
            this.updateAdapter.handle(golfSimPlayerEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
