package com.garmin.subscriptions.repository

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the private preferences file that keeps the subscription cache; the file is opened when the
 * returned function is first called.
 */
internal fun sharedPreferences(context: Context): () -> SharedPreferences = {
    context.applicationContext.getSharedPreferences("subscription_cache", Context.MODE_PRIVATE)
}
