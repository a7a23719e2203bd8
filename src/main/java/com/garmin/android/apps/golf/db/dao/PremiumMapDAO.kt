/*
 * Declares Room queries over golf_premium_map, which pick rows by course id and map type, usually
 * narrowed further by part number, build id or region. Most lookups sort by version descending and
 * take one row, so the highest version wins, and they return null when nothing matches.
 * observeLatest and countAll return Flows that re-run their query when the table changes. Insert
 * replaces a conflicting row.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity
import kotlinx.coroutines.flow.Flow

/**
 * Premium map data access object.
 */
@Dao
interface PremiumMapDAO {

  @Query("select * from golf_premium_map where course_id =:courseId and map_type = :mapType order by version desc limit 1")
  fun findLatest(courseId: Int, mapType: Int): GolfPremiumMapEntity?

  @Query("select * from golf_premium_map where course_id =:courseId and map_type = :mapType order by version desc limit 1")
  fun observeLatest(courseId: Int, mapType: Int): Flow<GolfPremiumMapEntity?>

  /**
   * partNumberPrefix goes straight into LIKE, so the caller supplies any wildcard, for example
   * "AB12%". Without a % it acts as an equality test that ignores ASCII case.
   */
  @Query("select * from golf_premium_map where course_id =:courseId and part_number like :partNumberPrefix and map_type = :mapType order by version desc limit 1")
  fun findByPartNumberPrefix(courseId: Int, mapType: Int, partNumberPrefix: String) : GolfPremiumMapEntity?

  @Query("select * from golf_premium_map where course_id = :courseId and map_type = :mapType and part_number = :partNumber and build_Id = :buildId")
  fun findByPartNumber(courseId: Int, mapType: Int, buildId: Int, partNumber: String): GolfPremiumMapEntity?

  @Query("select * from golf_premium_map where course_id = :courseId and build_Id = :buildId and map_type = :mapType order by version desc limit 1")
  fun findByBuildId(courseId: Int, buildId: Int, mapType: Int) : GolfPremiumMapEntity?

  @Query("select * from golf_premium_map where course_id =:courseId and map_region=:mapRegion and map_type = :mapType order by version desc limit 1")
  fun findByRegion(courseId: Int, mapRegion: Int, mapType: Int): GolfPremiumMapEntity?

  @Query("select count(*) from golf_premium_map")
  fun countAll(): Flow<Int>

  /**
   * Removes every map type, build and version stored for the course.
   */
  @Query("Delete from golf_premium_map where course_id=:courseId")
  fun deleteByCourse(courseId: Int)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(map: GolfPremiumMapEntity)

  /**
   * The subquery takes the build id of the highest-version course-view map whose part number
   * matches the prefix. The outer query then returns a green-contour map of that same course and
   * build. If no course-view map matches, the subquery yields NULL, build_Id = NULL matches
   * nothing, and the result is null. When several green-contour rows share that build, no order
   * picks among them.
   */
  @Query("select * from golf_premium_map where course_id=:courseId and map_type = :greenContourType " +
                 "and build_Id = (select build_id from golf_premium_map where course_id = :courseId " +
                 "and part_number like :partNumberPrefix and map_type = :courseViewType order by version desc limit 1)")
  fun findGreenContourByBuild(courseId: Int, greenContourType: Int, courseViewType: Int, partNumberPrefix: String) : GolfPremiumMapEntity?
}
