/*
 * Declares a single abstract operation that opens a given URL, with no behavior of its own.
 */
package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public abstract class WebUtilitiesIntf {
    public abstract void openUrl(@NonNull String url);
}
