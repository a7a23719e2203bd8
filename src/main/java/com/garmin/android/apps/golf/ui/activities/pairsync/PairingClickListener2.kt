/*
 * Handles clicks for two screens, chosen by actionId. Id 0 runs the pairing flow of a
 * RegisteredUnPairedDeviceActivity. A pending data deletion, a full connection capacity or
 * Bluetooth being off each shows a dialog and stops pairing. Otherwise an unpaired device record
 * is sent either to PairingActivity or to the activity's GCM device list. Any other id opens the
 * Connect IQ app link from a ConnectIQShowcaseActivity.
 */
package com.garmin.android.apps.golf.ui.activities.pairsync

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.util.GarminBluetoothUtils
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.PlayStoreUtil

/**
 * The activity must match actionId: 0 needs a RegisteredUnPairedDeviceActivity and every other
 * value a ConnectIQShowcaseActivity, since onClick casts to these types and a mismatch throws
 * ClassCastException.
 */
class PairingClickListener2(val activity: BaseGolfActivity, val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // This cast smart-casts activity for the rest of the branch, giving access to its
                // deletion, record and device-list members.
                activity as RegisteredUnPairedDeviceActivity
                // A pending deletion short-circuits this branch: no capacity check, Bluetooth
                // prompt or pairing happens.
                if (activity.isDataPendingDeletion) {
                    activity.showDataPendingDeletionDialog()
                } else {
                    // A missing proxy counts as below capacity, so it skips the capacity dialog
                    // instead of throwing.
                    val maxCapacityReached = GolfGDIProxy.getInstance()?.isMaxConnectionCapacityReached == true
                    if (maxCapacityReached) {
                        // This dialog is not cancelable, so the user has to press Close, which has
                        // no action attached.
                        AlertDialogADABuilder(
                            activity,
                            R.style.AlertDialogTheme
                        )
                            .setTitle(R.string.devices_concurrent_max_active_connections_title)
                            .setMessage(R.string.devices_concurrent_max_active_connections_message)
                            .setCancelable(false)
                            .setNeutralButton(activity.getString(R.string.lbl_close), null)
                            .show()
                    } else if (!GarminBluetoothUtils.isBluetoothEnabled()) {
                        //if the bluetooth is not turned on, then show a dialog with an option to go to the settings and enable it.
                        AlertDialogADABuilder(
                            activity,
                            R.style.AlertDialogTheme
                        )
                            .setMessage(R.string.pairing_bluetooth_required_message)
                            .setPositiveButton(
                                R.string.pairing_edge_how_to_connect_view_bluetooth_settings,
                                DialogInterface.OnClickListener { _, _ ->
                                    activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                                }
                            )
                            .setNegativeButton(android.R.string.cancel,
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                            .show()
                    }

                    // This is not chained to the dialogs above, but it is skipped while max
                    // capacity is reached. With no record, or an already paired
                    // one, the click only shows the dialogs.
                    if (activity.deviceRecord != null
                        && !activity.deviceRecord!!.isPaired
                        && GarminBluetoothUtils.isBluetoothEnabled()
                        && !maxCapacityReached) {

                        // Both values are read from the record again; mSku is checked for null
                        // only on the MAGNA path below.
                        val mProductNumber = activity.deviceRecord?.productNumber
                        val mSku = activity.deviceRecord?.sku

                        //if it is a known device, then scan it from the PairingActivity.
                        var intent : Intent

                        // Products not recognised by GolfDeviceType skip the scan and fall back to
                        // the activity's GCM device list.
                        if (GolfDeviceType.isKnownProduct(mProductNumber)) {
                            // MAGNA devices are routed by sku: only this sku pairs through the PairingActivity
                            if (GolfDeviceType.fromProductNumber(mProductNumber) == GolfDeviceType.PRODUCT_NBR_MAGNA && mSku != null) {
                                // Any other MAGNA sku goes to the GCM device list instead of
                                // PairingActivity, while a MAGNA record with a null sku falls to
                                // the outer else and goes to PairingActivity.
                                when (mSku) {
                                    "010-02648-20" -> {
                                        val bluetoothDevice = PairingActivity.bleScanner
                                        intent =
                                            Intent(activity, PairingActivity::class.java)
                                        // Request code 100 is both put in the extras and used for
                                        // startActivityForResult, so the result returns to the
                                        // activity's onActivityResult under 100.
                                        intent.putExtra("REQUEST_CODE", 100)
                                        intent.putExtra("GOLF_PRODUCT_NUMBER", mProductNumber)
                                        activity.startActivityForResult(intent, 100)
                                    }
                                    else -> {
                                        activity.loadGCMDeviceList()
                                    }
                                }

                            } else {

                                // Same launch as the sku branch above: every known non-MAGNA
                                // product, and MAGNA with no sku, scans in PairingActivity.
                                val bluetoothDevice = PairingActivity.bleScanner
                                intent = Intent(activity, PairingActivity::class.java)
                                intent.putExtra("REQUEST_CODE", 100)
                                intent.putExtra("GOLF_PRODUCT_NUMBER", mProductNumber)
                                activity.startActivityForResult(intent, 100)
                            }

                        } else {
                            activity.loadGCMDeviceList()
                        }
                    }
                }
            }
            else -> {
                // Any actionId other than 0, including the 1 used by the showcase screen, ends up
                // here.
                PlayStoreUtil.openAppLink(
                    activity as ConnectIQShowcaseActivity,
                    PlayStoreUtil.AppLinkInfo.CONNECT_IQ
                )
            }
        }
    }
}
