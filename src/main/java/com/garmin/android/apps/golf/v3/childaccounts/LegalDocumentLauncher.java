/*
 * Gives a screen a callback that starts the legal gateway activity for a result. classId chooses
 * the document, and a flag tells the gateway whether the current Connect environment is the China
 * one.
 */
package com.garmin.android.apps.golf.v3.childaccounts;

import android.app.Activity;

import com.garmin.android.apps.golf.util.AppAuthHelper;
import com.garmin.android.lib.legal.LegalDocumentEnum;
import com.garmin.android.lib.legal.LegalGatewayActivity;
import com.garmin.connectenvironment.ConnectEnvironment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the EULA (classId 0) or the privacy policy (otherwise).
public final class LegalDocumentLauncher implements Function0<Unit> {
    public final int classId;
    public final Activity activity;

    public LegalDocumentLauncher(Activity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                // With a null activity nothing is launched, but the callback still returns Unit
                // normally.
                if (this.activity != null) {
                    // The environment is looked up on each call rather than at construction, so
                    // the flag matches the environment at the moment of the tap.
                    boolean isChina = ConnectEnvironment.CHINA == AppAuthHelper.getConnectEnvironment();
                    LegalGatewayActivity.Companion.startForResult(this.activity, 101, LegalDocumentEnum.APP_EULA, isChina, false, null, false, null);
                }
                return Unit.INSTANCE;
            default:
                if (this.activity != null) {
                    boolean isChina = ConnectEnvironment.CHINA == AppAuthHelper.getConnectEnvironment();
                    LegalGatewayActivity.Companion.startForResult(this.activity, 101, LegalDocumentEnum.GARMIN_GOLF_PRIVACY_POLICY, isChina, false, null, false, null);
                }
                return Unit.INSTANCE;
        }
    }
}
