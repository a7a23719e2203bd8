package com.garmin.android.apps.golf.ui.activities.solrino;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO;
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;

public class SolriNoSettingsActivityTest extends StartedAppScreens {

    /**
     * The range settings, as the range picker opens them for the stored launch monitor: Start opens the range session
     * on that device and range, with the saved tee distance and, without location access, custom conditions.
     */
    @Test
    public void startOpensTheRangeSession() throws Exception {
        SolriNoSettingsActivity screen = launch(new Intent(app, SolriNoSettingsActivity.class)
                .putExtra("GOLF_DEVICE_ID", 3_456_789_012L)
                .putExtra("EXTRA_RANGE_ID", 0L)
                .putExtra("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.setup"));
        screen.findViewById(R.id.start_game_button).performClick();

        Intent session = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SolriNoActivity.class.getName(), session.getComponent().getClassName());
        assertEquals(3_456_789_012L, session.getLongExtra("GOLF_DEVICE_ID", -1));
        assertEquals(0L, session.getLongExtra("EXTRA_DRIVING_RANGE_COURSE_ID", -1));
        assertEquals(PreferencesCacheHelper.getTeeDistance(), session.getFloatExtra("EXTRA_TEE_DISTANCE", -1f), 0.001f);
        WeatherConditionsDTO weather = session.getParcelableExtra(SolriNoSettingsActivity.EXTRA_WEATHER_CONDITIONS);
        assertEquals(GolfSimWeatherConditionsType.CUSTOM, weather.getType());
    }
}
