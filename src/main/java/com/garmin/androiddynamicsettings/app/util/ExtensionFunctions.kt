/*
 * Gives a Context's lifecycle coroutine scope; the cast throws ClassCastException unless the
 * Context is a LifecycleOwner.
 */
package com.garmin.androiddynamicsettings.app.util

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

fun Context.getLifecycleScope() : LifecycleCoroutineScope = (this as LifecycleOwner).lifecycleScope
