/*
 * Runs a course file download from start to finish inside the started app. The test starts a
 * download through GolfCourseDownloadManagerWrapper and writes the file where the nested
 * SystemDownloads provider serves it. It then marks the request successful in Robolectric's
 * DownloadManager shadow and sends DOWNLOAD_COMPLETE to the app. It checks the local change
 * broadcast, the stored course row and its binary, and that the request was removed. After each
 * test, endProcess ends the app process.
 */
package com.garmin.android.apps.golf.courses.downloaded;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.library.connectdatabase.dao.GolfDownloadedCourseDAO;
import com.garmin.proto.generated.GDIInternationalGolf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The started app's receiver of the system's finished course file downloads, declared in the manifest. The app closes
 * the downloaded file's descriptor, which under Robolectric needs the JVM to open java.base/java.io to the test.
 */
@RunWith(ManifestProvidersTestRunner.class)
public class GolfCourseFileDownloadReceiverTest {

    /**
     * The layout id is the key the assertions use to find the stored course and to read the
     * broadcast's extra.
     */
    private static final int GLOBAL_LAYOUT_ID = 345;
    /**
     * Together with the layout id, the build id selects the stored binary in retrieveBinary.
     */
    private static final int BUILD_ID = 12;

    private final Application app = RuntimeEnvironment.getApplication();

    /** A finished download reported by DOWNLOAD_COMPLETE is stored with its course as complete, and announced. */
    @Test
    public void finishedDownloadIsStoredWithItsCourse() throws Exception {
        // The course download starts as the watch's course update check starts it.
        DownloadedCourse course = new DownloadedCourse();
        course.buildId = BUILD_ID;
        course.globalLayoutId = GLOBAL_LAYOUT_ID;
        // The callback may run on another thread, so the download id is handed back through an
        // atomic reference.
        AtomicReference<Long> started = new AtomicReference<>();
        GolfCourseDownloadManagerWrapper.startDownload(course, GDIInternationalGolf.MapType.MEDIUM,
                new GolfCourseDownloadManagerWrapper.Callback() {
                    @Override
                    public void onDownloadInitiated(Long downloadId) {
                        started.set(downloadId);
                    }

                    @Override
                    public void onDownloadDeleted() {
                    }
                }, 3_456_789_012L);
        // The condition holds only once onDownloadInitiated has stored an id, so the unboxing on
        // the next line does not meet a null.
        GolfServiceSession.waitFor("the download never started", () -> started.get() != null);
        long id = started.get();

        // The receiver is registered before DOWNLOAD_COMPLETE is sent, so the app's announcement
        // cannot be missed.
        AtomicReference<Intent> announced = new AtomicReference<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.set(intent);
            }
        }, new IntentFilter(GolfCourseFileDownloadReceiver.Broadcasts.databaseContentChanged));

        // The system's download service fetches the file, serves it by its download id and tells the app.
        byte[] file = {0x47, 0x4f, 0x4c, 0x46, 1, 2, 3, 4};
        // The file is named after the download id because SystemDownloads.openFile resolves a URI
        // by its last path segment.
        Files.write(new File(SystemDownloads.folder(), String.valueOf(id)).toPath(), file);
        // The provider is registered under the "downloads" authority, which is the one
        // DownloadManager's content URIs use, so the app's open of the finished download reaches
        // this provider.
        Robolectric.setupContentProvider(SystemDownloads.class, "downloads");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without the successful status, the app's query of the request would not report a
        // finished download.
        Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Setting the package makes the broadcast explicit, so the receiver declared in the
        // manifest gets it.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        GolfServiceSession.waitFor("no database change was announced", () -> announced.get() != null);
        // getIntExtra falls back to 0 when the extra is absent.
        assertEquals(GLOBAL_LAYOUT_ID,
                announced.get().getIntExtra(GolfCourseFileDownloadReceiver.BroadcastsExtras.globalLayoutId, 0));
        assertEquals(GolfDownloadedCourseStatusEnum.COMPLETE.code,
                announced.get().getIntExtra(GolfCourseFileDownloadReceiver.BroadcastsExtras.downloadStatusId, 0));
        assertEquals(GolfDownloadedCourseStatusEnum.COMPLETE.code,
                (int) GolfDownloadedCourseDAO.retrieveByGlobalLayoutId(0, GLOBAL_LAYOUT_ID).statusEnum);
        // The stored bytes can only match if the receiver read the file through
        // SystemDownloads.openFile.
        assertArrayEquals(file, GolfDownloadedCourseDAO.retrieveBinary(GLOBAL_LAYOUT_ID, BUILD_ID, 0));
        // getRequest returns null once the app has removed the download from the manager.
        assertNull("the download was left with the download manager", Shadows.shadowOf(downloads).getRequest(id));
    }

    /** The system's download provider as far as the app opens a finished download: by its id. */
    public static final class SystemDownloads extends ContentProvider {

        /**
         * Both the test's write and the provider's open call this method, so they agree on the
         * folder; mkdirs has no effect when the folder already exists.
         */
        static File folder() {
            File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "system-downloads");
            folder.mkdirs();
            return folder;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened read-only, and a missing id surfaces as FileNotFoundException.
            return ParcelFileDescriptor.open(new File(folder(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The process ends with the test (AppProcess.end). */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
    }
}
