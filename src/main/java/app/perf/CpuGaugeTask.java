/*
 * A Runnable that asks its collector for a value using the stored Timer and keeps the value only
 * if it is non-null, so the step can be scheduled on an executor. Whatever the id, both branches
 * do the same work.
 */
package app.perf;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.CpuMetricReading;

// Takes one CPU reading and queues it on the collector.
public final class CpuGaugeTask implements Runnable {
    public final int id;
    public final CpuGaugeCollector collector;
    public final Timer timer;

    public CpuGaugeTask(final CpuGaugeCollector collector, final Timer timer, final int id) {
        this.id = id;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                AndroidLogger logger = CpuGaugeCollector.g;
                // b is called with the Timer given at construction, and its CpuMetricReading
                // result is checked before use.
                CpuMetricReading reading = this.collector.b(this.timer);
                // A null result is skipped, so field a of the collector only receives non-null
                // readings from this task.
                if (reading != null) {
                    this.collector.a.add(reading);
                }
                return;
            }
            default: {
                AndroidLogger logger = CpuGaugeCollector.g;
                CpuMetricReading reading = this.collector.b(this.timer);
                if (reading != null) {
                    this.collector.a.add(reading);
                }
                return;
            }
        }
    }
}
