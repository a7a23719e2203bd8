/*
 * Debounces search input and turns a chosen search result into a deep link. Each new text cancels
 * the previous coroutine job and starts a fresh one that waits 250 ms before running the adapter's
 * filter, so rapid typing only filters the latest text. A selected result's section and the last
 * segment of its location are passed to ViewCoordinatorUtility.
 */
package com.garmin.androiddynamicsettings.app.features.search

import android.widget.Filter
import androidx.fragment.app.FragmentActivity
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.androiddynamicsettings.app.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Presenter pattern constructs from an activity to house presentation layer logic
 *
 */
class SearchPresenter(val context: SettingsSearchActivity) {

    private val logger: LogUtil = LogUtil("SearchPresenter", "")

    // Job to make sure only the latest search string gets processed
    private var searchJob: Job = Job()

    fun onNewInputText(text: String?, filter: Filter) {
        logger.i("text $text")
        // Cancelling the job also cancels any coroutine still waiting in delay under it. A
        // cancelled job cannot parent new coroutines, so it is replaced before the next launch.
        if (searchJob.isActive || searchJob.isCompleted) {
            logger.d("cancelling thread")
            searchJob.cancel(CancellationException("New input text"))
            searchJob = Job()
        }
        startSearchJob(text, filter)
    }

    // Filters after a short delay so that only the latest input gets processed
    private fun startSearchJob(text: String?, filter: Filter) {
        CoroutineScope(Dispatchers.IO + searchJob).launch {
            delay(250L)
            filter.filter(text)
        }
    }

    fun onSearchResultItemSelected(searchDataObject: SearchDataObject) {
        val section = searchDataObject.section
        logger.i("User clicked on $section in search flow")
        val location = searchDataObject.location
        var deepLinkKey: String? = null
        if (location.isNotEmpty() && location.contains(">")) {
            // The key is the text after the last ">", trimmed: "Display>Brightness" gives
            // "Brightness". When there is no ">", the key stays null.
            deepLinkKey = location.substring(location.lastIndexOf(">", ignoreCase = true) + 1, location.length).trim()
            logger.i("Extracted section from deep link and remaining path is $deepLinkKey")
        }
        ViewCoordinatorUtility.deepLinkInSection(section, context as FragmentActivity, deepLinkKey)
    }

}
