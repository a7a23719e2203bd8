package com.garmin.android.library.geolocationrestapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.ManifestProvidersTestRunner;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartupActivity;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.garmin.android.library.mobileauth.model.GarminEnvironment;
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity;

import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.net.ServerSetting;
import standin.server.GolfServer;

/** A new user is given a country from the phone and picks another one on the sign-in screens. */
@RunWith(ManifestProvidersTestRunner.class)
public class CountrySelectionTest {

    private GolfServer server;

    /**
     * A new user whose phone is in China gets the China sign-in domain (the geolocation service can't be reached, so
     * the SIM's country is kept); the country selector lists the countries of the (stand-in) geolocation service, and
     * the country tapped there becomes the saved country and switches the sign-in domain back.
     */
    @Test
    public void newUserIsGivenTheSimCountryAndPicksAnother() throws Exception {
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");

        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent next = waitForNextActivity(startup);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        settle(() -> auth.findViewById(R.id.sign_in_button) != null);
        assertEquals(GarminEnvironment.CHINA, AuthenticationHelper.INSTANCE.getEnvironment());
        assertEquals("cn", GeoLocationProperties.INSTANCE.getSavedCountry(app, null));

        // What the welcome screen's country link runs (the app's config string hides the link).
        auth.onLogout();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(CountrySettingActivity.class.getName(), picker.intent.getComponent().getClassName());
        CountrySettingActivity countries = Robolectric.buildActivity(CountrySettingActivity.class, picker.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.recycler_view);
        settle(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = ((CountrySettingAdapter) list.getAdapter()).getItems();
        int us = names.indexOf(new Locale("", "US").getDisplayCountry());
        assertTrue(names.contains(app.getString(R.string.china_display_name_overwrite)));
        list.scrollToPosition(us);
        settle(() -> list.findViewHolderForAdapterPosition(us) != null);
        list.findViewHolderForAdapterPosition(us).itemView.performClick();

        assertTrue(countries.isFinishing());
        ShadowActivity shown = Shadows.shadowOf(countries);
        assertEquals(Activity.RESULT_OK, shown.getResultCode());
        assertEquals("US", GeoLocationProperties.INSTANCE.getSavedCountry(app, null));
        Shadows.shadowOf(auth).receiveResult(picker.intent, shown.getResultCode(), shown.getResultIntent());
        assertEquals(GarminEnvironment.PROD, AuthenticationHelper.INSTANCE.getEnvironment());
    }

    /** The activity that the shown one starts, once its work (on other threads) has started it. */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it), for at most 20 s. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** The process ends with the test, as in StartAppTest. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        AppProcess.end();
        System.clearProperty(ServerSetting.PROPERTY);
        if (server != null) {
            server.stop();
        }
    }
}
