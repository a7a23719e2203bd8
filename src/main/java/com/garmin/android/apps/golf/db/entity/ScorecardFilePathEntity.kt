/*
 * Room entity for the scorecard_file_paths table, where each row is just a file path. Because the
 * path is the primary key, a path is stored at most once, and equality and hashing depend on the
 * path alone.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "scorecard_file_paths",
)
class ScorecardFilePathEntity(

    @PrimaryKey
    @ColumnInfo(
        name = "path",
    )
    val path: String

) {

    override fun equals( other: Any? ): Boolean {
        if ( this === other ) return true
        if ( other !is ScorecardFilePathEntity ) return false

        if ( path != other.path ) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "ScorecardFilePathEntity(path=$path)"
    }
}
