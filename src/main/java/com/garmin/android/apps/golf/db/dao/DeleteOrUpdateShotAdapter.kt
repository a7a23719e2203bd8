/*
 * Deletes one training_mode_stats row per entity, chosen by its clientShotKey. Room's deletion
 * adapter takes the SQL from createQuery and calls bind for each entity.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity

internal class DeleteOrUpdateShotAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<SolriNoShotStatsEntity>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `training_mode_stats` " +
                "WHERE `clientShotKey` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: SolriNoShotStatsEntity) {
        // A null key binds NULL, and a comparison with NULL is never true in SQL, so such an
        // entity deletes nothing.
        if (entity.clientShotKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.clientShotKey)
        }
    }
}
