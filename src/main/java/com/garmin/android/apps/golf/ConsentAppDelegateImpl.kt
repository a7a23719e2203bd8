package com.garmin.android.apps.golf

import android.content.Context
import com.garmin.android.consent.ConsentAppDelegate
import com.garmin.android.consent.GarminConsentServices

/**
 * The golf app's side of the consent library: gives the library the app's context and identifier.
 * Creating it hands the application context to the library's services, which keep their consent
 * preferences with it.
 */
class ConsentAppDelegateImpl(context: Context) : ConsentAppDelegate {
    val context: Context = context.applicationContext ?: context

    init {
        GarminConsentServices.context = this.context
    }

    /** The app is identified to the consent services by its package name. */
    override fun getAppId(): String = context.packageName
}
