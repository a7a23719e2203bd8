/*
 * Builds a SearchIconViewModel for the given set, and any other requested ViewModel class throws
 * IllegalArgumentException.
 */
package com.garmin.android.apps.ui.catalog.library.examples.icons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory(private val set: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a requested supertype, which then receives a
        // SearchIconViewModel.
        if (modelClass.isAssignableFrom(SearchIconViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchIconViewModel(set) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
