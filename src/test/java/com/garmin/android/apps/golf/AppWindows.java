package com.garmin.android.apps.golf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.core.graphics.ColorUtils;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * What the app's windows show, the activities' and those a screen opens over them (Compose dialogs and bottom sheets
 * get windows of their own), read through their Compose semantics as ComposeNodes does. Drawing them needs the test's
 * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)}.
 */
public final class AppWindows {

    private static final long WAIT_MILLIS = 20_000;

    private AppWindows() {
    }

    /**
     * The texts and content descriptions of every window. Each window is drawn first, as a device's display does:
     * Robolectric draws only when asked, and Compose lays out when drawn, which is when a lazy list composes its rows.
     */
    public static List<String> texts() throws ReflectiveOperationException {
        List<String> out = new ArrayList<>();
        for (ViewRootForTest root : roots()) {
            ComposeNodes.texts(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        return out;
    }

    /** The texts and content descriptions of the activity's own window, drawn first as texts() draws them. */
    public static List<String> texts(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888)));
        List<String> out = new ArrayList<>();
        for (ViewRootForTest root : ComposeNodes.roots(decor, new ArrayList<>())) {
            ComposeNodes.texts(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        return out;
    }

    /** The Compose hosts of every window, each window drawn first. */
    @SuppressWarnings("unchecked")
    private static List<ViewRootForTest> roots() throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<ViewRootForTest> roots = new ArrayList<>();
        for (View view : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
            view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                    Bitmap.Config.ARGB_8888)));
            ComposeNodes.roots(view, roots);
        }
        return roots;
    }

    /**
     * Clicks the innermost clickable node that shows the text, once it is there, in the topmost window that has one
     * (as a user taps what is on top: a screen behind may show the same words).
     */
    public static void click(String text) throws Exception {
        clickable(text).getValue().getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        idle();
    }

    /**
     * A finger's tap on the middle of the innermost clickable node that shows the text, once it is there, in the topmost
     * window that has one: a touch dispatched to that window at the node's centre.
     */
    public static void tap(String text) throws Exception {
        Map.Entry<View, SemanticsNode> found = clickable(text);
        tapAt(found.getKey(), found.getValue().getBoundsInWindow());
    }

    /** A finger's tap on the middle of the bounds: a touch dispatched to the window there; the main looper then runs. */
    public static void tapAt(View window, Rect bounds) throws InterruptedException {
        float x = (bounds.getLeft() + bounds.getRight()) / 2;
        float y = (bounds.getTop() + bounds.getBottom()) / 2;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** How many colours the window draws within the bounds of the clickable node that shows the text, as tap finds it. */
    public static int colours(String text) throws Exception {
        Map.Entry<View, SemanticsNode> found = clickable(text);
        Bitmap drawn = Bitmap.createBitmap(found.getKey().getWidth(), found.getKey().getHeight(), Bitmap.Config.ARGB_8888);
        found.getKey().draw(new Canvas(drawn));
        Rect node = found.getValue().getBoundsInWindow();
        return colourCounts(drawn, (int) node.getLeft(), (int) node.getTop(), (int) node.getRight(), (int) node.getBottom()).size();
    }

    /**
     * The contrast ratio (1 to 21, as WCAG takes it) of the words that show the text, once they are there in the topmost
     * window that has them, against the surface behind them: the colour that fills most of their node's bounds.
     */
    public static double contrast(String text) throws Exception {
        Map.Entry<View, SemanticsNode> found = innermost(text, false, node -> true, "no window");
        View window = found.getKey();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        Rect node = found.getValue().getBoundsInWindow();
        Map<Integer, Integer> counts = colourCounts(drawn, (int) node.getLeft(), (int) node.getTop(), (int) node.getRight(),
                (int) node.getBottom());
        double surface = ColorUtils.calculateLuminance(Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey());
        return counts.keySet().stream().mapToDouble(ColorUtils::calculateLuminance).map(colour ->
                (Math.max(colour, surface) + 0.05) / (Math.min(colour, surface) + 0.05)).max().orElse(1);
    }

    /** How many pixels of each colour the drawing holds within the bounds, cut to the drawing's own. */
    public static Map<Integer, Integer> colourCounts(Bitmap drawn, int left, int top, int right, int bottom) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = Math.max(0, left); x < Math.min(right, drawn.getWidth()); x++) {
            for (int y = Math.max(0, top); y < Math.min(bottom, drawn.getHeight()); y++) {
                counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
            }
        }
        return counts;
    }

    /** The layout of the innermost laid-out text that shows the text, once it is there, in the topmost window. */
    public static TextLayoutResult layout(String text) throws Exception {
        SemanticsNode node = innermost(text, false, shown -> shown.getBoundsInWindow().getWidth() > 0
                && shown.getConfig().contains(SemanticsActions.INSTANCE.getGetTextLayoutResult()), "no laid-out text").getValue();
        List<TextLayoutResult> layouts = new ArrayList<>();
        node.getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(layouts);
        return layouts.get(0);
    }

    /** The window and the innermost clickable node that shows the text, once it is there, in the topmost window. */
    private static Map.Entry<View, SemanticsNode> clickable(String text) throws Exception {
        return innermost(text, true,
                node -> node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()), "nothing clickable");
    }

    /**
     * The window and the innermost node of the kind that shows the text, once it is there, in the topmost window that
     * has one, in its merged semantics or not; what names the kind in the failure.
     */
    private static Map.Entry<View, SemanticsNode> innermost(String text, boolean merged, Predicate<SemanticsNode> kind,
            String what) throws Exception {
        waitFor(text);
        List<ViewRootForTest> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            SemanticsOwner owner = roots.get(i).getSemanticsOwner();
            SemanticsNode found = null;
            List<SemanticsNode> nodes = new ArrayList<>();
            nodes.add(merged ? owner.getRootSemanticsNode() : owner.getUnmergedRootSemanticsNode());
            while (!nodes.isEmpty()) {
                SemanticsNode node = nodes.remove(0);
                if (kind.test(node) && ComposeNodes.texts(node, new ArrayList<>()).contains(text)) {
                    found = node;
                }
                nodes.addAll(node.getChildren());
            }
            if (found != null) {
                return Map.entry(roots.get(i).getView().getRootView(), found);
            }
        }
        throw new AssertionError(what + " shows \"" + text + "\"");
    }

    /** Sets the text of the text field, in any window, that shows the label (null: the last text field). */
    public static void type(String label, String text) throws Exception {
        if (label != null) {
            waitFor(label);
        }
        SemanticsNode found = null;
        List<SemanticsNode> nodes = new ArrayList<>();
        for (ViewRootForTest root : roots()) {
            nodes.add(root.getSemanticsOwner().getRootSemanticsNode());
        }
        while (!nodes.isEmpty()) {
            SemanticsNode node = nodes.remove(0);
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())
                    && (label == null || ComposeNodes.texts(node, new ArrayList<>()).contains(label))) {
                found = node;
            }
            nodes.addAll(node.getChildren());
        }
        assertTrue("no text field shows \"" + label + "\"", found != null);
        found.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        idle();
    }

    /** Lets the main looper run for a moment, as time passes on a device. */
    public static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** Runs the main looper until no window shows a progress indicator (a download's ring, a loading spinner). */
    public static void waitWhileInProgress() throws Exception {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (roots().stream().anyMatch(root -> inProgress(root.getSemanticsOwner().getUnmergedRootSemanticsNode()))) {
            assertTrue("the screen stayed in progress: " + texts(), System.currentTimeMillis() < end);
            idle();
        }
    }

    private static boolean inProgress(SemanticsNode node) {
        return node.getConfig().contains(SemanticsProperties.INSTANCE.getProgressBarRangeInfo())
                || node.getChildren().stream().anyMatch(AppWindows::inProgress);
    }

    /** Runs the main looper until no window shows the text. */
    public static void waitForGone(String text) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        List<String> shown;
        while ((shown = texts()).contains(text)) {
            assertTrue("the screen kept showing \"" + text + "\": " + shown, System.currentTimeMillis() < end);
            idle();
        }
    }

    /** Runs the main looper until one of the windows shows the text. */
    public static void waitFor(String text) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        List<String> shown;
        while (!(shown = texts()).contains(text)) {
            assertTrue("the screen never showed \"" + text + "\": " + shown, System.currentTimeMillis() < end);
            idle();
        }
    }
}
