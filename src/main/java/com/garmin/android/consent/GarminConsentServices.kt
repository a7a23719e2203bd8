package com.garmin.android.consent

import android.content.Context

/**
 * The application context the consent library reads its preferences with. The app's consent
 * delegate sets it when it is created, before the library stores or reads any consent.
 */
object GarminConsentServices {
    lateinit var context: Context
}
