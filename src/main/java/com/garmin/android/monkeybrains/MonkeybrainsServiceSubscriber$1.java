/*
 * Broadcast receiver that, for each intent, reads the remote device address and unit id extras
 * (the unit id defaults to -1) and looks up the address in the subscriber's static knownAddresses.
 */
package com.garmin.android.monkeybrains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MonkeybrainsServiceSubscriber$1 extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        String remoteAddress = intent.getStringExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS");
        intent.getLongExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1L);
        MonkeybrainsServiceSubscriber.knownAddresses.contains(remoteAddress);
    }

    public MonkeybrainsServiceSubscriber$1() {
    }
}
