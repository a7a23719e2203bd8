/*
 * Turns a context and a managed account member into a no-argument callback that starts the GDPR
 * consent activity through its companion start helper.
 */
package com.garmin.android.apps.golf.v3.childaccounts;

import android.content.Context;

import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO;
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GdprConsentLauncher implements Function0<Unit> {
    /**
     * Both switch branches make the same start call with the same context and account, so this
     * value changes nothing about what runs.
     */
    public final int classId;
    public final Context context;
    /**
     * Final and set once, so every invocation passes the same account object that was handed to
     * the constructor.
     */
    public final ManagedAccountMemberDTO account;

    /**
     * Takes the selector last, as the other callbacks in this package do.
     */
    public GdprConsentLauncher(Context context, ManagedAccountMemberDTO managedAccountMemberDTO, int i) {
        this.classId = i;
        this.context = context;
        this.account = managedAccountMemberDTO;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                Context context = this.context;
                ManagedAccountMemberDTO account = this.account;
                GDPRConsentActivity.Companion companion = GDPRConsentActivity.Companion;
                // The account is passed on as given, with the default redirect type in every branch.
                companion.start(context, account);
                return Unit.INSTANCE;
            default:
                Context context2 = this.context;
                ManagedAccountMemberDTO account2 = this.account;
                GDPRConsentActivity.Companion companion2 = GDPRConsentActivity.Companion;
                companion2.start(context2, account2);
                return Unit.INSTANCE;
        }
    }
}
