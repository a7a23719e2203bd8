/*
 * Loads session summaries through the manager, passing false to its loader.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

suspend fun fetchSessionSummariesFromCache(
    solriNoSessionManager: SolriNoSessionManager
) = solriNoSessionManager.loadSessionSummaries(false)
