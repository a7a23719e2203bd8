package com.garmin.android.library.mobileauth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.library.mobileauth.AuthenticationHelper;
import com.garmin.android.library.mobileauth.ui.portal.PortalJsMessageHandler;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

public class AuthenticateAndFetchCustomerGUIDActivityTest extends StartedAppScreens {

    /**
     * The screen opens the SSO portal's sign-in page (https, the app's portal client id) with the portal's event
     * handler on the page; when the user leaves the portal (its USER_EXIT event), the screen ends cancelled.
     */
    @Test
    public void portalSignInPageOpensAndLeavingItCancels() throws Exception {
        AuthenticateAndFetchCustomerGUIDActivity activity = launch(
                new Intent(app, AuthenticateAndFetchCustomerGUIDActivity.class));
        MobileAuthAbstractWebFrag portal = (MobileAuthAbstractWebFrag) activity.getSupportFragmentManager()
                .findFragmentByTag("SIGN_IN_PORTAL");
        ShadowWebView page = Shadows.shadowOf((WebView) portal.webView);
        String url = page.getLastLoadedUrl();
        assertTrue(url, url.startsWith(AuthenticationHelper.INSTANCE.getEnvironment().getUrl() + "/mobile/sso/"));
        assertTrue(url, url.endsWith("/sign-in?clientId=" + AuthenticationHelper.getConfig().getSsoPortalUrl()));

        // The fragment registers the page's handler from a background coroutine, handed on to the main thread.
        GolfServiceSession.waitFor("the page's event handler was never registered",
                () -> page.getJavascriptInterface("GMNEventHandler") != null);
        ((PortalJsMessageHandler) page.getJavascriptInterface("GMNEventHandler")).handleEvent("{\"eventType\":\"USER_EXIT\"}");
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }
}
