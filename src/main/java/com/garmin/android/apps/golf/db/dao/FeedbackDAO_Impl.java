/*
 * Room data access for feedback_loop_data, with every write going through one GolfDatabase_Impl
 * and its transactions. insert and update each open a transaction and pass all given entities to
 * the matching adapter. They mark the transaction successful only if no statement throws, so a
 * batch commits whole or not at all. findById runs a pooled one-argument SELECT and maps the first
 * row into a new FeedbackLoopEntity, returning null when nothing matches.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garmin.android.apps.golf.db.GolfDatabase_Impl;
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;

public final class FeedbackDAO_Impl implements FeedbackDAO {
    /**
     * Shared by the constructor's adapters, so they all run on the same database and its
     * transactions.
     */
    public final GolfDatabase_Impl database;
    public final EntityInsertionAdapter<FeedbackLoopEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<FeedbackLoopEntity> updateAdapter;

    public FeedbackDAO_Impl(GolfDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new FeedbackDAO_Impl$1(roomDatabase);
        // The delete and clear-table statements are built but not kept.
        new FeedbackDAO_Impl$2(roomDatabase);
        this.updateAdapter = new FeedbackDAO_Impl$3(roomDatabase);
        new FeedbackDAO_Impl$4(roomDatabase);
    }

    @Override
    public final void insert(FeedbackLoopEntity... feedbackLoopEntityArr) {
        // Room's check that fails if a suspending transaction is in progress, made before any
        // blocking work starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and executes its statement once per array element, in array order.
            // An empty array runs nothing and commits an empty transaction.
            this.insertionAdapter.insert(feedbackLoopEntityArr);
            // Reached only if every insert succeeded. If one throws, endTransaction runs without
            // this mark and the whole batch rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(FeedbackLoopEntity... feedbackLoopEntityArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per entity and sums the affected rows, but that
            // count is discarded here. An entity whose id matches no row changes nothing.
            this.updateAdapter.handleMultiple(feedbackLoopEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final FeedbackLoopEntity findById(long j) {
        FeedbackLoopEntity feedbackLoopEntity;
        // acquire takes a pooled query with room for one argument, which must be handed back by
        // release in the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM feedback_loop_data WHERE id = ?", 1);
        int i = 1;
        acquire.bindLong(1, j);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Each lookup throws if its column is absent, so a table missing any of these names
            // fails here before a row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "rounds_stored");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "recent_tournament_views");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "tournament_views");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "created_and_played");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "viewed_detailed_cards");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "in_use_since");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "should_prompt_user");
            int columnIndexBaseCount = CursorUtil.getColumnIndexOrThrow(query, "base_count");
            int columnIndexBaseInterval = CursorUtil.getColumnIndexOrThrow(query, "base_interval");
            int columnIndexMaxAttempts = CursorUtil.getColumnIndexOrThrow(query, "max_attempts");
            int columnIndexCount = CursorUtil.getColumnIndexOrThrow(query, "count");
            int columnIndexInterval = CursorUtil.getColumnIndexOrThrow(query, "interval");
            int columnIndexLastTimestamp = CursorUtil.getColumnIndexOrThrow(query, "last_timestamp");
            // Only the first row is read, and no row yields null rather than an empty entity.
            if (query.moveToFirst()) {
                feedbackLoopEntity = new FeedbackLoopEntity();
                // isNull is tested first because getInt alone would not tell NULL apart. A NULL
                // leaves the field null, while a stored 3 becomes Integer.valueOf(3).
                Integer valueOf = query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow));
                feedbackLoopEntity.id = valueOf;
                valueOf = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                feedbackLoopEntity.roundsStored = valueOf;
                valueOf = query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3));
                feedbackLoopEntity.recentTournamentViews = valueOf;
                valueOf = query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4));
                feedbackLoopEntity.tournamentViews = valueOf;
                valueOf = query.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow5));
                feedbackLoopEntity.createdAndPlayed = valueOf;
                valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                feedbackLoopEntity.viewedDetailedCards = valueOf;
                Long valueOf2 = query.isNull(columnIndexOrThrow7) ? null : Long.valueOf(query.getLong(columnIndexOrThrow7));
                feedbackLoopEntity.inUseSince = valueOf2;
                // i starts at 1 and drops to 0 only for a stored 0. The flag is therefore false
                // for 0 and true for any other value, such as 1 or 2.
                if (query.getInt(columnIndexOrThrow8) == 0) {
                    i = 0;
                }
                feedbackLoopEntity.shouldPromptUser = i != 0;
                feedbackLoopEntity.baseCount = query.getInt(columnIndexBaseCount);
                feedbackLoopEntity.baseInterval = query.getInt(columnIndexBaseInterval);
                feedbackLoopEntity.maxAttempts = query.getInt(columnIndexMaxAttempts);
                feedbackLoopEntity.count = query.getInt(columnIndexCount);
                feedbackLoopEntity.interval = query.getInt(columnIndexInterval);
                feedbackLoopEntity.lastTimestamp = query.getLong(columnIndexLastTimestamp);
            } else {
                feedbackLoopEntity = null;
            }
            return feedbackLoopEntity;
        } finally {
            // Runs on every path, including a failed column lookup, so the cursor is closed and
            // the query goes back to the pool.
            query.close();
            acquire.release();
        }
    }
}
