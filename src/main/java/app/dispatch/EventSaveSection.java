package app.dispatch;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Dual-role class: the constructor used fixes the field types, so execute and e each work only for
 * instances built by their matching constructor.
 */
public final class EventSaveSection implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {

    public final Object first;

    public final Object second;

    public final Object third;

    public final long millis;

    public EventSaveSection(String sessionId, String generator, long millis, StaticSessionData staticSessionData) {
        this.first = sessionId;
        this.second = generator;
        this.millis = millis;
        this.third = staticSessionData;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Uploader uploader = (Uploader) this.first;
        Iterable iterable = (Iterable) this.second;
        TransportContext context = (TransportContext) this.third;
        EventStore eventStore = uploader.c;
        eventStore.I(iterable);
        // Passes uploader.g.getTime() plus millis to U, e.g. 1,000 + 500 gives 1,500.
        eventStore.U(uploader.g.getTime() + this.millis, context);
        return null;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void e(Provider provider) {
        // Forwards both strings, millis and the session data unchanged to the provided native
        // component.
        String sessionId = (String) this.first;
        String generator = (String) this.second;
        StaticSessionData staticSessionData = (StaticSessionData) this.third;
        ((CrashlyticsNativeComponent) provider.get()).a(sessionId, generator, this.millis, staticSessionData);
    }

    public EventSaveSection(Uploader uploader, Iterable iterable, TransportContext transportContext, long millis) {
        this.first = uploader;
        this.second = iterable;
        this.third = transportContext;
        this.millis = millis;
    }
}
