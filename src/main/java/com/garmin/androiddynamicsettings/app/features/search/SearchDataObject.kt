package com.garmin.androiddynamicsettings.app.features.search

/**
 * Data object used to encapsulate the components of a search result in a {@link RecyclerView}
 *
 */
data class SearchDataObject(val title: String, val section: String, val location: String)
