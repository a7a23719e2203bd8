package com.garmin.android.apps.golf.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The time broadcasts' receiver of the date that the feedback reminder dialog shows (its DateReceiver). */
public class DateChangeReceiverTest extends StartedAppScreens {

    /** When the clock is set to the next day, the system's time-changed broadcast brings the new date. */
    @Test
    public void timeChangedBroadcastBringsTheNewDate() {
        DateReceiver dates = new DateReceiver();
        LocalDate today = dates.getDateFlow().getValue();

        DateTimeUtils.setCurrentMillisOffset(24 * 60 * 60 * 1000L);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(today.plusDays(1), dates.getDateFlow().getValue());
    }

    /** The clock is the system's again. */
    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }
}
