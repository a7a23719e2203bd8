package com.garmin.android.library.mobileauth

internal suspend fun expireOAuth2() {
    TODO()
}
