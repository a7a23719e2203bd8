/*
 * Drives an in-app purchase flow to an unpaid end. SubscriptionPurchaseHelper.createPurchaseIntent
 * builds a purchase intent from a plain AppCompatActivity host, a device-less activation, view and
 * toolbar settings, and a store configuration. InAppPurchaseActivity is then started on that
 * intent. The test finds the activity's WebView and feeds the store's failure URL to its
 * WebViewClient. It checks that the activity finishes cancelled, that the helper's
 * purchase-in-progress flag is cleared once the activity is destroyed, and that
 * SubscriptionProvider reports no active subscription.
 */
package com.garmin.subscriptions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.v3.subscription.InAppPurchaseAnimationProviderImpl;
import com.garmin.android.apps.golf.v3.subscription.mPurchaseDelegate;
import com.garmin.subscriptions.SubscriptionPurchaseHelper;
import com.garmin.subscriptions.purchase.GarminActivationFlow;
import com.garmin.subscriptions.purchase.GarminStoreConfiguration;
import com.garmin.subscriptions.purchase.InAppPurchaseToolbarConfig;
import com.garmin.subscriptions.purchase.InAppPurchaseViewConfig;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class InAppPurchaseActivityTest extends SignedInAppScreens {

    /**
     * A membership bought on the web store, opened as the plan picker's UAC purchase builds it (startUacPurchase's
     * createPurchaseIntent): the store answers unpaid (its return_failure page), so the flow ends cancelled, the
     * purchase in progress is released and the golfer has no active subscription.
     */
    @Test
    public void unpaidPurchaseGrantsNothing() throws Exception {
        // createPurchaseIntent takes an activity, so a bare AppCompatActivity is built and taken
        // through setup to serve as the host.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent purchase = SubscriptionPurchaseHelper.INSTANCE.createPurchaseIntent(host, mPurchaseDelegate.INSTANCE,
                new GarminActivationFlow.DeviceLessActivation("010-D1234-00", "010-12345-00"),
                new InAppPurchaseViewConfig(new InAppPurchaseAnimationProviderImpl(), null,
                        new InAppPurchaseToolbarConfig(R.drawable.close_x, "Cancel", null, "Membership")),
                new GarminStoreConfiguration(null, "https://connect.example/uac.css", "https://connect.example/upc.css", null, null, false, false));
        // Keeps the controller as well as the activity, so the test can later take the activity
        // through pause, stop and destroy itself.
        ActivityController<InAppPurchaseActivity> flow = start(purchase);
        InAppPurchaseActivity activity = flow.get();
        // The WebView is read as the first child of the content view; the test depends on the
        // activity placing it there.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // The store's page ends the flow unpaid.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                request(Uri.parse("mpf://return_failure"))));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
        // Takes the activity through pause, stop and destroy before the checks below, so they see
        // the state after the whole flow has ended.
        flow.pause().stop().destroy();
        assertFalse(SubscriptionPurchaseHelper.INSTANCE.getPurchaseInProgress$golf_app().get());
        // hasActiveSubscription is a suspend function, so Java calls it through
        // BuildersKt.runBlocking and passes the block's continuation as its last argument.
        assertFalse((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> SubscriptionProvider.INSTANCE.hasActiveSubscription(done)));
    }

    /**
     * Builds a minimal main-frame GET request with a user gesture, carrying only the given URL and
     * no headers, which is enough for shouldOverrideUrlLoading to read the URL.
     */
    private static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
