package com.garmin.android.library.connectrestapi;

import androidx.annotation.Nullable;

/**
 * Used for obtaining the responses of HTTP requests sent to Garmin Connect.
 */
@SuppressWarnings("unused")
public interface ConnectAPIResponseListener {

    /**
     * Callback used to inform that the processing of the request has completed, and to send back
     * the response from the service.
     *
     * @param response The response from the service the request was sent to.
     */
    void onComplete(@Nullable ConnectAPIResponse response);

}
