/*
 * Room deletion adapter that removes feedback_loop_data rows by id, with bind putting the entity's
 * id into the single placeholder. FeedbackDAO_Impl builds an instance of it.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;

class FeedbackDAO_Impl$2 extends EntityDeletionOrUpdateAdapter<FeedbackLoopEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `feedback_loop_data` WHERE `id` = ?";
    }

    public FeedbackDAO_Impl$2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FeedbackLoopEntity feedbackLoopEntity) {
        // A null id binds NULL, and because id = NULL is never true in SQL, such an entity deletes
        // nothing.
        if (feedbackLoopEntity.id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, (long) feedbackLoopEntity.id.intValue());
        }
    }
}
