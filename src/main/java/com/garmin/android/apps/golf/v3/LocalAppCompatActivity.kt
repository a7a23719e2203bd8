package com.garmin.android.apps.golf.v3

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The activity that hosts the composition, provided by the screen's activity
 * (CompositionLocalProvider(LocalAppCompatActivity provides activity)); reading it without a
 * provider is an error.
 */
val LocalAppCompatActivity = staticCompositionLocalOf<AppCompatActivity> {
    error("LocalAppCompatActivity not provided")
}
