/*
 * Handles device-paired and device-removed broadcasts by checking their extras and logging the
 * outcome. onReceive rejects an empty action, then switches on the action string to pick one of
 * two handlers; any other action is logged as an error. Each handler requires an extras bundle, a
 * unit ID other than -1 and a non-empty product number. It then asks DeviceBizMgr whether that
 * product number is supported and, if so, logs the device through the ScorecardShotsMapCallbacks
 * helpers. The two handlers differ only in their log text.
 */
package com.garmin.android.apps.golf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr;
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.apps.golf.util.Glog;

/**
 * Receives intents from the GCM service.
 * 
 */
public class GCMEventReceiver extends BroadcastReceiver {
	
	private static final String TAG = "GCMEventReceiver";
	
	@Override
    public final void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
        	Glog.error2(TAG, "onReceive: action is null or empty");
        	return;
        }
        
        // A String switch matches with equals, so matching is exact and case-sensitive. The
        // isEmpty check above also keeps a null action out of the switch, where it would throw a
        // NullPointerException.
        switch(action) {
        case "com.garmin.android.apps.ACTION_NEW_DEVICE_PAIRED":
        	handleDevicePaired(intent, action);
        	break;
        case "com.garmin.android.apps.ACTION_DEVICE_REMOVED":
        	handleDeviceRemoved(intent, action);
        	break;
        default:
        	Glog.error2(TAG, "onReceive: fix me developer, I am not handling action [" + action + "]");
        }       
    }
	
	private void handleDevicePaired(Intent intent, String action) {
		Glog.debug2(TAG, "action: " + action);
		final Bundle extras = intent.getExtras();
		if (extras == null) {
			Glog.error2(TAG, "handleDevicePaired: bundle of extras is null");
			return;
		}
		// -1 is returned when the key is absent, so it doubles as the not-set marker, and a real
		// unit ID of -1 is rejected as well.
		final long unitID = extras.getLong("com.garmin.android.apps.EXTRA_UNIT_ID", -1);
    	if (unitID == -1) {
    		Glog.error2(TAG, "handleDevicePaired: unitID not set");
    		return;
    	}
    	final String productNbr = extras.getString("com.garin.android.apps.EXTRA_PRODUCT_NUMBER", null);
        if (TextUtils.isEmpty(productNbr)) {
        	Glog.error2(TAG, "handleDevicePaired: productNbr not set");
    		return;
        }
        // Only deal with supported devices here
        if (!DeviceBizMgr.getInstance().isProductNbrSupported(productNbr)) {
        	Glog.debug2(TAG, "handleDevicePaired: productNbr ["+productNbr+"] not supported, nothing left to do here");
        	return;
        }
        
        // concatWithLong builds the message from the unit ID and product number, and
        // logBuilderWithString adds the suffix and logs it under TAG. For a supported device
        // nothing else happens here.
        final StringBuilder builder = ScorecardShotsMapCallbacks.concatWithLong(unitID, "handleDevicePaired: device ", 
        		", productNbr ", productNbr);
        ScorecardShotsMapCallbacks.logBuilderWithString(builder, " is supported, calling DeviceBizMgr...", TAG);
	}
	
	private void handleDeviceRemoved(Intent intent, String action) {
		Glog.debug2(TAG, "action: " + action);

		final Bundle extras = intent.getExtras();
		if (extras == null) {
			Glog.error2(TAG, "handleDeviceRemoved: bundle of extras is null");
			return;
		}
		// This is the same check order as handleDevicePaired. Each failed check logs and returns
		// early, so later checks never see a missing value.
		final long unitID = extras.getLong("com.garmin.android.apps.EXTRA_UNIT_ID", -1);
    	if (unitID == -1) {
    		Glog.error2(TAG, "handleDeviceRemoved: unitID not set");
    		return;
    	}
    	final String productNbr = extras.getString("com.garin.android.apps.EXTRA_PRODUCT_NUMBER", null);
        if (TextUtils.isEmpty(productNbr)) {
        	Glog.error2(TAG, "handleDeviceRemoved: productNbr not set");
    		return;
        }
        // Only deal with supported devices here
        if (!DeviceBizMgr.getInstance().isProductNbrSupported(productNbr)) {
        	Glog.debug2(TAG, "handleDeviceRemoved: productNbr ["+productNbr+" no supported, nothing to do");
        	return;
        }
        final StringBuilder builder = ScorecardShotsMapCallbacks.concatWithLong(unitID, "handleDeviceRemoved: device ", 
        		", productNbr ", productNbr);
        ScorecardShotsMapCallbacks.logBuilderWithString(builder, " is supported, calling DeviceBizMgr...", TAG);
	}
	
}
