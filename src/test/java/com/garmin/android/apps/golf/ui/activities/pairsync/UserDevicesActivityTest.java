package com.garmin.android.apps.golf.ui.activities.pairsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The user's devices screen and the help it links to. */
public class UserDevicesActivityTest extends StartedAppScreens {

    /** The devices screen lists the device paired on the phone, and "trouble connecting" opens the connection help. */
    @Test
    public void listsThePairedDeviceAndOpensTroubleConnecting() throws Exception {
        Thread save = new Thread(() -> DeviceDAO.getInstance().saveQuery.saveGcDevice("006-B2907-00", "2907",
                3_456_789_012L, "approachs60", "", true, null, null, null, "Approach S60", "Pat's watch", "GOLF",
                false, true, null, "AA:BB:CC:DD:EE:FF", 1, null, null, null, new HashMap<>(), null, 0,
                Collections.emptyList()));
        save.start();
        save.join();
        UserDevicesActivity activity = launch(new Intent(app, UserDevicesActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        ListView list = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame_layout).requireView()
                .findViewById(android.R.id.list);

        // The rows the list shows (a paired device's name is filled in once its row is on screen).
        List<View> rows = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; !texts(rows).contains("Pat's watch"); Thread.sleep(50)) {
            assertTrue("the device never showed: " + texts(rows), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }

        String troubleConnecting = app.getString(R.string.help_how_to_connect_page_title);
        View troubleRow = null;
        for (View row : rows) {
            troubleRow = row instanceof TextView && troubleConnecting.contentEquals(((TextView) row).getText())
                    ? row : troubleRow;
        }
        assertTrue("no \"" + troubleConnecting + "\" row: " + texts(rows), troubleRow != null);
        troubleRow.performClick();
        Intent help = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TroubleConnectingActivity.class.getName(), help.getComponent().getClassName());

        TroubleConnectingActivity helpScreen = launch(help);
        TextView step2 = helpScreen.findViewById(R.id.instruction_text_2).findViewById(R.id.tutorial_view);
        assertEquals(app.getString(R.string.help_how_to_connect_text2, app.getString(R.string.os_name)),
                step2.getText().toString());
    }

    /** The texts of the views and the views below them. */
    static List<String> texts(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            texts(row, out);
        }
        return out;
    }
}
