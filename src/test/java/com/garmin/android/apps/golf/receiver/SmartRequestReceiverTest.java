package com.garmin.android.apps.golf.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.garmin.android.apps.golf.ui.activities.FindMyPhoneActivity;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.deviceinterface.utils.BroadcastUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The receiver of the watch's find-my-phone broadcasts, which GolfHostConfiguration sends for the watch's messages. */
public class SmartRequestReceiverTest extends StartedAppScreens {

    private static final long UNIT_ID = 3_456_789_012L;

    /** The watch's find-my-phone message opens the find-my-phone screen for the watch; its cancel reaches it too. */
    @Test
    public void findMyPhoneBroadcastsOpenTheFindMyPhoneScreen() {
        Bundle find = new Bundle();
        find.putInt("com.garmin.android.gdi.EXTRA_FIND_MY_PHONE_AUDIBLE_DURATION", 30);
        find.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", UNIT_ID);
        BroadcastUtil.sendPermissionBroadcast("com.garmin.android.gdi.ACTION_ON_FIND_MY_PHONE_MESSAGE_RECEIVED", find,
                "GolfHostConfiguration", app);
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FindMyPhoneActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.garmin.android.gdi.ACTION_ON_FIND_MY_PHONE_MESSAGE_RECEIVED", opened.getAction());
        assertEquals(30, opened.getIntExtra("com.garmin.android.gdi.EXTRA_FIND_MY_PHONE_AUDIBLE_DURATION", 0));
        assertEquals(UNIT_ID, opened.getLongExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", 0));

        Bundle cancel = new Bundle();
        cancel.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", UNIT_ID);
        BroadcastUtil.sendPermissionBroadcast("com.garmin.android.gdi.ACTION_ON_CANCEL_FIND_MY_PHONE_MESSAGE_RECEIVED",
                cancel, "GolfHostConfiguration", app);
        ShadowLooper.idleMainLooper();
        Intent cancelled = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FindMyPhoneActivity.class.getName(), cancelled.getComponent().getClassName());
        assertEquals("com.garmin.android.gdi.ACTION_ON_CANCEL_FIND_MY_PHONE_MESSAGE_RECEIVED", cancelled.getAction());
    }
}
