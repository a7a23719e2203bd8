/*
 * Room entity that ties one platform download id to the 3D hole file it writes, the course global
 * id and the user profile id, so a download can be looked up by its id. The unique index on
 * android_download_id allows at most one row per download id.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "hole3d_download_tracking",
    indices = [ Index(value = arrayOf("android_download_id"), unique = true) ]
)
class Hole3dDownloadTrackingEntity {

    @ColumnInfo( name = "id" )
    @PrimaryKey( autoGenerate = true )
    var trackingId: Long = -1


    @ColumnInfo( name = "android_download_id" )
    var androidDownloadId: Long = -1

    // Must be assigned before the entity is saved or printed, or reading it throws.
    @ColumnInfo( name = "hole_fully_qualified_file_name" )
    lateinit var holeFullyQualifiedFileName: String

    @ColumnInfo( name = "course_global_id" )
    var courseGlobalId: Int = -1

    @ColumnInfo( name = "user_profile_id" )
    var userProfileId: Long = -1

    override fun toString(): String {
        return "Hole3dDownloadTrackingEntity(" +
               "courseGlobalId=$courseGlobalId, " +
                "downloadId=$androidDownloadId, " +
                "holeFileName=$holeFullyQualifiedFileName)"
    }
}
