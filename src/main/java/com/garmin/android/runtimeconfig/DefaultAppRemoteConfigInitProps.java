/*
 * Holds the settings for starting the remote config client, filled through the nested Builder.
 * build() copies each builder field into a new props object and adds fixed fetch settings. The
 * four OAuth setters store their values in fields named for other settings, so a reader of the
 * props must take the token from apiKey, the token secret from databaseUrl, the consumer key from
 * projectId and the consumer secret from senderId.
 */
package com.garmin.android.runtimeconfig;

import android.content.Context;

import androidx.annotation.XmlRes;

import com.garmin.connectenvironment.ConnectEnvironment;

public class DefaultAppRemoteConfigInitProps {
    public Context context;
    public ConnectEnvironment environment;
    public boolean isDebug;
    public String projectId;
    public String apiKey;
    public String appId;
    public String senderId;
    public String appSecret;
    public String databaseUrl;
    /**
     * XML resource holding the default values.
     */
    @XmlRes
    public int defaultConfigResId;
    /**
     * Set only by build(), always to true; the builder has no setter for it.
     */
    public boolean fetchEnabled;
    /**
     * Set only by build(), fixed at 3600 seconds, one hour between fetches.
     */
    public long fetchIntervalSeconds;

    /**
     * Setters return the builder so calls can be chained; fields left unset reach the props as
     * null, false or 0.
     */
    public static final class Builder {
        public Context context;
        public ConnectEnvironment environment;
        public boolean isDebug;
        public String projectId;
        public String apiKey;
        public String appId;
        public String senderId;
        public String appSecret;
        public String databaseUrl;
        /**
         * If never set, stays 0, which Android never assigns to a resource.
         */
        public int defaultConfigResId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setEnvironment(ConnectEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setIsDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setDefaultConfigResId(@XmlRes int defaultConfigResId) {
            this.defaultConfigResId = defaultConfigResId;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        /*
         * The OAuth1 parts are kept in the four credential fields in the order that
         * DefaultAppRemoteConfig passes them to OAuth1Credential: user token, token secret,
         * consumer key, consumer secret.
         */
        public Builder setOAuthToken(String token) {
            this.apiKey = token;
            return this;
        }

        public Builder setOAuthTokenSecret(String tokenSecret) {
            this.databaseUrl = tokenSecret;
            return this;
        }

        public Builder setOAuthConsumerKey(String consumerKey) {
            this.projectId = consumerKey;
            return this;
        }

        public Builder setOAuthConsumerSecret(String consumerSecret) {
            this.senderId = consumerSecret;
            return this;
        }

        /**
         * Each build() returns a new object, so later setter calls on the same builder don't
         * change props already built; nothing is validated here.
         */
        public DefaultAppRemoteConfigInitProps build() {
            DefaultAppRemoteConfigInitProps props = new DefaultAppRemoteConfigInitProps();
            props.context = this.context;
            props.isDebug = this.isDebug;
            props.environment = this.environment;
            props.projectId = this.projectId;
            props.apiKey = this.apiKey;
            props.appId = this.appId;
            props.senderId = this.senderId;
            props.appSecret = this.appSecret;
            props.databaseUrl = this.databaseUrl;
            props.defaultConfigResId = this.defaultConfigResId;
            props.fetchEnabled = true;
            props.fetchIntervalSeconds = 3600L;
            return props;
        }
    }
}
