/*
 * Closes the subscription flow by passing the captured NavController and AppCompatActivity to
 * SubscriptionNavigationKt.closeSubscriptionFlow.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionNavigateAction implements Function0 {
    /**
     * All four branches, including default, make the same call, so kind does not change what
     * invoke does.
     */
    public final int kind;

    public final NavController navController;

    public final AppCompatActivity activity;

    /**
     * Both references are kept for the life of this instance, so it holds on to the Activity for
     * as long as the instance is reachable.
     */
    public SubscriptionNavigateAction(NavController navController, AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.navController = navController;
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SubscriptionNavigationKt.closeSubscriptionFlow(this.navController, this.activity);
                return Unit.INSTANCE;
            case 1:
                SubscriptionNavigationKt.closeSubscriptionFlow(this.navController, this.activity);
                return Unit.INSTANCE;
            case 2:
                SubscriptionNavigationKt.closeSubscriptionFlow(this.navController, this.activity);
                return Unit.INSTANCE;
            default:
                SubscriptionNavigationKt.closeSubscriptionFlow(this.navController, this.activity);
                return Unit.INSTANCE;
        }
    }
}
