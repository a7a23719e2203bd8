/*
 * Startup initializer that stores the application context, not the passed context, in
 * BaseContext.appContext and declares no dependencies.
 */
package com.garmin.android.lib.base

import android.content.Context
import androidx.startup.Initializer

public class BaseContextInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        BaseContext.appContext = context.applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> = listOf()
}
