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
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;

/** Help's product support: the user's devices, each leading to its support page. */
public class ProductSupportActivityTest extends StartedAppScreens {

    /** Help's product support lists the user's device; tapping it opens the device's support page. */
    @Test
    public void userDeviceOpensItsSupportPage() throws Exception {
        Thread save = new Thread(() -> DeviceDAO.getInstance().saveQuery.saveGcDevice("006-B2907-00", "2907",
                3_456_789_012L, "approachs60", "010-01702-00", true, null, null, null, "Approach S60", "Pat's watch",
                "GOLF", false, true, null, "AA:BB:CC:DD:EE:FF", 1, null, null, null, new HashMap<>(), null, 0,
                Collections.emptyList()));
        save.start();
        save.join();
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
        assertEquals(DeviceUtil.buildSupportUrl(3_456_789_012L, "010-01702-00"), page.getData());
    }
}
