/*
 * Calls navigateToInvitePlayer on the captured NavController with the stored player id and slot.
 */
package com.garmin.android.apps.golf.v3.activity.navigation;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerInvitationNavigateAction implements Function0 {
    public final NavController navController;
    public final long playerId;
    public final int slot;

    public PlayerInvitationNavigateAction(NavController navController, long playerId, int slot) {
        this.navController = navController;
        this.playerId = playerId;
        this.slot = slot;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both primitives are boxed here as a Long and an Integer before the call.
        PlayerInvitationNavigationKt.navigateToInvitePlayer(this.navController, Long.valueOf(this.playerId), Integer.valueOf(this.slot));
        return Unit.INSTANCE;
    }
}
