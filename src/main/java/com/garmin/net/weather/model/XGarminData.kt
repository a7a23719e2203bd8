/*
 * Bundles an app context, a required OAuth2 access token, and optional device details and language
 * as read-only values.
 */
package com.garmin.net.weather.model

import android.content.Context

/**
 * Only appContext and oAuth2ITAccessToken lack defaults, so every caller must supply them.
 */
class XGarminData (val appContext: Context,
                   val deviceUnitID: String? = null,
                   val deviceSoftwarePartNumber: String? = null,
                   val deviceFirmwareVersion: String? = null,
                   val oAuth2ITAccessToken: String,
                   val language: String ?= null)
