package app.dispatch;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

/**
 * Runs one upload attempt for a transport context, then always runs the callback, whatever the
 * outcome.
 */
public final class UploadRunnable implements Runnable {

    public final Uploader uploader;

    public final TransportContext transportContext;

    public final int attemptNumber;

    public final Runnable callback;

    public UploadRunnable(Uploader uploader, TransportContext transportContext, int attemptNumber, Runnable callback) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TransportContext context = this.transportContext;
        int attempt = this.attemptNumber;
        Runnable runnable = this.callback;
        Uploader uploader = this.uploader;
        SynchronizationGuard synchronizationGuard = uploader.f;
        try {
            EventStore eventStore = uploader.c;
            Objects.requireNonNull(eventStore);
            // Runs under the guard before the connectivity check, so a SynchronizationException
            // here skips the upload entirely.
            synchronizationGuard.f(new GetAllEventsCriticalSection(eventStore, 1));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
            // Uploads directly only on a connected active network; otherwise the attempt is
            // handled inside the guard instead.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                uploader.a(context, attempt);
            } else {
                synchronizationGuard.f(new UploadCriticalSection(uploader, context, attempt));
            }
        } catch (SynchronizationException unused) {
            // On guard failure uploader.d.b gets the next attempt number, e.g. attempt 2 becomes
            // 3.
            uploader.d.b(context, attempt + 1);
        } finally {
            // In finally so anyone waiting on the callback is released on success and on every
            // exception.
            runnable.run();
        }
    }
}
