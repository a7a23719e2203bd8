/*
 * Opens the loading-indicator test screen through the developer action runner rather than by a
 * direct intent. It then clicks the screen's first button twice and checks that the indicator and
 * the button label turn on, then off, each time.
 */
package com.garmin.android.apps.golf.ui.activities.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.ui.actions.ActionRunner;

public class TestLoadingIndicatorActivityTest extends StartedAppScreens {

    /** The developer action opens the loading indicator test: its button starts the indicator and then stops it. */
    @Test
    public void buttonStartsAndStopsTheLoadingIndicator() throws Exception {
        // The action runner needs a live activity to start from, so a bare set-up activity acts as
        // the host, and its next started intent is the one launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ActionRunner(host, ActionRunner.ACTION_ID_TEST_LOADING_INDICATOR).invoke();
        TestLoadingIndicatorActivity activity = launch(Shadows.shadowOf(host).getNextStartedActivity());
        Button button = (Button) ((ViewGroup) activity.findViewById(R.id.root_layout)).getChildAt(0);
        assertEquals(activity.getString(R.string.lbl_start), button.getText().toString());

        button.performClick();
        // Running the main looper lets the work posted by the click finish before visibility and
        // label are read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isLoadingIndicatorVisible());
        // Only the first start label comes from resources; the stop label and the second start
        // label are compared as literal English text.
        assertEquals("Stop", button.getText().toString());

        button.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isLoadingIndicatorVisible());
        assertEquals("Start", button.getText().toString());
    }
}
