/*
 * Room shared statement that deletes every row of feedback_loop_data; FeedbackDAO_Impl builds one.
 */
package com.garmin.android.apps.golf.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FeedbackDAO_Impl$4 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM feedback_loop_data";
    }

    public FeedbackDAO_Impl$4(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
