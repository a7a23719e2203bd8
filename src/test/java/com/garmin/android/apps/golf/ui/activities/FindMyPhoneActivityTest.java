package com.garmin.android.apps.golf.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.garmin.android.apps.golf.R;

import org.junit.Test;
import org.robolectric.Shadows;

public class FindMyPhoneActivityTest extends StartedAppScreens {

    /** Find my phone: a watch's request makes the phone vibrate (and ring) until the user taps OK. */
    @Test
    public void findMyPhoneRequestAlertsUntilOkIsTapped() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);
        Activity activity = launch(new Intent(app, FindMyPhoneActivity.class)
                .setAction("com.garmin.android.gdi.ACTION_ON_FIND_MY_PHONE_MESSAGE_RECEIVED"));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(Shadows.shadowOf(vibrator).isVibrating());

        activity.findViewById(R.id.fmp_btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(Shadows.shadowOf(vibrator).isVibrating());
    }
}
