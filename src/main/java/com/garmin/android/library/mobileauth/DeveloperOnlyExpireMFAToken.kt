package com.garmin.android.library.mobileauth

internal suspend fun developerOnlyExpireMFAToken() {
    TODO()
}
