package com.garmin.android.library.omtgolfrestapi;

import androidx.annotation.Nullable;

/**
 * Told when an OMT golf request has been processed to a response.
 */
public interface OMTGolfAPIResponseListener {

    void onComplete(@Nullable OMTGolfAPIResponse response);
}
