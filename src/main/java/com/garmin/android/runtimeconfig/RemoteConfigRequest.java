/*
 * Pairs a tag with the OAuth 1 credential for a remote config request; both are fixed at
 * construction.
 */
package com.garmin.android.runtimeconfig;

import androidx.annotation.NonNull;

import com.garmin.android.lib.networking.oauth.OAuth1Credential;

import org.slf4j.Logger;

public class RemoteConfigRequest {

    public static final Logger log = RemoteConfigUtil.createLogger("RemoteConfigRequest");

    public final String tag;

    /**
     * OAuth 1 credential for the request.
     */
    public final OAuth1Credential credential;

    public RemoteConfigRequest(@NonNull String tag, @NonNull OAuth1Credential credential) {
        this.tag = tag;
        this.credential = credential;
    }

}
