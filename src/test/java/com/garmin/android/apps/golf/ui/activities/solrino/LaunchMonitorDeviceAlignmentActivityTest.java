/*
 * Opens the launch monitor alignment screen with the R10 device type in its intent extra. It
 * checks that the action bar title and the guide are both formatted with the R10 product name. The
 * guide check passes if any view under the fragment container shows the formatted header.
 */
package com.garmin.android.apps.golf.ui.activities.solrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LaunchMonitorDeviceAlignmentActivityTest extends StartedAppScreens {

    /**
     * The alignment page, as the course simulator opens it for a stored R10: the title and the guide in the page's
     * container name the R10.
     */
    @Test
    public void theGuideNamesTheStoredLaunchMonitor() throws Exception {
        LaunchMonitorDeviceAlignmentActivity screen = launch(new Intent(app, LaunchMonitorDeviceAlignmentActivity.class)
                .putExtra("EXTRA_DEVICE_TYPE", GolfDeviceType.PRODUCT_NBR_R10));
        String r10 = app.getString(R.string.golf_lbl_approach_r10_product_name);
        assertEquals(app.getString(R.string.golf_lbl_launch_monitor_alignment_title, r10),
                screen.getSupportActionBar().getTitle().toString());
        List<String> guide = texts(screen.findViewById(R.id.fragment_container_view), new ArrayList<>());
        // The list of collected strings is the failure message, so a miss prints every text that
        // was found.
        assertTrue(guide.toString(), guide.contains(app.getString(R.string.golf_lbl_launch_monitor_alignment_header, r10)));
    }
}
