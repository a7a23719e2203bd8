package com.garmin.android.library.mobileauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class AuthenticatorServiceTest extends StartedAppScreens {

    /**
     * The account framework finds the app's authenticator by its action, binds it and, when the user adds the app's
     * account (Settings, Accounts, Add account), calls addAccount on its binder: the answer is the app's sign-in
     * screen for the app's system account.
     */
    @Test
    public void addAccountAnswersTheSignInScreen() throws Exception {
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveService(bind, 0);
        assertNotNull("no authenticator registered", found);
        assertEquals(AuthenticatorService.class.getName(), found.serviceInfo.name);
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AuthenticatorService.class, bind).create().get().onBind(bind));

        Bundle[] answer = new Bundle[1];
        // the framework's caller holds ACCOUNT_MANAGER, which the authenticator's binder checks
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                answer[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        }, app.getString(R.string.systemAccountPackageName), null, null, new Bundle());

        Intent signIn = answer[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(app.getString(R.string.systemAccountName), signIn.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        assertNotNull(signIn.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE));
    }
}
