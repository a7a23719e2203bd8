/*
 * Stand-in for Firebase Performance's network request metric builder
 * (com.google.firebase.perf.metrics.NetworkRequestMetricBuilder), which the registry does not serve. Only the members
 * the app and NetworkRequestMetricBuilderUtil call. It keeps what it is given; nothing is sent out.
 */
package com.google.firebase.perf.metrics;

public class NetworkRequestMetricBuilder {
    /** Microseconds from the request's start until its response completed (or failed); -1 until set. */
    private long timeToResponseCompletedMicros = -1;
    /** Whether the request failed on the client (no response came). */
    private boolean networkClientError;

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long time) {
        this.timeToResponseCompletedMicros = time;
        return this;
    }

    /** Marks the request as failed on the client. */
    public NetworkRequestMetricBuilder setNetworkClientErrorReason() {
        this.networkClientError = true;
        return this;
    }
}
