/*
 * Starts a local golf server in a temporary directory, points the app at it through a system
 * property, signs in and loads the profile, then waits for the subscription status. With that
 * status in place, it opens the purchase screen for green contours and goes through restore, free
 * trial and back, checking the texts shown, the result and the final status. stopServer clears the
 * property and stops the server after the test.
 */
package com.garmin.android.apps.golf.v3.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature;
import com.garmin.android.library.mobileauth.AuthenticationHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;

import standin.auth.SsoPortalStandIn;
import standin.net.ServerSetting;
import standin.server.GolfServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubscriptionPurchaseActivityTest extends StartedAppScreens {

    private GolfServer server;

    /**
     * Subscription purchase: the paywall shows the membership the subscription service offers, at its prices; with
     * billing answering unpaid, restoring a purchase finds none, buying first asks for a golf device, and leaving
     * reports no subscription to the caller.
     */
    @Test
    public void paywallShowsTheOfferAndAnUnpaidAttemptGrantsNothing() throws Exception {
        // Port 0 lets the server pick a free port, which the next line reads back to build the URL
        // the app uses.
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        SsoPortalStandIn.INSTANCE.signIn(app, "golfer", AuthenticationHelper.INSTANCE.getEnvironment(), false);
        AppProcess.loadProfile();
        // The plans on sale are loaded as the app loads them at start, before the paywall is opened.
        for (int i = 0; i < 200 && SubscriptionProvider.INSTANCE.getSubscriptionStatus().getValue() == null; i++) {
            AppWindows.idle();
        }

        SubscriptionPurchaseActivity activity = launch(new SubscriptionPurchaseActivity.ResultContract()
                .createIntent(app, SubscriptionFeature.GREEN_CONTOURS));
        // The exact offer text depends on the prices the server returns for the plans loaded
        // above.
        AppWindows.waitFor("30 days free, then $49.99 a year or $5.99 a month");
        AppWindows.waitFor(activity.getString(R.string.green_contours_description));

        AppWindows.click(activity.getString(R.string.golf_btn_restore_purchase));
        AppWindows.waitFor(activity.getString(R.string.golf_title_no_subscription_found));
        AppWindows.click(activity.getString(R.string.lbl_ok));
        AppWindows.click(activity.getString(R.string.try_it_free));
        AppWindows.waitFor(activity.getString(R.string.please_add_a_device));
        // Going back must finish the screen. The result code, parsed with no data, must then read
        // as no subscription.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(new SubscriptionPurchaseActivity.ResultContract()
                .parseResult(Shadows.shadowOf(activity).getResultCode(), null));
        // The shared status must not have become active through restore or the trial attempt.
        assertFalse(SubscriptionProvider.INSTANCE.getSubscriptionStatus().getValue() instanceof ActiveSubscription);
    }

    @After
    public void stopServer() {
        // Skips cleanup when the test failed before the server started. Clearing the property
        // keeps later tests from reading this server's URL.
        if (server != null) {
            System.clearProperty(ServerSetting.PROPERTY);
            server.stop();
        }
    }
}
