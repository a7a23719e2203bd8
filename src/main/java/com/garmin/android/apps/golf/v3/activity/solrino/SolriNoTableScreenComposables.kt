/*
 * Holds one composable lambda whose empty body draws nothing.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.Composable

internal val SolriNoTableScreenLambda1: @Composable () -> Unit = {}
