/*
 * Room entity for the golf_premium_map table, where each row holds one map image as raw bytes
 * along with its course, map type, part number, version, build and optional region. A row is
 * identified by course, map type, part number and build together. The index on course and map type
 * serves queries that filter on just those two columns. Equality, hashing and the string form are
 * written by hand so the image bytes are handled by content rather than by array identity.
 */
package com.garmin.android.apps.golf.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Version is not part of the primary key, so two rows that differ only in version share a key and
 * conflict on insert.
 */
@Entity(
    tableName = "golf_premium_map",
    primaryKeys = [ "course_id", "map_type", "part_number", "build_Id" ],
    indices = [ Index( value = [ "course_id", "map_type" ] ) ]
)
class GolfPremiumMapEntity(

    @ColumnInfo( name = "course_id" )
    val courseId: Int,

    @ColumnInfo( name = "map_type" )
    val mapType: Int,

    @ColumnInfo( name = "part_number" )
    val partNumber: String,

    @ColumnInfo( name = "version" )
    val version: Int,

    @ColumnInfo( name = "build_Id" )
    val buildId: Int,

    @ColumnInfo( name = "map_region" )
    val mapRegion: Int?,

    @ColumnInfo( name = "image_data" )
    val imageData: ByteArray

) {
    /**
     * Two entities are equal only when every column matches, with two null map regions counting as
     * equal.
     */
    override fun equals( other: Any? ): Boolean {
        if ( this === other ) return true
        if ( other !is GolfPremiumMapEntity ) return false

        if ( courseId != other.courseId ) return false
        if ( mapType != other.mapType ) return false
        if ( partNumber != other.partNumber ) return false
        if ( version != other.version ) return false
        if ( buildId != other.buildId ) return false
        if ( mapRegion != other.mapRegion ) return false
        // Image data is compared by content
        if ( !imageData.contentEquals( other.imageData ) ) return false

        return true
    }

    /**
     * Hashes the same columns that equals compares, so equal entities get equal hashes; a null
     * mapRegion adds 0.
     */
    override fun hashCode(): Int {
        var result = courseId.hashCode()
        result = 31 * result + mapType.hashCode()
        result = 31 * result + partNumber.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + buildId.hashCode()
        result = 31 * result + (mapRegion?.hashCode() ?: 0)
        result = 31 * result + imageData.contentHashCode()

        return result
    }

    /**
     * Prints every byte of the image, so the string grows with the image size.
     */
    override fun toString(): String {
        val imageDataString = imageData.contentToString()

        return "GolfPremiumMapEntity(courseId=$courseId, mapType=$mapType, partNumber=$partNumber, version=$version, " +
                "buildId=$buildId, mapRegion=$mapRegion, imageData=$imageDataString)"
    }
}
