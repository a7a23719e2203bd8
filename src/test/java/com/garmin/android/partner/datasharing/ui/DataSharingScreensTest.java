package com.garmin.android.partner.datasharing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;

import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.deeplink.DeeplinkHandlerActivity;
import com.garmin.android.apps.golf.ui.activities.settings.DataConsentSettingsActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.actions.ActionRunner;

/** The partner data-sharing screens of a signed-in user: connected apps, an app's details, connecting an app. */
public class DataSharingScreensTest extends SignedInAppScreens {

    /**
     * Connected apps: the settings entry lists the partner apps the account shares data with; one opens its details,
     * which show its sharing switch, and turning it off is saved.
     */
    @Test
    public void listedAppsDetailsSaveSharingTurnedOff() throws Exception {
        Intent details = detailsOfListedApp();
        put("/partner-service/consumer/permissions",
                "[{\"consumerKey\": \"swing\", \"permissions\": [\"CONNECTED_APPS\"]}]");
        ConnectedAppDetailsActivity screen = launch(details);
        waitFor(screen, "Disconnect");
        assertTrue(shown(screen).contains(screen.getString(R.string.connected_apps)));
        SemanticsNode sharing = ComposeNodes.find(screen,
                node -> node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState()));
        assertEquals(ToggleableState.On, sharing.getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));

        sharing.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        for (int i = 0; i < 200 && kept("/partner-service/consumer/permissions/swing") == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // with no capability left on, the service is sent the historical-data export alone
        assertEquals("{\"permissions\":[\"HISTORICAL_DATA_EXPORT\"]}",
                kept("/partner-service/consumer/permissions/swing"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ToggleableState.Off, ComposeNodes.find(screen,
                node -> node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState()))
                .getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
    }

    /**
     * Connecting an app: a partner's confirmation link opens the connect screen on the partner's request, and Allow
     * grants the consent, authorizes the request, saves the shared data and returns to the partner.
     */
    @Test
    public void partnerLinkConnectsTheApp() throws Exception {
        put("/oauth-service/oauth/oauth_token", "{\"oAuthTokenId\": \"rt1\", \"applicationName\": \"Swing Coach\", "
                + "\"companyName\": \"Swing Coach Inc\", \"imageUrl\": null, \"termsOfUseUrl\": null, "
                + "\"privacyPolicyUrl\": null, \"companyWebsite\": null, \"consumerName\": null, "
                + "\"callBackUrl\": \"https://swing.example/done\", \"consentTypeId\": \"swing_sharing\", "
                + "\"consumerKey\": \"swing\", \"firstbeatServerSideAnalysisEnabled\": null, "
                + "\"requestTokenAuthorizationProhibited\": null}");
        capabilities();
        Activity link = launch(new Intent(app, DeeplinkHandlerActivity.class)
                .setData(Uri.parse("https://connect.example/modern/oauthGolfConfirm?oauth_token=rt1")));
        Intent connect = Shadows.shadowOf(link).getNextStartedActivity();
        assertEquals(ConnectAppActivity.class.getName(), connect.getComponent().getClassName());

        ConnectAppActivity screen = launch(connect);
        waitFor(screen, "Allow");
        ComposeNodes.click(screen, "Allow");
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
        Intent back = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("https://swing.example/done?oauth_token=rt1&oauth_verifier="), back.getData());
        assertEquals("{\"permissions\":[\"CONNECTED_APPS\"]}", kept("/partner-service/consumer/permissions/swing"));
        assertTrue(kept("/gdprconsent-service/feature/consent/swing_sharing").contains("\"userOption\":\"OPT_IN\""));
        assertEquals("\"token=rt1&verifier=\"", kept("/oauth-service/oauth/oauth_token"));
    }

    /**
     * Opens the connected-apps list from the settings entry: for a new user it shows that no app is connected, with no
     * error; once the back end holds one partner app for the account, the list opened again shows it, and a tap on it
     * gives the intent that the list starts.
     */
    private Intent detailsOfListedApp() throws Exception {
        capabilities();
        Activity settings = launch(new Intent(app, DataConsentSettingsActivity.class));
        ConnectedAppsListActivity empty = connectedApps(settings);
        waitFor(empty, empty.getString(R.string.no_connected_apps));
        empty.finish();

        put("/oauth-service/oauth/oauth_tokens", "{\"thirdPartyTokens\": [{\"oAuthTokenId\": \"t1\", "
                + "\"applicationName\": \"Swing Coach\", \"companyName\": \"Swing Coach Inc\", \"imageUrl\": null, "
                + "\"termsOfUseUrl\": null, \"privacyPolicyUrl\": null, \"companyWebsite\": null, "
                + "\"consumerName\": null, \"callBackUrl\": null, \"consentTypeId\": null, \"consumerKey\": \"swing\", "
                + "\"firstbeatServerSideAnalysisEnabled\": null, \"requestTokenAuthorizationProhibited\": null}]}");
        ConnectedAppsListActivity list = connectedApps(settings);
        waitFor(list, "Swing Coach Inc");
        assertTrue(shown(list).contains(list.getString(R.string.connected_apps)));
        ComposeNodes.click(list, "Swing Coach Inc");
        return Shadows.shadowOf(list).getNextStartedActivity();
    }

    /** Opens the connected-apps list as the settings' entry does. */
    private ConnectedAppsListActivity connectedApps(Activity settings) throws Exception {
        // the settings' connected-apps entry runs this action (SettingsScreenContent: ActionRunner(context, 22))
        new ActionRunner(settings, 22).invoke();
        return launch(Shadows.shadowOf(settings).getNextStartedActivity());
    }

    /** What the partner's consumer service says it can be given: the connected-apps data. */
    private void capabilities() throws Exception {
        put("/consumer-service/consumer/capabilitiesForUser/swing", "{\"consumerKey\": \"swing\", \"capabilities\": "
                + "[{\"consumerCapability\": \"CONNECTED_APPS\", \"uploadConsentRequired\": false, "
                + "\"category\": \"x\"}], \"userInapplicableCapabilities\": []}");
    }

    /** The JSON that the back end keeps at the path, or null. */
    private String kept(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
                .openConnection();
        if (connection.getResponseCode() != 200) {
            return null;
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s", "");
    }

    /** The texts of the screen's Compose content. */
    private static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        ComposeNodes.roots(activity.getWindow().getDecorView(), new ArrayList<>())
                .forEach(root -> ComposeNodes.texts(root.getSemanticsOwner().getRootSemanticsNode(), out));
        return out;
    }

    /** Runs the main looper until the screen shows the text. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !shown(activity).contains(text); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("not shown: " + text + " in " + shown(activity), shown(activity).contains(text));
    }
}
