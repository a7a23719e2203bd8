/*
 * Stand-in for Firebase Performance's network metric helper
 * (com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil), which the registry does not serve. Only the
 * member the app calls: a failed request is marked as a client error on its builder; nothing is sent out.
 */
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

public final class NetworkRequestMetricBuilderUtil {
    private NetworkRequestMetricBuilderUtil() {
    }

    /** Records a failed request on its metric builder. */
    public static void logError(NetworkRequestMetricBuilder builder) {
        builder.setNetworkClientErrorReason();
    }
}
