/*
 * Lists the outcomes a reauthentication request reports through
 * ReauthenticationHandler.requestReauth.
 */
package com.garmin.android.lib.base.auth;

import androidx.annotation.Keep;

@Keep
public enum RefreshAccessTokenResult {STARTED,
    IN_PROCESS,
    RECENTLY_COMPLETED,
    NOT_FOUND}
