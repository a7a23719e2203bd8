package com.garmin.android.apps.golf.ui.activities.pairsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The user's devices screen and the help it links to. */
public class UserDevicesActivityTest extends StartedAppScreens {

    /** The devices screen lists the device paired on the phone, and "trouble connecting" opens the connection help. */
    @Test
    public void listsThePairedDeviceAndOpensTroubleConnecting() throws Exception {
        savePatsWatch("", "AA:BB:CC:DD:EE:FF");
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
