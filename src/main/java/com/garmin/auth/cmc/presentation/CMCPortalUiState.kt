package com.garmin.auth.cmc.presentation

/**
 * What the portal screen shows: the (auto-login) URL to load, or null while there is none.
 */
data class CMCPortalUiState(val url: String?)
