package com.garmin.android.apps.golf;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way Android does: Robolectric creates the Application from the manifest (its androidx.startup
 * initializers first), then the launcher activity (or the one named by -Dstart.activity, with -Dstart.data as the
 * intent's data, like `am start`) is launched and the main looper runs until the screen settles; an activity that it starts is
 * launched in turn, as on a device. Prints what the screen shows (the
 * visible texts and content descriptions of views and of Compose semantics) and saves a screenshot to -Dstart.png
 * (default target/screen.png).
 */
@RunWith(ManifestProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    private static final int MAX_HOPS = 5;
    private static final long SETTLE_MILLIS = 15_000;

    @Test
    public void startsTheLauncherActivityAndShowsItsScreen() throws Exception {
        Intent intent = startIntent();
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        settle(activity);
        // An activity that the shown one starts comes to the front, as on a device.
        Intent next;
        for (int hops = 0; hops < MAX_HOPS && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null
                && next.getComponent() != null; hops++) {
            System.out.println(activity.getClass().getName() + " started " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            settle(activity);
        }
        View root = activity.getWindow().getDecorView();

        List<String> shown = new ArrayList<>();
        collect(root, shown);
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        for (String line : shown) {
            System.out.println("  " + line);
        }
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        save(root, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertFalse("the screen shows nothing", shown.isEmpty());
    }

    /**
     * Runs the main looper until the screen has stayed the same for a second (work that the screen hands to other
     * threads posts its results back to it), for at most SETTLE_MILLIS.
     */
    private static void settle(Activity activity) throws InterruptedException {
        List<String> before = null;
        long stableSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            List<String> now = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), now);
            if (!now.equals(before)) {
                before = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince >= 1000) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static Intent startIntent() {
        String activity = System.getProperty("start.activity", "");
        String data = System.getProperty("start.data", "");
        Intent intent;
        if (!activity.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            intent = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        }
        if (!data.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add("text: " + ((TextView) view).getText());
        }
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            out.add("description: " + view.getContentDescription());
        }
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.add("text: " + text);
            }
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            for (String description : node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription())) {
                out.add("description: " + description);
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static void save(View root, File png) throws IOException {
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
