package com.garmin.android.apps.golf.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garmin.android.apps.golf.R;

import org.junit.Test;
import org.robolectric.Shadows;

public class GolfActivityTest extends StartedAppScreens {

    /**
     * The toolbar screen that the Wi-Fi setting, consent and birthday screens are built on (none starts it by
     * itself): its content goes into the frame below the toolbar, and the toolbar's Up leaves the screen.
     */
    @Test
    public void contentIsShownAndUpLeavesTheScreen() throws Exception {
        GolfActivity activity = launch(new Intent(app, GolfActivity.class));
        activity.inflateContent(R.layout.generic_frame_layout);
        assertTrue(activity.findViewById(R.id.frame_layout).isShown());
        assertFalse(activity.isFinishing());

        Shadows.shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
