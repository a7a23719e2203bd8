/*
 * Declares a Koin module, appModule, whose block registers no definitions.
 */
package com.garmin.android.apps.golf.di

import org.koin.dsl.module

val appModule = module {
}
