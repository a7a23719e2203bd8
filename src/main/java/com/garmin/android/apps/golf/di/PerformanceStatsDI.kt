/*
 * Holds a Koin module in a singleton object; its block registers nothing.
 */
package com.garmin.android.apps.golf.di

import org.koin.dsl.module

object PerformanceStatsDI {

    val performanceStatsModule = module {
    }
}
