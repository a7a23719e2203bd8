/*
 * One Function0 class serves several activity callbacks, chosen by kind. It reads the OAuth token,
 * the callback or the child-account flag from the launch intent, builds the view model factory, or
 * goes back.
 */
package com.garmin.android.partner.datasharing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectAppLambda implements Function0 {
    public final int kind;
    public final ConnectAppActivity activity;

    public ConnectAppLambda(ConnectAppActivity connectAppActivity, int kind) {
        this.kind = kind;
        this.activity = connectAppActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ConnectAppActivity connectAppActivity = this.activity;
        switch (kind) {
            case 0: {
                String token = connectAppActivity.getIntent().getStringExtra("oauthToken");
                // The token is required, so a missing extra fails fast with IllegalStateException
                // instead of returning null.
                if (token == null) {
                    throw new IllegalStateException("Missing oauth token.");
                }
                return token;
            }
            case 1:
                // Unlike the token, a missing callback extra yields null.
                return connectAppActivity.getIntent().getStringExtra("oauthCallback");
            case 2:
                return new ConnectAppViewModel.Factory((String) connectAppActivity.oauthToken.getValue());
            case 3:
                // Defaults to false when the extra is absent.
                return connectAppActivity.getIntent().getBooleanExtra("isChildAccountKey", false);
            default:
                // Any kind other than 0 to 3 ends here.
                connectAppActivity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
