package com.garmin.android.apps.golf.ui.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsActions;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.v3.MainActivity;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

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
        AppProcess.bindServicesAsOnDevice(running);
        AppProcess.composeDispatcherAsInANewProcess();
        AppProcess.rangeSummaryDatabaseAsInANewProcess();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * The home screen (MainActivity) as the launcher opens it for the signed-in golfer, the name prompt answered, with
     * the app's services bound as on a device (the given running instances among them).
     */
    protected Activity home(Service... running) throws Exception {
        AppProcess.bindServicesAsOnDevice(running);
        AppProcess.composeDispatcherAsInANewProcess();
        AppProcess.rangeSummaryDatabaseAsInANewProcess();
        Activity home = closedAtTheEnd(Robolectric.buildActivity(MainActivity.class).setup());
        AppWindows.waitFor(home.getString(R.string.title_name_confirmation));
        ComposeNodes.type(home, "Pat Golfer");
        AppWindows.click(home.getString(R.string.lbl_common_continue));
        return home;
    }

    /** Screens that the test opened and that close when it ends, so that nothing of theirs runs on into the next. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The controller's activity, which closes when the test ends. */
    protected <T extends Activity> T closedAtTheEnd(ActivityController<T> controller) {
        opened.add(0, controller);
        return controller.get();
    }

    /** The unit id of the watch that savePatsWatch stores. */
    public static final long PATS_WATCH = 3_456_789_012L;

    /** Stores Pat's Approach S60 on the phone, as a pairing leaves it (off the main thread, as the app writes it). */
    public static void savePatsWatch(String sku, String macAddress) throws InterruptedException {
        Thread save = new Thread(() -> DeviceDAO.getInstance().saveQuery.saveGcDevice("006-B2907-00", "2907",
                PATS_WATCH, "approachs60", sku, true, null, null, null, "Approach S60", "Pat's watch", "GOLF", false,
                true, null, macAddress, 1, null, null, null, new HashMap<>(), null, 0, Collections.emptyList()));
        save.start();
        save.join();
    }

    /**
     * A finger's tap on the middle of the view, once it is scrolled into sight as a user scrolls to it: the view must be
     * shown and lie within the window. The main looper then runs what the tap set going.
     */
    protected static void tapOnScreen(View view) throws InterruptedException {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppWindows.idle();
        Rect shown = new Rect();
        assertTrue(view + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight() && !shown.isEmpty());
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        AppWindows.idle();
    }

    /** A finger's tap on the middle of the clickable Compose node that shows the text, as tapOnScreen taps a view. */
    public static void tapOnNode(Activity activity, String text) throws InterruptedException {
        androidx.compose.ui.geometry.Rect node = ComposeNodes.find(activity, found -> found.getConfig()
                .contains(SemanticsActions.INSTANCE.getOnClick())
                && ComposeNodes.texts(found, new ArrayList<>()).contains(text)).getBoundsInWindow();
        AppWindows.tapAt(activity.getWindow().getDecorView(), node);
    }

    /** The texts of the view and the views below it. */
    protected static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Stops what the Application started once per process and makes androidx.startup forget its initializers. */
    @After
    public void endProcess() throws Exception {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        for (int i = 0; i < 20 && !opened.isEmpty(); i++) {
            AppWindows.idle();
        }
        AppProcess.end();
    }
}
