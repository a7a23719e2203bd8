package com.garmin.android.library.gcsgolfrestapi;

import androidx.annotation.Nullable;

/**
 * Interface to notify the API caller when a request has been processed to a response.
 */
public interface GCSGolfAPIResponseListener {

    /**
     * Provides the caller a response object which contains the resulting data.
     * See {@link GCSGolfAPIResponse#succeeded}.
     *
     * @param response	Response object containing the requested data from the web service.
     */
    void onComplete(@Nullable final GCSGolfAPIResponse response);
}
