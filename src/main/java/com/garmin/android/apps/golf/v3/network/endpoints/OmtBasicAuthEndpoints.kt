package com.garmin.android.apps.golf.v3.network.endpoints

import com.garmin.android.apps.golf.dto.omt.CourseHistoricalInfoDTO
import com.garmin.android.apps.golf.dto.omt.CourseUpdateDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Numbers are passed as Strings, so callers control their exact text in the URL. Comma-joined path
 * parts keep their declared order, e.g. {longitude},{latitude},{radius},{bits} becomes a,b,c,d.
 * Booleans are sent as true or false.
 */
internal interface OmtBasicAuthEndpoints {

    /**
     * Requests a list of courses in the Omt  database by scope requested.
     * Results are paginated.
     *
     * @param longitude the longitude coordinate used in this query.
     * @param latitude the latitude coordinate used in this query.
     * @param bits the radius in bits used in this query.
     * @param pageSize number of course detail info per page.
     * @param page the current page number.
     * @param languageCode the locale language code used to return localized results use if available.
     * @param filterDualGreen Whether or not to filter non-dual green courses out.
     * @param filter3dOnly Whether or not only return courses with 3D content.
     */
    @GET("/CourseViewData/Boundaries/{longitude},{latitude},{radius},{bits}/Courses")
    suspend fun getCoursesByLatLong(
        @Path("longitude") longitude: String,
        @Path("latitude") latitude: String,
        @Path("radius") radius: String,
        @Path("bits") bits: String,
        @Query("pageSize") pageSize: String,
        @Query("page") page: String,
        @Query("languageCode") languageCode: String,
        @Query("filterDualGreen") filterDualGreen: Boolean,
        @Query("filter3dOnly") filter3dOnly: Boolean
    ): Response<GolfCourseSearchResultsDTO>

    /**
     * Both ids share one comma-separated path segment. The Kotlin name courseId binds
     * global_layout_id, and bits goes out as the bitsInSemiCircle query key.
     */
    @GET("/CourseViewData/getCoursesInSameClub/{build_id},{global_layout_id}")
    suspend fun getCourseInSameClub(
        @Path("build_id") buildId: String,
        @Path("global_layout_id") courseId: String,
        @Query("languageCode") languageCode: String,
        @Query("bitsInSemiCircle") bits: String
    ): Response<GolfCourseSearchResultsDTO>

    /**
     * Requests a list of courses in the Omt  database by scope requested.
     * Results are paginated.
     *
     * @param courseName the name of the courses to get or null if there is no preference.
     * @param longitude the longitude coordinate used in this query.
     * @param latitude the latitude coordinate used in this query.
     * @param bits the radius in bits used in this query.
     * @param pageSize number of course detail info per page.
     * @param page the current page number.
     * @param languageCode the locale language code used to return localized results use if available.
     * @param filterDualGreen Whether or not to filter non-dual green courses out.
     * @param filter3dOnly Whether or not only return courses with 3D content.
     */
    @GET("/CourseViewData/Boundaries/{longitude},{latitude},{bits}/Courses")
    suspend fun getCoursesByLatLongName(
        @Path("longitude") longitude: String,
        @Path("latitude") latitude: String,
        @Path("bits") bits: String,
        @Query("courseName") courseName: String?,
        @Query("pageSize") pageSize: String,
        @Query("page") page: String,
        @Query("languageCode") languageCode: String,
        @Query("filterDualGreen") filterDualGreen: Boolean,
        @Query("filter3dOnly") filter3dOnly: Boolean
    ): Response<GolfCourseSearchResultsDTO>

    /**
     * The layout id is an Int here, unlike the String ids elsewhere in this interface. precision
     * and courseGenVersion are sent exactly as given.
     */
    @GET("/CourseViewData/course-layouts/{global_layout_id}/releases/{build_id}")
    suspend fun getCourseDetailsByCourseInfo(
        @Path("global_layout_id") globalLayoutId: Int,
        @Path("build_id") buildId: String,
        @Query("precision") precision: String,
        @Query("languageCode") languageCode: String, // locale language code
        @Query("courseGenVersion") courseGenVersion: String?
    ): Response<GolfCourseDetailsDTO>

    /**
     * Requests a list of courses in the Omt  database by scope requested.
     * Results are paginated.
     *
     * @param pageSize number of course detail info per page.
     * @param page the current page number.
     * @param languageCode the locale language code used to return localized results use if available.
     * @param filterDualGreen Whether or not to filter non-dual green courses out.
     * @param filter3dOnly Whether or not only return courses with 3D content.
     */
    @GET("/CourseViewData/Courses")
    suspend fun getCourseByName(
        @Query("courseName") courseName: String,
        @Query("bits") bits: String,
        @Query("pageSize") pageSize: String,
        @Query("page") page: String,
        @Query("languageCode") languageCode: String,
        @Query("filterDualGreen") filterDualGreen: Boolean,
        @Query("filter3dOnly") filter3dOnly: Boolean
    ): Response<GolfCourseSearchResultsDTO>

    /**
     * date is printed into the path as the decimal digits of the Long, with no formatting applied.
     */
    @GET("/CourseViewData/course-layouts/{global_layout_id}/date/{date}")
    suspend fun getHistoricalInfoForCourse(
        @Path("global_layout_id") globalLayoutId: Int,
        @Path("date") date: Long
    ): Response<CourseHistoricalInfoDTO>

    /**
     * The body is a JSON list of CourseUpdateDTO and the reply is parsed as a list of the same
     * type. json-response-body is sent as a plain header.
     */
    @Headers("Accept: application/json", "Content-Type: application/json", "json-response-body: true")
    @POST("/CourseViewData/checkForCourseUpdates")
    suspend fun checkForCourseUpdates(
        @Body body: List<CourseUpdateDTO>
    ): Response<List<CourseUpdateDTO>>
}
