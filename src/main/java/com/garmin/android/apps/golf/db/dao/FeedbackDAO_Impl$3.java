/*
 * Room update adapter for feedback_loop_data. createQuery rewrites every column of the row whose
 * id matches, and bind fills the fourteen SET placeholders plus the WHERE id from one entity.
 * FeedbackDAO_Impl.update passes each entity to it through handleMultiple inside a single
 * transaction. Under UPDATE OR REPLACE, a new value that clashes with another row's unique key
 * makes SQLite drop that other row instead of failing the update.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;

class FeedbackDAO_Impl$3 extends EntityDeletionOrUpdateAdapter<FeedbackLoopEntity> {
    @Override
    public final String createQuery() {
        // Index 15 is the WHERE id. The SET list binds the same id at index 1, so the key is
        // written back unchanged.
        return "UPDATE OR REPLACE `feedback_loop_data` SET `id` = ?,`rounds_stored` = ?,`recent_tournament_views` = ?,`tournament_views` = ?,`created_and_played` = ?,`viewed_detailed_cards` = ?,`in_use_since` = ?,`should_prompt_user` = ?,`base_count` = ?,`base_interval` = ?,`max_attempts` = ?,`count` = ?,`interval` = ?,`last_timestamp` = ? WHERE `id` = ?";
    }

    public FeedbackDAO_Impl$3(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FeedbackLoopEntity feedbackLoopEntity) {
        // Indices 1 to 14 are bound exactly as in the insertion adapter, so the two must stay in
        // step when columns change.
        if (feedbackLoopEntity.id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, (long) feedbackLoopEntity.id.intValue());
        }
        if (feedbackLoopEntity.roundsStored == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, (long) feedbackLoopEntity.roundsStored.intValue());
        }
        if (feedbackLoopEntity.recentTournamentViews == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindLong(3, (long) feedbackLoopEntity.recentTournamentViews.intValue());
        }
        if (feedbackLoopEntity.tournamentViews == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, (long) feedbackLoopEntity.tournamentViews.intValue());
        }
        if (feedbackLoopEntity.createdAndPlayed == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, (long) feedbackLoopEntity.createdAndPlayed.intValue());
        }
        if (feedbackLoopEntity.viewedDetailedCards == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, (long) feedbackLoopEntity.viewedDetailedCards.intValue());
        }
        if (feedbackLoopEntity.inUseSince == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, feedbackLoopEntity.inUseSince.longValue());
        }
        // true binds 1 and false binds 0, which matches the test for 0 in findById.
        supportSQLiteStatement.bindLong(8, (long) (feedbackLoopEntity.shouldPromptUser ? 1 : 0));
        supportSQLiteStatement.bindLong(9, (long) feedbackLoopEntity.baseCount);
        supportSQLiteStatement.bindLong(10, (long) feedbackLoopEntity.baseInterval);
        supportSQLiteStatement.bindLong(11, (long) feedbackLoopEntity.maxAttempts);
        supportSQLiteStatement.bindLong(12, (long) feedbackLoopEntity.count);
        supportSQLiteStatement.bindLong(13, (long) feedbackLoopEntity.interval);
        supportSQLiteStatement.bindLong(14, feedbackLoopEntity.lastTimestamp);
        // The id is bound a second time for the WHERE clause. A null id binds NULL there, which
        // matches no row, so nothing is updated.
        if (feedbackLoopEntity.id == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindLong(15, (long) feedbackLoopEntity.id.intValue());
        }
    }
}
