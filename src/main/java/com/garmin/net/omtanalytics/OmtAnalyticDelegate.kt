/*
 * Lists what an analytics client must provide: context, visibility, environment and client
 * identity.
 */
package com.garmin.net.omtanalytics

import android.content.Context

import com.garmin.android.lib.networking.environment.OmtEnvironment

interface OmtAnalyticDelegate {
    val context: Context
    val isAppVisible: Boolean
    val environment: OmtEnvironment
    val clientInfo: OmtClientInfo
}
