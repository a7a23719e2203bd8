package com.garmin.android.partner.datasharing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;

import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.settings.DataConsentSettingsActivity;
import com.garmin.android.partner.datasharing.networking.data.PartnerToken;

import org.junit.Test;
import org.robolectric.Shadows;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.actions.ActionRunner;

public class ConnectedAppsListActivityTest extends SignedInAppScreens {

    /** Connected apps: the settings entry lists the partner apps the account shares data with, and one opens its details. */
    @Test
    public void connectedAppIsListedAndOpensItsDetails() throws Exception {
        Intent details = detailsOfListedApp();
        assertEquals(ConnectedAppDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("swing", details.<PartnerToken>getParcelableExtra("token").getConsumerKey());
    }

    /** Connected app details: opened from the list, it shows the app's sharing switch, and turning it off is saved. */
    @Test
    public void sharingTurnedOffInTheDetailsIsSaved() throws Exception {
        Intent details = detailsOfListedApp();
        put("/partner-service/consumer/permissions", "[{\"consumerKey\": \"swing\", \"permissions\": [\"CONNECTED_APPS\"]}]");
        put("/consentTextServices/consentText", "[{\"consentTypeId\": \"swing\", \"revokeHeadline\": \"Stop sharing\", "
                + "\"revokeConsentButton\": \"Disconnect\"}]");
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
        assertEquals("{\"permissions\":[\"HISTORICAL_DATA_EXPORT\"]}", kept("/partner-service/consumer/permissions/swing"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ToggleableState.Off, ComposeNodes.find(screen,
                node -> node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState()))
                .getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
    }

    /**
     * Opens the connected-apps list from the settings entry, with one partner app that the back end holds for the
     * account, and taps it: the intent that the list starts.
     */
    private Intent detailsOfListedApp() throws Exception {
        put("/oauth-service/oauth/oauth_tokens", "{\"thirdPartyTokens\": [{\"oAuthTokenId\": \"t1\", "
                + "\"applicationName\": \"Swing Coach\", \"companyName\": \"Swing Coach Inc\", \"imageUrl\": null, "
                + "\"termsOfUseUrl\": null, \"privacyPolicyUrl\": null, \"companyWebsite\": null, "
                + "\"consumerName\": null, \"callBackUrl\": null, \"consentTypeId\": null, \"consumerKey\": \"swing\", "
                + "\"firstbeatServerSideAnalysisEnabled\": null, \"requestTokenAuthorizationProhibited\": null}]}");
        put("/consumer-service/consumer/capabilitiesForUser/swing", "{\"consumerKey\": \"swing\", \"capabilities\": "
                + "[{\"consumerCapability\": \"CONNECTED_APPS\", \"uploadConsentRequired\": false, \"category\": \"x\"}], "
                + "\"userInapplicableCapabilities\": []}");
        Activity settings = launch(new Intent(app, DataConsentSettingsActivity.class));
        // the settings screen's connected-apps entry runs this action (SettingsScreenContent: ActionRunner(context, 22))
        new ActionRunner(settings, 22).invoke();

        ConnectedAppsListActivity list = launch(Shadows.shadowOf(settings).getNextStartedActivity());
        waitFor(list, "Swing Coach Inc");
        assertTrue(shown(list).contains(list.getString(R.string.connected_apps)));
        ComposeNodes.click(list, "Swing Coach Inc");
        return Shadows.shadowOf(list).getNextStartedActivity();
    }

    /** Keeps the JSON body at the path of the stand-in back end, as the partner services hold it for the account. */
    private void put(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
                .openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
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

    private static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        ComposeNodes.roots(activity.getWindow().getDecorView(), new ArrayList<>())
                .forEach(root -> ComposeNodes.texts(root.getSemanticsOwner().getRootSemanticsNode(), out));
        return out;
    }

    private static void waitFor(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !shown(activity).contains(text); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("not shown: " + text + " in " + shown(activity), shown(activity).contains(text));
    }
}
