package app.firebase;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;

/**
 * Suppliers chosen by kind; kind 1 and unknown kinds return null.
 */
public final class DefaultProvider implements Provider {

    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Collections.EMPTY_SET;
            case 1:
                return null;
            case 2:
                // Each call creates a new single-thread scheduler, so repeated calls start
                // separate threads.
                return Executors.newSingleThreadScheduledExecutor();
            case 3:
                return GaugeManager.c();
            case 4:
                return GaugeManager.b();
            default:
                Clock clock = RemoteConfigComponent.j;
                return null;
        }
    }
}
