package com.garmin.android.apps.golf.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.startup.AppInitializer;

import com.garmin.android.apps.golf.ManifestProvidersTestRunner;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import kotlin.coroutines.ContinuationInterceptor;

/**
 * Base of the classic screens' tests: the app is started from its manifest (as StartAppTest does), a screen is
 * launched from its intent with the app's services bound as on a device, and the "process" ends with each test.
 */
@RunWith(ManifestProvidersTestRunner.class)
public abstract class StartedAppScreens {

    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * Launches the intent's activity and runs the main looper; binding to one of the app's services hands over the
     * binder of the given running instance, or of one created for it, as on a device.
     */
    protected <T extends Activity> T launch(Intent intent, Service... running) throws Exception {
        return this.<T>start(intent, running).get();
    }

    /** As launch, but hands back the activity's controller, to take it through later steps of its life. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> start(Intent intent, Service... running) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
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
        composeDispatcherAsInANewProcess();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * A new process starts with Compose's main-thread dispatcher (a static) idle. Robolectric keeps the one of the test
     * before, and when that test left a screen running, the reset of the main looper dropped the dispatcher's pending
     * handler and frame callbacks while it still counts them as scheduled, so nothing would recompose: they are
     * posted again.
     */
    private static void composeDispatcherAsInANewProcess() throws ReflectiveOperationException {
        AndroidUiDispatcher main = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain()
                .get(ContinuationInterceptor.Key);
        Field field = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
        field.setAccessible(true);
        Object callback = field.get(main);
        new Handler(Looper.getMainLooper()).post((Runnable) callback);
        main.getChoreographer().postFrameCallback((Choreographer.FrameCallback) callback);
    }

    /** Stops what the Application started once per process and makes androidx.startup forget its initializers. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        GlobalContext.INSTANCE.stopKoin();
        Field startup = AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
    }
}
