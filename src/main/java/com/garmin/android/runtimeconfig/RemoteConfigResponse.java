package com.garmin.android.runtimeconfig;

import java.util.List;
import java.util.Map;

/**
 * A server response as written to and read from the cache.
 */

class RemoteConfigResponse {

    public String url;
    public String body;
    public int statusCode;
    public String lastModified;
    /**
     * Header names map to value lists; the cache reads them back case-insensitively.
     */
    public Map<String, List<String>> headers;

    public RemoteConfigResponse() {}
}
