package com.garmin.android.apps.golf.ui.activities.pairsync;

import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This is a generic function callback class. This performs different actions based on the action parameter provided.
 */
public final class PairingValueHandler implements Function2<String, String, Unit> {

    /**
     * Kind 0 and 1 need a PairingActivity target; any other kind needs a
     * PairingActivity.ScanningListener target.
     */
    public final int kind;
    public final Object target;

    public PairingValueHandler(Object receiver, int kind) {
        super();
        this.kind = kind;
        target = receiver;
    }

    @Override
    public Unit invoke(String key, String value) {
        switch (kind) {
            case 0: {
                PairingActivity activity = (PairingActivity) target;
                // Only the value is used here, as the image source; the key is ignored.
                PairingActivity.loadDeviceImage(activity.mDeviceImage, value);
                return Unit.INSTANCE;
            }
            case 1: {
                PairingActivity pairingActivity = (PairingActivity) target;
                // A null key keeps the previous productSku, so the lookup uses the last known SKU.
                if (key != null) {
                    pairingActivity.productSku = key;
                }
                String mProductNumber = pairingActivity.productNumber;

                DeviceBizMgr mgr = DeviceBizMgr.getInstance();
                mgr.getDeviceDTOByProductNumber(pairingActivity.bizResultListener, true, mProductNumber, pairingActivity.productSku);
                return Unit.INSTANCE;
            }
            default: {
                PairingActivity activity = ((PairingActivity.ScanningListener) target).activity;
                // Same as kind 0, but the activity is reached through the scan listener.
                PairingActivity.loadDeviceImage(activity.mDeviceImage, value);
                return Unit.INSTANCE;
            }
        }
    }
}
