/*
 * Holds the settings of one request to a GCS Golf API endpoint: the target, path, query, body, FIT
 * content, and the auth and cache flags. Builder gathers the same fields, which stay null or false
 * until set, and build() copies them into a new request.
 */
package com.garmin.android.library.gcsgolfrestapi;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Request to a GCS Golf API endpoint, created through {@link Builder}.
 */
public class GCSGolfAPIRequest {

    public GCSGolfAPIEndpoint endpoint;
    public String[] pathSegments;
    public HashMap<String, String> queryParams;
    public String body;
    public PlayersFitContentMap fitContent;
    public boolean requiresAuth;
    public String path;
    public boolean useCache;

    public static final class Builder {

        public GCSGolfAPIEndpoint endpoint = null;
        public String[] pathSegments = null;
        public HashMap<String, String> queryParams = null;
        public PlayersFitContentMap fitContent = null;
        public String body = null;
        @Nullable public String path = null;
        public boolean useCache = false;
        public boolean requiresAuth = false;

        /**
         * Each call makes a new request but copies only references, so the path array, query map
         * and FIT content stay shared with the builder and with any other request it built.
         */
        public final GCSGolfAPIRequest build() {

            final GCSGolfAPIRequest request = new GCSGolfAPIRequest();

            request.endpoint = this.endpoint;
            request.pathSegments = this.pathSegments;
            request.queryParams = this.queryParams;
            request.body = this.body;
            request.fitContent = this.fitContent;
            request.requiresAuth = this.requiresAuth;
            request.path = this.path;
            request.useCache = this.useCache;

            return request;
        }
    }

}
