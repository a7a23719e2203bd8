package com.garmin.android.apps.golf.v3.activity.viewmodels

import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.enums.CommentState
import com.garmin.android.apps.golf.v3.retrofit.TournamentRetrofitManager

suspend fun GolfActivityDetailsViewModel.deleteComment(commentId: Long) {
    var failed = false
    try {
        val comment = TournamentRetrofitManager.getInstance().deleteComment(commentId)
        // The value returned by the delete call is matched against id to drop the local
        // entry.
        comments.removeIf { it.id == comment }
        _screenData.value = _screenData.value.copy(latestComments = comments)
    } catch (ex: Exception) {
        failed = true
        _screenData.value = _screenData.value.copy(commentState = CommentState.Error)
        error("GolfActivityDetailsViewModel", ex.message)
    } finally {
        // commentState ends as None unless the error branch set Error, which is kept for
        // observers.
        if (!failed) {
            _screenData.value = _screenData.value.copy(commentState = CommentState.None)
        }
    }
}
