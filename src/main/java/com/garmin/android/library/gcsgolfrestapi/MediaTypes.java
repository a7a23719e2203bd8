package com.garmin.android.library.gcsgolfrestapi;

import okhttp3.MediaType;

/**
 * Content-Type values for request bodies, built once when the class loads. Only the JSON and form
 * types declare a charset.
 */
abstract class MediaTypes {

    /**
     * MIME Type: Content-Type for a plain text request body
     */
    public static final MediaType plainText = MediaType.parse("text/plain");

    /**
     * MIME Type: Content-Type for a JSON request body
     */
    public static final MediaType json = MediaType.parse("application/json; charset=utf-8");

    /**
     * MIME Type: Content-Type for a JSON-Patch request body
     */
    public static final MediaType jsonPatch = MediaType.parse("application/json-patch+json");

    /**
     * MIME Type: Content-Type for a x-www-form-urlencoded request body
     */
    public static final MediaType formUrlEncoded = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * MIME Type: Content-Type for a FIT file request body
     */
    public static final MediaType fitFile = MediaType.parse("application/garmin-fit");
}
