/*
 * Search failures that can be thrown as exceptions, because each case is a Throwable whose message
 * is its errorMessage.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

sealed class SearchErrorState(err: String) : Throwable(err) {

    data class NoResultFound(
        val errorMessage: String,
    ) : SearchErrorState(errorMessage)

    data class UnknownError(
        val errorMessage: String,
    ) : SearchErrorState(errorMessage)

    /**
     * Only this case has a default message.
     */
    data class NoContent(
        val errorMessage: String = "Search with no content anymore",
    ) : SearchErrorState(errorMessage)
}
