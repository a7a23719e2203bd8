package app.dispatch;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

/**
 * Two roles on one class. The then method needs the ConfigFetchHandler constructor and execute
 * needs the Uploader one, or the casts throw.
 */
public final class ConfigFetchSection implements SynchronizationGuard.CriticalSection, Continuation {

    public final Object first;

    public final Object second;

    public final long millis;

    public ConfigFetchSection(Uploader uploader, TransportContext transportContext, long millis) {
        this.first = uploader;
        this.second = transportContext;
        this.millis = millis;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.first;
        HashMap hashMap = (HashMap) this.second;
        int[] table = ConfigFetchHandler.k;
        // Passes the task, millis and map through; the handler's result becomes this
        // continuation's value.
        return configFetchHandler.b(task, this.millis, hashMap);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Uploader uploader = (Uploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        // Stores uploader.g.getTime() plus millis for the context, e.g. 2,000 + 30,000 gives
        // 32,000. It returns null because the section has no value.
        uploader.c.U(uploader.g.getTime() + this.millis, transportContext);
        return null;
    }

    public ConfigFetchSection(ConfigFetchHandler configFetchHandler, long millis, HashMap hashMap) {
        this.first = configFetchHandler;
        this.millis = millis;
        this.second = hashMap;
    }
}
