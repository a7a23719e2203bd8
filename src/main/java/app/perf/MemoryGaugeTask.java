/*
 * A Runnable that asks its memory collector for a value using the stored Timer and keeps the value
 * only if it is non-null, so the step can be handed to an executor. Whatever the id, both branches
 * do the same work.
 */
package app.perf;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.AndroidMemoryReading;

// Takes one memory reading and queues it on the collector.
public final class MemoryGaugeTask implements Runnable {
    public final int id;
    public final MemoryGaugeCollector collector;
    public final Timer timer;

    public MemoryGaugeTask(final MemoryGaugeCollector collector, final Timer timer, final int id) {
        this.id = id;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                AndroidLogger logger = MemoryGaugeCollector.f;
                // The collector is both source and destination: its method b produces the
                // AndroidMemoryReading and its field b receives it.
                AndroidMemoryReading reading = this.collector.b(this.timer);
                // Null results are dropped, so this task never adds a null reading.
                if (reading != null) {
                    this.collector.b.add(reading);
                }
                return;
            }
            default: {
                AndroidLogger logger = MemoryGaugeCollector.f;
                AndroidMemoryReading reading = this.collector.b(this.timer);
                if (reading != null) {
                    this.collector.b.add(reading);
                }
                return;
            }
        }
    }
}
