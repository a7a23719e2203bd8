/*
 * Pairs a StartupActivity with an optional SkipSigninConfig, which defaults to null when omitted.
 */
package com.garmin.android.library.mobileauth.ui

import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.library.mobileauth.model.SkipSigninConfig

data class AuthenticationActivityConfig(val activity: StartupActivity, val skipSigninConfig: SkipSigninConfig? = null)
