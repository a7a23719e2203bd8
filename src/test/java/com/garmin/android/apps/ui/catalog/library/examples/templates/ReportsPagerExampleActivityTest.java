/*
 * Opens the catalog and taps Patterns. It scrolls the list to the row of the named template, taps
 * it, and checks which activity the recorded intent names. It then launches that intent through
 * launch and looks for the template's empty-state text. Robolectric records intents from
 * startActivity without starting them, so the next screen has to be launched by the test.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.ui.catalog.PreviewCatalogActivity;
import com.garmin.android.apps.ui.catalog.library.ExamplesKt;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Shadows;

public class ReportsPagerExampleActivityTest extends StartedAppScreens {

    /**
     * The catalog's Patterns list opens the reports date pager template on its own screen, whose date pager keeps its
     * interval and LocalDates in saveable state; its first page (the current interval) draws, with the empty state
     * that the template's settings show by default.
     */
    @Test
    public void patternsListOpensTheReportsPagerTemplate() throws Exception {
        PreviewCatalogActivity catalog = launch(new Intent(app, PreviewCatalogActivity.class));
        ComposeNodes.click(catalog, "Patterns");
        settle();
        String name = "Reports Date Pager Navigation";
        // The index comes from getScreenExamples, so it matches the visible row only while the
        // Patterns screen lists those examples in that order. get() throws NoSuchElementException
        // if no example has this name.
        int row = ExamplesKt.getScreenExamples().indexOf(ExamplesKt.getScreenExamples().stream()
                .filter(example -> example.getName().equals(name)).findFirst().get());
        // Scrolling first is needed because a lazy list composes only nearby rows. Clicking by
        // text would not find a row far off screen.
        ComposeNodes.find(catalog, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex()))
                .getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(row);
        settle();
        ComposeNodes.click(catalog, name);
        // Gives null if nothing was started, and the getComponent call below would then throw.
        Intent started = Shadows.shadowOf(catalog).getNextStartedActivity();
        assertEquals(ReportsPagerExampleActivity.class.getName(), started.getComponent().getClassName());

        ReportsPagerExampleActivity template = launch(started);
        settle();
        SemanticsNode page = ComposeNodes.find(template,
                node -> ComposeNodes.texts(node, new ArrayList<>()).contains("Nothing to see here"));
        // A positive height shows the page was laid out, not just present in the semantics tree.
        assertTrue(page.getBoundsInRoot().getHeight() > 0);
    }

    private static void settle() {
        // Advances one second, shorter than the two-second settle used elsewhere.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
