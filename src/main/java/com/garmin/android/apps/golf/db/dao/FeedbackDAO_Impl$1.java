/*
 * Turns one FeedbackLoopEntity into a row of feedback_loop_data for Room's insertion adapter.
 * createQuery supplies an INSERT OR REPLACE with fourteen placeholders, and bind fills them from
 * the entity's fields in column order. FeedbackDAO_Impl keeps one instance and runs it from its
 * insert method. A row that clashes on a unique key is replaced rather than rejected.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;

class FeedbackDAO_Impl$1 extends EntityInsertionAdapter<FeedbackLoopEntity> {
    @Override
    public final String createQuery() {
        // The column order here must match the index numbers used in bind, so adding or moving a
        // column means changing both places.
        return "INSERT OR REPLACE INTO `feedback_loop_data` (`id`,`rounds_stored`,`recent_tournament_views`,`tournament_views`,`created_and_played`,`viewed_detailed_cards`,`in_use_since`,`should_prompt_user`,`base_count`,`base_interval`,`max_attempts`,`count`,`interval`,`last_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public FeedbackDAO_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FeedbackLoopEntity feedbackLoopEntity) {
        // Each nullable wrapper field binds SQL NULL when unset. Otherwise the Integer is widened
        // to long, so an id of 7 binds as 7L at index 1.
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
        // inUseSince is already a Long, so it is bound as is with no widening.
        if (feedbackLoopEntity.inUseSince == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, feedbackLoopEntity.inUseSince.longValue());
        }
        // The boolean is stored as an integer, true as 1 and false as 0. findById reads it back by
        // testing for 0.
        supportSQLiteStatement.bindLong(8, (long) (feedbackLoopEntity.shouldPromptUser ? 1 : 0));
        // From here on the fields are primitives, so they are bound without null checks.
        // lastTimestamp at index 14 is already a long.
        supportSQLiteStatement.bindLong(9, (long) feedbackLoopEntity.baseCount);
        supportSQLiteStatement.bindLong(10, (long) feedbackLoopEntity.baseInterval);
        supportSQLiteStatement.bindLong(11, (long) feedbackLoopEntity.maxAttempts);
        supportSQLiteStatement.bindLong(12, (long) feedbackLoopEntity.count);
        supportSQLiteStatement.bindLong(13, (long) feedbackLoopEntity.interval);
        supportSQLiteStatement.bindLong(14, feedbackLoopEntity.lastTimestamp);
    }
}
