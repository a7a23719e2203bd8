package standin.host;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the system's download service behind {@link DownloadManager} (part of Android, the app's host, which
 * Robolectric replaces with a download manager that only records its requests). A request given a destination file
 * (a file: URI) is fetched from its address on a worker thread into that file; it ends successful, or failed when
 * the address cannot be read, and the app then hears DOWNLOAD_COMPLETE with its id, as Android sends it. A request
 * without one (kept in the system's own download store, which is not stood in for) stays recorded only. No retries,
 * no network rules, no notifications; queries and removal are Robolectric's.
 */
@Implements(DownloadManager.class)
public class DownloadManagerStandIn extends ShadowDownloadManager {

    private static final ExecutorService FETCHER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "download-manager-stand-in");
        t.setDaemon(true);
        return t;
    });

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest shadow = Shadow.extract(request);
        if (shadow.getDestination() == null || !"file".equals(shadow.getDestination().getScheme())) {
            return id;
        }
        shadow.setStatus(DownloadManager.STATUS_RUNNING);
        Context app = RuntimeEnvironment.getApplication();
        FETCHER.execute(() -> {
            try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
                File to = new File(shadow.getDestination().getPath());
                to.getParentFile().mkdirs();
                long size = Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                shadow.setTotalSize(size);
                shadow.setBytesSoFar(size);
                shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException | RuntimeException e) {
                shadow.setStatus(DownloadManager.STATUS_FAILED);
            }
            new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(
                    new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
        });
        return id;
    }
}
