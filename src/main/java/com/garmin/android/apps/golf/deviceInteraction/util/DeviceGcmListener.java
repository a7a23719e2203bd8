/*
 * Handles two kinds of callback for one device unit: a confirmation from a do-not-show-again
 * dialog, and a completed golf REST API response. Each callback casts the stored context to the
 * type it needs. For confirmations the instance must be built with a FragmentActivity, and for API
 * responses with a JobSchedulerRunnerService; a context of the wrong type throws
 * ClassCastException when that callback fires.
 */
package com.garmin.android.apps.golf.deviceInteraction.util;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.service.JobSchedulerRunnerService;
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponseListener;

/**
 * Listener that launches GCM with arguments once confirmed
 */
public final class DeviceGcmListener implements DoNotShowAgainDialogFragment.IConfirmationListener, GCSGolfAPIResponseListener {
    public final long unitId;
    public final ContextWrapper context;

    public DeviceGcmListener(final ContextWrapper context, final long unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /*
     * IConfirmationListener
     */

    @Override
    public void onConfirmed() {
        GolfUtility.launchGcmAppGateway(1, unitId, (FragmentActivity) context);
    }

    @Override
    public void onComplete(final GCSGolfAPIResponse gcsGolfApiResponse) {
        JobSchedulerRunnerService.handleDeleteResponse((JobSchedulerRunnerService) context, unitId, gcsGolfApiResponse);
    }
}
