/*
 * Tests the weather conditions screen as started for a simulator round. simulatorRoundWeather
 * builds the starting intent with a course and two sets of conditions. Each test taps the custom
 * row and the windy band, then presses back, and reads the WeatherConditionsDTO that the activity
 * set as its result. The second test recreates the activity between the taps and the back press,
 * so the choice has to pass through saved state.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class WeatherConditionsActivityTest extends StartedAppScreens {

    /**
     * Simulator round weather: the course row shows the course's place; the custom row and a wind band chosen go
     * back to the round settings, the custom conditions filled from the sliders.
     */
    @Test
    public void chosenCustomConditionsAndWindGoBackToTheRoundSettings() throws Exception {
        WeatherConditionsActivity activity = launch(simulatorRoundWeather());
        // The course's state is given as "ca", but the label must show "CA", so the expected text
        // checks that the state is upper-cased into the city-and-state string. The $golf_app
        // suffix is how Java reaches Kotlin internal members of that module.
        assertEquals(app.getString(R.string.golf_downloaded_course_city_state, "Pebble Beach", "CA"),
                activity.getCourseLocationSelection$golf_app().getLocationLabel$golf_app().getText().toString());

        activity.findViewById(R.id.custom_selection).performClick();
        activity.findViewById(R.id.wind_conditions_windy).performClick();
        activity.getOnBackPressedDispatcher().onBackPressed();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The choice only comes back through this extra once back is pressed, and the result code
        // must be RESULT_OK.
        WeatherConditionsDTO chosen = shadow.getResultIntent().getParcelableExtra("EXTRA_KEY_SELECTED_WEATHER_CONDITION");
        assertEquals(GolfSimWeatherConditionsType.CUSTOM, chosen.getType());
        assertEquals(WindCondition.WINDY, chosen.getWindCondition());
        assertNotNull(chosen.getAltitude());
        assertNotNull(chosen.getAirPressure());
        assertNotNull(chosen.getTemperature());
    }

    /** A wind band chosen before the screen turns (the activity is made again from its saved state) still goes back. */
    @Test
    public void windChosenBeforeTheScreenTurnsGoesBack() throws Exception {
        ActivityController<WeatherConditionsActivity> controller = start(simulatorRoundWeather());
        controller.get().findViewById(R.id.custom_selection).performClick();
        controller.get().findViewById(R.id.wind_conditions_windy).performClick();

        // recreate() destroys the activity and builds a new one from its saved state, so the
        // assertion holds only if the windy band is kept across that cycle.
        WeatherConditionsActivity activity = controller.recreate().get();
        activity.getOnBackPressedDispatcher().onBackPressed();

        WeatherConditionsDTO chosen = Shadows.shadowOf(activity).getResultIntent()
                .getParcelableExtra("EXTRA_KEY_SELECTED_WEATHER_CONDITION");
        assertEquals(WindCondition.WINDY, chosen.getWindCondition());
    }

    /** As RoundSettingsClickListener starts it (WeatherConditionsActivity.startSimulationRound), for a course. */
    private Intent simulatorRoundWeather() {
        GolfCourseDTO course = new GolfCourseDTO();
        course.Name = "Pebble Beach Golf Links";
        course.City = "Pebble Beach";
        // The lower-case state is what the label test upper-cases; the course name itself is not
        // checked.
        course.State = "ca";
        WeatherConditionsDTO atCourse = new WeatherConditionsDTO();
        WeatherConditionsDTO atPhone = new WeatherConditionsDTO();
        atPhone.setType(GolfSimWeatherConditionsType.YOUR_LOCATION);
        atCourse.setTemperature(18f);
        // atCourse is both the course-location and the current conditions, with a temperature of
        // 18. The conditions type is passed as the int ordinal of COURSE_LOCATION, not as the
        // enum.
        return new Intent(app, WeatherConditionsActivity.class)
                .putExtra("EXTRA_KEY_FEATURE_TYPE", "SIMULATION_ROUND")
                .putExtra("EXTRA_KEY_CONDITIONS_TYPE", GolfSimWeatherConditionsType.COURSE_LOCATION.ordinal())
                .putExtra("EXTRA_KEY_COURSE_INFO", course)
                .putExtra("EXTRA_KEY_COURSE_LOCATION_CONDITIONS", atCourse)
                .putExtra("EXTRA_KEY_YOUR_LOCATION_CONDITIONS", atPhone)
                .putExtra("EXTRA_KEY_CURRENT_CONDITIONS", atCourse);
    }
}
