/*
 * Wraps the tournament web endpoints in suspend functions for leaderboard, invitation and comment
 * calls. Each call reads the endpoint service from a lazy holder, runs the request inside
 * safeApiResult and then checks the RetrofitResult it gets back. Most methods return the success
 * value and otherwise throw the exception built by buildFailureException, which also logs the
 * failure. addComment and deleteComment also require a specific HTTP status code.
 * getUpcomingEvents alone hands back the raw result with fixed arguments and never throws on its
 * own.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.dto.gcs.LeaderboardCommentDTO
import com.garmin.android.apps.golf.dto.gcs.NewOrEditTournamentDTO
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.network.dtos.TournamentInvitationResponse
import com.garmin.android.apps.golf.v3.network.endpoints.TournamentEndPoints
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer

/**
 * getInstance hands out one shared object, so callers that go through it also share the lazily
 * created endpoint service.
 */
class TournamentRetrofitManager : BaseRetrofitManager {
    // Lazily provides the TournamentEndPoints service.
    private val endPoints = lazy(ProfileLazyInitializer(26))

    companion object {
        private val TAG: String = TournamentRetrofitManager::class.java.simpleName
        // Null until the first getInstance call; @JvmField and internal visibility let code in the
        // module read or replace it directly.
        @JvmField internal var instance: TournamentRetrofitManager? = null

        fun getInstance(): TournamentRetrofitManager {
            // Creates the manager on first use and stores it, so later calls return that same
            // object.
            return instance ?: TournamentRetrofitManager().also { instance = it }
        }

        // Turns a failed result into the exception that callers throw, logging the method name,
        // message, exception and status code first.
        private fun buildFailureException(
            errorResponse: RetrofitResult.Error?,
            methodName: String,
        ): Exception {
            // When the caller's cast gives null, because the result was not an Error, a generic
            // exception is made so that there is always one to throw.
            val exception = errorResponse?.exception ?: Exception("Unknown Error.")
            error(
                TAG,
                "$methodName: Failed. Reason: ${errorResponse?.message ?: "Unknown"}, Exception: $exception, " +
                    "StatusCode: ${errorResponse?.statusCode?.toString()}"
            )
            return exception
        }
    }

    /**
     * Retrieve the tournament by ID.
     */
    @Throws(Exception::class)
    suspend fun getTournament(
        tournamentId: Long,
        includeDetails: Boolean,
        page: Int,
        pageSize: Int,
        language: String = LanguageUtil.getLanguage(GarminGolfApplication.getAppContext()),
    ) = when (val result = safeApiResult {
        (endPoints.value as TournamentEndPoints).getTournament(tournamentId, includeDetails, page, pageSize, language)
    }) {
        is RetrofitResult.Success -> result.value
        else -> throw buildFailureException((result as? RetrofitResult.Error), "getTournament")
    }

    /**
     * Reply to the tournament invitation.
     */
    @Throws(Exception::class)
    suspend fun replyTournamentInvitation(tournamentId: Long, invitationReply: String) {
        // The reply string is wrapped in a TournamentInvitationResponse body before it is sent.
        val result = safeApiResult { (endPoints.value as TournamentEndPoints).replyTournamentInvitation(tournamentId, TournamentInvitationResponse(invitationReply)) }
        // Only an Error result throws here; any other result counts as success and nothing is
        // returned.
        if (result is RetrofitResult.Error) {
            throw buildFailureException((result as? RetrofitResult.Error), "replyTournamentInvitation")
        }
    }

    /**
     * Edit the tournament with the new or edited tournament object.
     */
    @Throws(Exception::class)
    suspend fun editTournament(tournamentId: Long, newOrEditTournamentDTO: NewOrEditTournamentDTO) =
        when (val result = safeApiResult { (endPoints.value as TournamentEndPoints).editTournament(tournamentId, newOrEditTournamentDTO) }) {
            is RetrofitResult.Success -> result.value
            else -> throw buildFailureException((result as? RetrofitResult.Error), "editTournament")
        }

    /**
     * Create a tournament with the new or edited tournament object.
     */
    @Throws(Exception::class)
    suspend fun createTournament(newOrEditTournamentDTO: NewOrEditTournamentDTO) =
        when (val result = safeApiResult { (endPoints.value as TournamentEndPoints).createTournament(newOrEditTournamentDTO) }) {
            is RetrofitResult.Success -> result.value
            else -> throw buildFailureException((result as? RetrofitResult.Error), "createTournament")
        }

    /**
     * Get the tournament leader board comments by ID, page and page size.
     */
    @Throws(Exception::class)
    suspend fun getLeaderboardComments(tournamentId: Long, page: Int, pageSize: Int) =
        when (val result = safeApiResult { (endPoints.value as TournamentEndPoints).getLeaderboardComments(tournamentId, page, pageSize) }) {
            is RetrofitResult.Success -> result.value
            else -> throw buildFailureException((result as? RetrofitResult.Error), "getLeaderboardComments")
        }

    /**
     * Add a new leader board comment with the given body.
     */
    @Throws(Exception::class)
    suspend fun addComment(tournamentId: Long, commentBody: String): LeaderboardCommentDTO? {
        val newComment = LeaderboardCommentDTO().apply {
            this.commentBody = commentBody
        }

        // Serialization of the comment runs inside the safeApiResult block, together with the
        // request.
        val result = safeApiResult {
            val service = endPoints.value as TournamentEndPoints
            // If Gson throws while serializing, the stack trace is printed and the request is
            // still sent with the fallback body.
            val json = try { GolfGson.getDefaultInstance().gson.toJson(newComment) } catch (e: Exception) { e.printStackTrace(); "" }
            service.addComment(tournamentId, json)
        }

        // A Success is accepted only with status 201. For example, a Success with status 200 falls
        // through to the throw below, where the cast gives null and an "Unknown Error." exception
        // results.
        if (result is RetrofitResult.Success && result.statusCode == 201) {
            debug(TAG, "Add Comment: Successful.")
            return result.value
        }
        throw buildFailureException((result as? RetrofitResult.Error), "addComment")
    }

    /**
     * Delete leader board comment by commentId.
     */
    @Throws(Exception::class)
    suspend fun deleteComment(commentId: Long): Long {
        val result = safeApiResult { (endPoints.value as TournamentEndPoints).deleteComment(commentId) }
        // Deletion requires a Success with status 204. The method then returns the commentId it
        // was given rather than anything read from the response.
        if (result is RetrofitResult.Success && result.statusCode == 204) {
            debug(TAG, "Comment: Deleted Successful.")
            return commentId
        }
        // A Success with any other status code also ends here, and it gets the generic exception.
        throw buildFailureException((result as? RetrofitResult.Error), "deleteComment")
    }

    /**
     * Fetch the upcoming events in the app's language and return the raw result.
     */
    suspend fun getUpcomingEvents() =
        LanguageUtil.getLanguage(GarminGolfApplication.getAppContext()).let { language ->
            safeApiResult { (endPoints.value as TournamentEndPoints).getUpcomingEvents(1, 20, 1, 1, language) }
        }
}
