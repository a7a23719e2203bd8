/*
 * A composition local that carries the host activity; reading it without a provider throws an
 * error.
 */
package com.garmin.android.apps.golf.v3

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalActivity: ProvidableCompositionLocal<AppCompatActivity> = staticCompositionLocalOf<AppCompatActivity> {
    error("Local Context Composition not found")
}
