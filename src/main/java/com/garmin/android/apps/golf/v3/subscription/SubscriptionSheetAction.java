/*
 * Holds three no-argument sheet actions behind untyped target, state and callback fields, chosen
 * by kind. Kind 0 passes a coroutine scope to BuildersKt.c with the device-prompt sheet's block,
 * which holds a SheetState and a dismiss callback. Kind 1 looks up the subscription at the
 * selected index and hands it to a Function1, and any other kind hides a view, opens the
 * service-status URL and calls a completion callback. The three-argument constructor always builds
 * kind 2, while the four-argument one takes the kind and must be given values whose types fit that
 * branch.
 */
package com.garmin.android.apps.golf.v3.subscription;

import android.content.Context;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider;
import com.garmin.android.apps.golf.util.WebUtil;
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionSheetAction implements Function0 {
    public final int kind;

    public final Object target;

    public final Object state;

    public final Function callback;

    public SubscriptionSheetAction(Context context, MutableState state, Function0 onDone) {
        // Fixed at 2, which falls to the default branch and expects exactly these three types.
        this.kind = 2;
        this.target = context;
        this.callback = onDone;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BuildersKt.c((CoroutineScope) this.target, null, null, new PaywallDevicePromptSheetKt$PaywallDevicePromptSheet$onDismissRequest$1$1$1((SheetState) this.state, null, (Function0) this.callback), 3);
                return Unit.INSTANCE;
            case 1:
                List<SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>> subscriptions = ((SelectableSubscriptions) this.target).subscriptions;
                MutableIntState selectedIndexState = (MutableIntState) this.state;
                // The index is read from the MutableIntState at call time; when the lookup gives
                // null, the callback is skipped and nothing happens.
                SubscriptionProvider.GolfSubscription golfSubscription = (SubscriptionProvider.GolfSubscription) CollectionsKt.M(selectedIndexState.getIntValue(), subscriptions);
                if (golfSubscription != null) {
                    ((Function1) this.callback).invoke(golfSubscription);
                }
                return Unit.INSTANCE;
            default:
                Context context = (Context) this.target;
                // The view is hidden before the URL is opened, and onDone runs only after openUrl
                // returns.
                Function0 onDone = (Function0) this.callback;
                ((MutableState) this.state).setValue(Boolean.FALSE);
                WebUtil.Companion.openUrl(context, SubscriptionProvider.INSTANCE.getGarminServiceStatusUrl());
                onDone.invoke();
                return Unit.INSTANCE;
        }
    }

    public SubscriptionSheetAction(Object target, Object state, Function callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.callback = callback;
    }
}
