/*
 * Stand-in for Firebase Performance's TransportManager (com.google.firebase.perf.transport), which the
 * registry does not serve. Only the members the app calls, under the names its callers use. It keeps the
 * metrics it is given, with their process state, in memory and sends nothing out.
 */
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

public class TransportManager {
    /** The metrics logged, oldest first. */
    final List<PerfMetric.Builder> metrics = new ArrayList<>();
    /** The process state of each logged metric, by index. */
    final List<ApplicationProcessState> states = new ArrayList<>();

    /** Logs a trace metric. */
    public void c(TraceMetric traceMetric, ApplicationProcessState appState) {
        d(PerfMetric.newBuilder().setTraceMetric(traceMetric), appState);
    }

    /** Logs a metric at once: it is kept, not sent. */
    public synchronized void d(PerfMetric.Builder perfMetricBuilder, ApplicationProcessState appState) {
        metrics.add(perfMetricBuilder);
        states.add(appState);
    }
}
