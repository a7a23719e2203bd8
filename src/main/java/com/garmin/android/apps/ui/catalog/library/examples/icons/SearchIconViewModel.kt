/*
 * Holds the icon list for one set and filters it by a search query. The constructor's set string
 * picks and tags the icons once: "All" merges three sources, and an unknown set gives an empty
 * list. Text from onSearchTextChange goes into query, which is debounced by 300 ms and then
 * combined with the base list. isLoading turns on when a debounced query arrives and turns off
 * after the filtered list is emitted.
 */
package com.garmin.android.apps.ui.catalog.library.examples.icons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.getActivityIcons
import com.garmin.android.apps.icon.gdsicons.getAllIcons
import com.garmin.android.apps.icon.gdsicons.getFeatures
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class SearchIconViewModel(set: String) : ViewModel() {

    private val query = MutableStateFlow("")
    val queryFlow = query.asStateFlow()

    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    private val baseIcons = MutableStateFlow(
        when (set) {
            "All" -> {
                // In "All", icons from getAllIcons are tagged "App", and the merged list is sorted
                // by name, so the three sources interleave.
                val appIcons = GdsIcons.getAllIcons().map { IconExample(it, "App") }
                val featuresIcons = GdsIcons.getFeatures().map { IconExample(it, "Features") }
                val activityIcons = GdsIcons.getActivityIcons().map {
                    IconExample(
                        it,
                        "Activity"
                    )
                }
                (activityIcons + featuresIcons + appIcons).sortedBy { it.icon.name }
            }
            "Activity" -> GdsIcons.getActivityIcons()
                .map { IconExample(it, "Activity") }
                .sortedBy { it.icon.name }
            "Features" -> GdsIcons.getFeatures()
                .map { IconExample(it, "Features") }
                .sortedBy { it.icon.name }
            "App" -> GdsIcons.getAllIcons()
                .map { IconExample(it, "App") }
                .sortedBy { it.icon.name }
            else -> emptyList()
        }
    )
    val icons: StateFlow<List<IconExample>>

    /** The search field's text change: the new text becomes the query that filters the icons. */
    fun onSearchTextChange(text: String) {
        query.update { text }
    }

    init {
        // The initial value is the unfiltered base list, so subscribers see every icon before the
        // first debounced query. The upstream keeps running for 2 seconds after the last
        // subscriber leaves.
        icons = combine(
            queryFlow.debounce(300.milliseconds).onEach { isLoading.update { true } },
            baseIcons
        ) { q, list ->
            if (q.isBlank()) list else list.filter { example ->
                val name = example.icon.name
                // The query is matched, ignoring case, against the name as it is, with hyphens as
                // spaces, and with hyphens removed. For example, "arrow-back" matches "arrow back"
                // and "arrowback".
                listOf(name, name.replace("-", " "), name.replace("-", "")).any { v ->
                    v.contains(q, ignoreCase = true)
                }
            }
        }
            .onEach { isLoading.update { false } }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(2000),
                initialValue = baseIcons.value
            )
    }

}
