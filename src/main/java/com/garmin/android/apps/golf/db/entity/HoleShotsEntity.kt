/*
 * Room entity for the hole_shots table, which stores one optional JSON string per scorecard keyed
 * by scorecard_Id. With no ColumnInfo given, the column names are the property names as written.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "hole_shots",
    indices = [ Index( value = [ "scorecard_Id" ], unique = true ) ]
)
class HoleShotsEntity(

    @PrimaryKey
    val scorecard_Id: Long,

    val json_String: String?

) {
    override fun equals( other: Any? ): Boolean {
        if ( this === other ) return true
        if ( other !is HoleShotsEntity ) return false

        if ( scorecard_Id != other.scorecard_Id ) return false
        if ( json_String != other.json_String ) return false

        return true
    }

    /**
     * A null JSON string hashes as 0, consistent with equals treating two null strings as equal.
     */
    override fun hashCode(): Int {
        var result = scorecard_Id.hashCode()
        result = 31 * result + ( json_String?.hashCode() ?: 0 )

        return result
    }

    override fun toString(): String {
        return "HoleShotsEntity(" +
                    "scorecard_Id=$scorecard_Id, " +
                    "json_String=$json_String" +
                ")"
    }
}
