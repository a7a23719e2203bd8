/*
 * Packs a call into GaugeManager as a Runnable so it can run later or on another thread. The
 * manager, a session id and an application process state are captured at construction.
 */
package app.perf;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

public final class GaugeTask implements Runnable {
    public final int id;
    public final GaugeManager manager;
    public final String sessionId;
    public final ApplicationProcessState state;

    public GaugeTask(final GaugeManager manager, final String sessionId, final ApplicationProcessState state, final int id) {
        this.id = id;
        this.manager = manager;
        this.sessionId = sessionId;
        this.state = state;
    }

    @Override
    public final void run() {
        // id 0 calls d and every other id calls a. Both calls take the same three stored values.
        switch (this.id) {
            case 0: {
                GaugeManager.d(this.manager, this.sessionId, this.state);
                return;
            }
            default: {
                GaugeManager.a(this.manager, this.sessionId, this.state);
                return;
            }
        }
    }
}
