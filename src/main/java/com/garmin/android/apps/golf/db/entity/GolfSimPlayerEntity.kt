/*
 * Room entity for the golf_sim_players table, with one row per player keyed by the string id. Each
 * row also holds a display name, a numeric type and an optional avatar path. Equality, hashing and
 * the string form cover all four fields.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "golf_sim_players",
)
class GolfSimPlayerEntity(

    @PrimaryKey
    @ColumnInfo(
        name = "id",
    )
    val id: String,

    @ColumnInfo(
        name = "full_name",
    )
    val name: String,

    @ColumnInfo(
        name = "type",
    )
    val type: Int,

    @ColumnInfo(
        name = "avatar_path",
    )
    val avatarPath: String?,

    ) {

    override fun equals(other: Any?): Boolean {
        if ( this === other ) return true
        if ( other !is GolfSimPlayerEntity ) return false

        if ( id != other.id ) return false
        if ( name != other.name ) return false
        if ( type != other.type ) return false
        if ( avatarPath != other.avatarPath ) return false

        return true
    }

    /**
     * A null avatarPath adds 0, which matches equals treating two null paths as equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (avatarPath?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "GolfSimPlayerEntity(id=$id, name=$name, type=$type, avatarPath=$avatarPath)"
    }
}
