package com.garmin.android.apps.ui.catalog.library.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.ui.catalog.library.Example
import com.garmin.android.apps.ui.catalog.library.componentExamples
import com.garmin.android.apps.ui.catalog.library.examples.IndexedProvider
import com.garmin.android.apps.ui.catalog.library.screenExamples
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.milliseconds

/**
 * Exposes catalog examples filtered by the search text, plus a loading flag around each filter
 * pass.
 */
class SearchComponentsViewModel : ViewModel() {
    private val searchQuery = MutableStateFlow("")
    val searchQueryFlow = searchQuery.asStateFlow()

    private val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    /**
     * The examples of the app's CustomComponents (IndexedProvider case 11), or none when Koin holds
     * no CustomComponents.
     */
    private val lazyInitialExamples = lazy {
        @Suppress("UNCHECKED_CAST")
        (IndexedProvider(11).invoke() as List<Example>)
    }

    private val lazyExtraExamples = lazy {
        componentExamples + screenExamples
    }

    val examples =
        MutableStateFlow(lazyInitialExamples.value + (componentExamples + screenExamples))

    val filteredExamples: StateFlow<List<Example>>

    /** The search field's text change: the new text becomes the query that filters the examples. */
    fun onSearchTextChange(text: String) {
        searchQuery.update { text }
    }

    init {
        // Reruns when the query or the example list changes; starts as the full list and runs only
        // while subscribed. The query waits for typing to pause 300 ms, as the icon search's does.
        filteredExamples =
            searchQueryFlow
                .debounce(300.milliseconds)
                .onEach {
                    // Raised before combine, so loading stays true while the new query is
                    // filtered.
                    loading.update { true }
                }
                .combine(examples) { query, examples ->
                    if (query.isBlank()) {
                        // A blank query, including whitespace only, shows every example.
                        examples
                    } else {
                        // Case-insensitive match on name, name with hyphens as spaces, or
                        // description: "date picker" matches "date-picker".
                        examples.filter { example ->
                            listOf(
                                example.name,
                                example.name.replace("-", " "),
                                example.description
                            ).any { v ->
                                v.contains(
                                    query, ignoreCase = true
                                )
                            }
                        }
                    }
                }
                .onEach {
                    loading.update { false }
                }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = examples.value
                )
    }
}
