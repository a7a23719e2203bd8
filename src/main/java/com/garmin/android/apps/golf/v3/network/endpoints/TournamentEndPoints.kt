/*
 * Declares Retrofit suspend calls for tournaments and their leaderboard comments: reading one
 * tournament or the player's upcoming ones, answering an invitation, creating or editing a
 * tournament, and paging, adding or deleting comments. Paging is done with page and per-page
 * queries that the caller passes in; no paging state is kept here. Each call hands back the raw
 * Response for the caller to check.
 */
package com.garmin.android.apps.golf.v3.network.endpoints

import com.garmin.android.apps.golf.dto.gcs.LeaderboardCommentDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardCommentsDTO
import com.garmin.android.apps.golf.dto.gcs.NewOrEditTournamentDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.v3.network.dtos.TournamentInvitationResponse
import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TournamentEndPoints {

    @Headers(
        "Accept: application/json"
    )
    /**
     * page and per-page split the result, while all-players and user-locale are passed straight
     * through as query values.
     */
    @GET("tournament/{leaderboardId}")
    suspend fun getTournament(
        @Path("leaderboardId") leaderboardId: Long,
        @Query("all-players") includeAllPlayers: Boolean,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("user-locale") locale: String
    ) : Response<TournamentDTO>

    @Headers(
        "Accept: application/json"
    )
    /**
     * Takes two independent page pairs, one for the events and one for the invitees.
     */
    @GET("tournament/player/upcoming")
    suspend fun getUpcomingEvents(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("invitees-page") inviteesPage: Int,
        @Query("invitees-per-page") inviteesPerPage: Int,
        @Query("user-locale") locale: String
    ): Response<TournamentDTO>

    @PUT("tournament/{leaderboardId}/invitation")
    suspend fun replyTournamentInvitation(
        @Path("leaderboardId") leaderboardId: Long,
        @Body invitationResponse: TournamentInvitationResponse
    ): Response<Unit>

    @Headers(
        "Accept: application/json",
        "json-response-body: true"
    )
    @POST("tournament")
    suspend fun createTournament(@Body data: NewOrEditTournamentDTO) : Response<TournamentDTO>

    @Headers(
        "Accept: application/json",
        "json-response-body: true"
    )
    /**
     * Takes the same body type as creation, with the target leaderboardId in the path.
     */
    @PUT("tournament/{leaderboardId}")
    suspend fun editTournament(
        @Path("leaderboardId") leaderboardId: Long,
        @Body data: NewOrEditTournamentDTO
    ) : Response<TournamentDTO>

    @Headers(
        "Accept: application/json"
    )
    @GET("leaderboard/{leaderboardId}/comment")
    suspend fun getLeaderboardComments(
        @Path("leaderboardId") leaderboardId: Long,
        @Query("page") pageNumber: Int,
        @Query("per-page") commentsPerPage: Int,
    ) : Response<LeaderboardCommentsDTO>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "json-response-body: true"
    )
    /**
     * The comment is sent as a bare String body under a JSON content type; the path variable is
     * named tournamentId although the route sits under leaderboard.
     */
    @POST("leaderboard/{tournamentId}/comment")
    suspend fun addComment(
        @Path("tournamentId") tournamentId: Long,
        @Body comment: String
    ) : Response<LeaderboardCommentDTO>

    @Headers(
        "Accept: application/json",
    )
    @DELETE("leaderboard/comment/{commentId}")
    suspend fun deleteComment(@Path("commentId") commentId: Long): Response<JsonElement>

}
