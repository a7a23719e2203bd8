/*
 * Stand-in for Firebase Performance's app start trace (com.google.firebase.perf.metrics.AppStartTrace), which
 * the registry does not serve. Only the member the app uses, under the name its callers use: the transport the
 * trace logs its metric through.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

public class AppStartTrace {
    /** The transport the app start metric is logged through. */
    public final TransportManager b;

    public AppStartTrace(TransportManager transportManager) {
        this.b = transportManager;
    }
}
