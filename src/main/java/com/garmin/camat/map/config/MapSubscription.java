/*
 * Pairs a map subscription's version string with the Date it was last updated; MapContent returns
 * it as the subscription status and in its change event.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Date;

@Keep
public final class MapSubscription {
    Date mLastUpdated;
    String mVersion;

    public MapSubscription(@NonNull String version, @NonNull Date lastUpdated) {
        this.mVersion = version;
        this.mLastUpdated = lastUpdated;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so a caller that changes it changes this
     * value too.
     */
    @NonNull
    public Date getLastUpdated() {
        return this.mLastUpdated;
    }

    @NonNull
    public String getVersion() {
        return this.mVersion;
    }

    @Override
    public String toString() {
        return "MapSubscription{mVersion=" + this.mVersion + ",mLastUpdated=" + this.mLastUpdated + "}";
    }
}
