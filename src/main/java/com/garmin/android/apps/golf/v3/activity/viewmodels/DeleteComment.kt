package com.garmin.android.apps.golf.v3.activity.viewmodels

import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.enums.CommentState
import com.garmin.android.apps.golf.v3.retrofit.TournamentRetrofitManager

suspend fun GolfActivityDetailsViewModel.deleteComment(commentId: Long) {
    try {
        val comment = TournamentRetrofitManager.getInstance().deleteComment(commentId)
        // The value returned by the delete call is matched against id to drop the local
        // entry.
        comments.removeIf { it.id == comment }
        _screenData.value = _screenData.value.copy(latestComments = comments)
    } catch (ex: Exception) {
        _screenData.value = _screenData.value.copy(commentState = CommentState.Error)
        error("GolfActivityDetailsViewModel", ex.message)
    } finally {
        // This runs after the error branch too, so commentState always ends as None, even right
        // after Error was set.
        _screenData.value = _screenData.value.copy(commentState = CommentState.None)
    }
}
