package app.dispatch;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Reads from the uploader's event store for one transport context inside the guard.
 */
public final class EventLoadSection implements SynchronizationGuard.CriticalSection {

    public final int kind;

    public final Uploader uploader;

    public final TransportContext transportContext;

    public EventLoadSection(Uploader uploader, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Kind 0 returns what H gives and any other kind what L gives; that becomes the section's
        // result.
        switch (this.kind) {
            case 0:
                return this.uploader.c.H(this.transportContext);
            default:
                return this.uploader.c.L(this.transportContext);
        }
    }
}
