package com.garmin.android.apps.golf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.AppInitializer;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.GreedyScheduler;

import com.garmin.android.apps.golf.biz.managers.AuthBizMgr;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus;
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository;
import com.garmin.android.apps.golf.receiver.GNCSPermissionsNeededReceiver;
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager;
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoSessionSummaryViewModel;
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel;
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtilReconcileKt;
import com.garmin.android.apps.golf.util.ForegroundListener;
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;
import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.library.connectdatabase.ConnectDatabase;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.connectdatabase.GCMCacheManager;
import com.garmin.device.pairing.initializer.PairingCachedDeviceXml;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;
import sun.misc.Unsafe;
import standin.server.GolfServer;

/**
 * What a test of the started app needs of a device's process: the app's services bound as on a device, and a process
 * that starts and ends with each test although Robolectric keeps static state between tests.
 */
public final class AppProcess {

    private AppProcess() {
    }

    /**
     * On a device, binding to one of the app's services creates it and hands its binder to the connection; Robolectric
     * hands over nothing unless told, so each service that the manifest declares is created and its binder given. A
     * given running instance of a service is handed over instead of a new one.
     */
    @SuppressWarnings("unchecked")
    public static void bindServicesAsOnDevice(Service... running) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceInfo service : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent bind = new Intent().setClassName(app, service.name);
            Service created = null;
            for (Service candidate : running) {
                created = candidate.getClass().getName().equals(service.name) ? candidate : created;
            }
            if (created == null) {
                created = Robolectric.buildService((Class<? extends Service>) Class.forName(service.name), bind)
                        .create().get();
            }
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app, service.name), created.onBind(bind));
        }
    }

    /**
     * As a device binds an intent of the given action within the app: the service that the manifest registers for the
     * action is created and its binder handed to the connection. Fails when no service of the app takes the action.
     */
    @SuppressWarnings("unchecked")
    public static Service bindActionAsOnDevice(String action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(action).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveService(bind, 0);
        if (found == null) {
            throw new AssertionError("no service of the app takes " + action);
        }
        Service created = Robolectric.buildService(
                (Class<? extends Service>) Class.forName(found.serviceInfo.name), bind).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, found.serviceInfo.name), created.onBind(bind));
        return created;
    }

    /** The phone has the WebView package, as a device does; without it the app's pages say the web view can't work. */
    public static void webViewInstalled() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
    }

    /** The phone is online as a phone connected over Wi-Fi is: its active network reaches the internet. */
    public static void online() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * A new process starts with Compose's main-thread dispatcher (a static) idle. Robolectric keeps the one of the test
     * before, and when that test left a screen running, the reset of the main looper dropped the dispatcher's pending
     * handler and frame callbacks while it still counts them as scheduled, so nothing would recompose: they are
     * posted again.
     */
    public static void composeDispatcherAsInANewProcess() throws ReflectiveOperationException {
        AndroidUiDispatcher main = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain()
                .get(ContinuationInterceptor.Key);
        Field field = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
        field.setAccessible(true);
        Object callback = field.get(main);
        new Handler(Looper.getMainLooper()).post((Runnable) callback);
        main.getChoreographer().postFrameCallback((Choreographer.FrameCallback) callback);
    }

    /**
     * The range session summary's model holds the database of the process that first loaded it (a static made once per
     * process); Robolectric keeps it between tests, so it is pointed at the database of this test's Application.
     */
    public static void rangeSummaryDatabaseAsInANewProcess() throws ReflectiveOperationException {
        Field database = SolriNoSessionSummaryViewModel.class.getDeclaredField("database");
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        unsafe.putObject(unsafe.staticFieldBase(database), unsafe.staticFieldOffset(database),
                GolfDatabase.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * The profile screen's model loads the user's profile and settings into the app's cache, as the start-up operation
     * does on a device.
     */
    public static void loadProfile() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        new ProfileScreenViewModel();
        while (PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_social_profile, "user")
                == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the profile never loaded");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * WorkManager runs work only in the app's default process, which it tells by the application's process name. A
     * device's package manager names it after the package; Robolectric (API 28 and up) leaves it null, so at the app's
     * start WorkManager's scheduler took this for a secondary process and ran nothing. The name is given and the
     * scheduler decides again.
     */
    public static void workAsInTheAppsProcess() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        for (Scheduler scheduler : WorkManagerImpl.getInstance(app).getSchedulers()) {
            if (scheduler instanceof GreedyScheduler) {
                Field decided = GreedyScheduler.class.getDeclaredField("mInDefaultProcess");
                decided.setAccessible(true);
                decided.set(scheduler, null);
            }
        }
    }

    /**
     * The REST libraries are refreshed with the app's OAuth1 consumer key, as start-up does for a signed-in user before
     * any screen calls them.
     */
    public static void refreshLibraries() throws InterruptedException {
        BlockingQueue<BizOperation.OperationStatus> done = new LinkedBlockingQueue<>();
        new AuthBizMgr().refreshLibrariesForCurrentEnvironment(RuntimeEnvironment.getApplication(),
                GarminGolfApplication.Companion.getOAuth1ConsumerKey(),
                GarminGolfApplication.Companion.getOAuth1ConsumerSecret(),
                new BizOperation.BizOperationResultListener<Object>() {
                    @Override
                    public void onComplete(long id, BizOperation.OperationStatus status) {
                        done.add(status);
                    }

                    @Override
                    public void onResults(long id, BizOperation.ResultSource source, Object data) {
                    }
                });
        BizOperation.OperationStatus status = null;
        for (int i = 0; i < 400 && status == null; i++) {
            ShadowLooper.idleMainLooper();
            status = done.poll(50, TimeUnit.MILLISECONDS);
        }
        if (status != BizOperation.OperationStatus.SUCCESS) {
            throw new AssertionError("the libraries were not refreshed: " + status);
        }
    }

    /**
     * The process ends with the test: what the Application started once per process is stopped, and androidx.startup
     * forgets the initializers it ran, so that the next test's Application runs them again (mobile auth's among them).
     */
    @SuppressWarnings("unchecked")
    public static void end() throws ReflectiveOperationException {
        GlobalContext.INSTANCE.stopKoin();
        Field startup = AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        // WorkManager, made on demand from the Application's configuration, is made again for the next Application.
        Field work = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        work.setAccessible(true);
        work.set(null, null);
        WorkManagerImpl.setDelegate(null);
        // The app's databases and the cache manager are opened again for the next Application's files.
        ConnectDatabase.instance = null;
        // The foreground listener is registered again with the next Application, whose activities it then follows.
        ForegroundListener.instance = null;
        GCMCacheManager.instance = null;
        GolfDatabase.instance = null;
        // The driving range's session manager and the session it holds in memory start afresh with the next app.
        SolriNoSessionManager.instance = null;
        SolriNoSessionManager.currentSession = null;
        // So do its local broadcasts: a range screen that the test left open would otherwise store the next test's
        // launch monitor shots in its own session.
        Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        local.set(null, null);
        // The course downloads of the process end with it: a download that the last test left running kept its course
        // in progress for the next one (Course3dRepository is an object), whose course list then showed it downloading.
        Course3dRepository.agentsByCourseId.clear();
        Field statuses = Course3dRepository.class.getDeclaredField("downloadStatusDictionary");
        statuses.setAccessible(true);
        ((Map<?, ?>) statuses.get(null)).clear();
        // So do the waits on them: a course details query left waiting on its download would otherwise answer the next
        // test's download of that course, and its observer would drop the next test's own.
        LiveData<Map<Integer, Course3dDownloadStatus>> downloads =
                Course3dRepository.INSTANCE.getDownloadStatusLiveData();
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        List<Observer<Map<Integer, Course3dDownloadStatus>>> waiting = new ArrayList<>();
        for (Map.Entry<?, ?> entry : (Iterable<Map.Entry<?, ?>>) observers.get(downloads)) {
            waiting.add((Observer<Map<Integer, Course3dDownloadStatus>>) entry.getKey());
        }
        waiting.forEach(downloads::removeObserver);
        // The preference DataStores, one per file and process, are made again for the next Application's files (a
        // write that the last test left running would otherwise hold each later write to that store).
        for (String holder : new String[] {"datastore.pref.StartActivityDataStoreKt",
                "datastore.pref.ActivityRoundDataStoreKt", "datastore.pref.SettingsDataStoreKt",
                "datastore.pref.MapDataStoreKt", "datastore.pref.BadgeTranslationDataStoreKt",
                "datastore.pref.PasscodeRequiredDataStoreKt", "datastore.SessionSummaryRepositoryKt",
                "datastore.SolriNoDataStoreHelper"}) {
            for (Field delegate : Class.forName("com.garmin.android.apps.golf." + holder).getDeclaredFields()) {
                if (Modifier.isStatic(delegate.getModifiers()) && delegate.getName().endsWith("DataStore$delegate")) {
                    delegate.setAccessible(true);
                    Object store = delegate.get(null);
                    Field instance = store.getClass().getDeclaredField("INSTANCE");
                    instance.setAccessible(true);
                    instance.set(store, null);
                }
            }
        }
        // The devices screen's view model, one per process, is made again for the next Application: its last device
        // list (this test's devices) would otherwise be the first that the next test's screens show.
        Field dashboard = DeviceDashboardViewModel.class.getDeclaredField("mInstance");
        dashboard.setAccessible(true);
        dashboard.set(null, null);
        // A new account made at this process's sign-in is not new to the next one.
        GarminGolfApplication.Companion.setCreatedNewAccount(false);
        // The smart notifications' missing-permission receiver is registered again by the next Application.
        GNCSPermissionsNeededReceiver.Companion.setSEnabled(false);
        // The devices linked in this process go with it (the GDI registry of their device managers outlives the
        // Application): a watch at the same address linked in the next test gets a manager of its own connection type.
        if (Gdi.instance != null) {
            Gdi.instance.connectionManager.deviceRegistry.proxies.clear();
        }
        // So do the device XMLs the pairing read from them, kept in memory by address: a device paired at the same
        // address in the next test would otherwise be read as this one.
        Field xmls = PairingCachedDeviceXml.class.getDeclaredField("cache");
        xmls.setAccessible(true);
        Field byAddress = xmls.getType().getDeclaredField("xmlByConnectionId");
        byAddress.setAccessible(true);
        ((Map<?, ?>) byAddress.get(xmls.get(null))).clear();
        // The shared device manager, made once per process on first use, is made again on the next Application's
        // first use, so that its receiver of the other apps' device broadcasts is registered with that Application.
        Field manager = DeviceSharingUtilReconcileKt.class.getDeclaredField("sharedDeviceManager$delegate");
        manager.setAccessible(true);
        Lazy<?> made = (Lazy<?>) manager.get(null);
        if (made.isInitialized()) {
            Method make = DeviceSharingUtilReconcileKt.class.getDeclaredMethod("sharedDeviceManager_delegate$lambda$0");
            make.setAccessible(true);
            Field initializer = made.getClass().getDeclaredField("initializer");
            initializer.setAccessible(true);
            initializer.set(made, (Function0<Object>) () -> {
                try {
                    return make.invoke(null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            Field value = made.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(made, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
        }
    }
}
