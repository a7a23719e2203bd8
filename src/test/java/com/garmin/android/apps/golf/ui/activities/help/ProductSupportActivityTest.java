package com.garmin.android.apps.golf.ui.activities.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Help's product support: the user's devices, each leading to its support page. */
public class ProductSupportActivityTest extends StartedAppScreens {

    /** Help's product support lists the user's device; tapping it opens the device's support page. */
    @Test
    public void userDeviceOpensItsSupportPage() throws Exception {
        savePatsWatch("010-01702-00", "AA:BB:CC:DD:EE:FF");
        // help's "product support" row opens it with no extras (HelpClickListener)
        ProductSupportActivity activity = launch(new Intent(app, ProductSupportActivity.class));
        RecyclerView list = activity.findViewById(R.id.help_recycler_view);
        for (long end = System.currentTimeMillis() + 10_000; list.getChildCount() == 0; Thread.sleep(50)) {
            assertTrue("no device was listed", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        View row = list.getChildAt(0);
        assertEquals("Approach S60", ((TextView) row.findViewById(R.id.help_item)).getText().toString());

        row.performClick();
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(DeviceUtil.buildSupportUrl(PATS_WATCH, "010-01702-00"), page.getData());
    }
}
