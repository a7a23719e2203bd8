/*
 * Confirms a monthly plan purchase. invoke marks processing as true and reads the part number from
 * the plan's monthly subscription DTO. If a part number is found, it passes the scope,
 * DefaultIoScheduler.a and a block holding the view model, Activity and part number to
 * BuildersKt.c.
 */
package com.garmin.android.apps.golf.v3.subscription;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider;
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class SubscriptionConfirmAction implements Function0 {

    public final SubscriptionChinaPlanData planData;

    public final MutableState processingState;

    public final CoroutineScope scope;

    public final SubscriptionChinaMembershipViewModel viewModel;
    public final Activity activity;

    public SubscriptionConfirmAction(SubscriptionChinaPlanData planData, MutableState processingState, CoroutineScope scope, SubscriptionChinaMembershipViewModel viewModel, Activity activity) {
        this.planData = planData;
        this.processingState = processingState;
        this.scope = scope;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PurchasableSubscriptionDTO dto;
        // Processing is set to true before the part number is checked. When the plan has no
        // monthly subscription, no DTO or a null part number, the state stays true and nothing
        // else happens.
        this.processingState.setValue(Boolean.TRUE);
        SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO> golfSubscription = this.planData.monthlySubscription;
        String partNumber = null;
        // The checks short-circuit: a null subscription skips getDto, and a null DTO leaves
        // partNumber null.
        if (golfSubscription != null && (dto = golfSubscription.getDto()) != null) {
            partNumber = dto.partNumber;
        }
        if (partNumber != null) {
            DefaultScheduler defaultScheduler = Dispatchers.a;
            BuildersKt.c(this.scope, DefaultIoScheduler.a, null, new SubscriptionChinaMembershipScreenKt$SubscriptionConfirmScreen$2$3$7$1$1$1(this.viewModel, this.activity, partNumber, null), 2);
        }
        return Unit.INSTANCE;
    }
}
