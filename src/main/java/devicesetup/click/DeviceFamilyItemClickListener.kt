/*
 * Responds to taps in DeviceFamilyFragment's device-setup lists. Kind 0 handles a tapped device
 * family: it rebuilds filteredDevices from mAllDevices, reapplies the search filter, adds a
 * not-listed placeholder and opens the pairable-device list for a result. Descent and not-found
 * instead prompt for other devices or notify the parent callback. Any other kind handles a tapped
 * device: sync-capable golf devices start pairing, and other devices fall back to the same prompt
 * or callback.
 */
package devicesetup.click

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.ui.activities.devicesetup.DeviceFamily
import com.garmin.android.apps.golf.ui.activities.devicesetup.DeviceFamilyActivity
import com.garmin.android.apps.golf.ui.activities.devicesetup.DeviceFamilyFragment
import com.garmin.android.apps.golf.ui.activities.pairsync.AddGolfDeviceFromListActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity
import com.garmin.device.pairing.devices.DeviceDTO

class DeviceFamilyItemClickListener(
    val fragment: DeviceFamilyFragment,
    val kind: Int
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val clickedItem = parent.getItemAtPosition(position) as DeviceFamily
                // For Descent the fragment only prompts, and nothing is filtered or launched.
                if (clickedItem == DeviceFamily.DESCENT) {
                    fragment.promptGcmDevices()
                } else {
                    // Clearing first means the list holds only this tap's matches; with null
                    // arguments no device is added, and only the placeholder below ends up in it.
                    fragment.filteredDevices.clear()
                    if (fragment.getArguments() != null) {
                        // The scan runs over a copy of mAllDevices and leaves the loop only
                        // through one of its breaks.
                        val devices = arrayOfNulls<DeviceDTO>(fragment.mAllDevices.size)
                        System.arraycopy(fragment.mAllDevices, 0, devices, 0, fragment.mAllDevices.size)
                        val length = devices.size
                        var index = 0
                        while (true) {
                            if (index >= length) {
                                // never true
                                if (clickedItem == DeviceFamily.NOT_FOUND && clickedItem == DeviceFamily.DESCENT) {
                                    break
                                }
                                if (!fragment.filteredDevices.isEmpty()) {
                                    fragment.filteredDevices.sort()
                                }
                                // Reapplies the current search text, or an empty string when there
                                // is no search view or query.
                                fragment.filterDevices(fragment.searchView?.query?.toString().orEmpty(), true)
                                break
                            }
                            val device = devices[index] as DeviceDTO
                            // For NOT_FOUND the callback fires on the first device and the scan
                            // stops without filtering; with no devices the loop ends at the index
                            // check instead, so filterDevices still runs.
                            if (clickedItem != DeviceFamily.NOT_FOUND) {
                                if (clickedItem == DeviceFamily.DESCENT) {
                                    fragment.promptGcmDevices()
                                    break
                                }
                                if (clickedItem != DeviceFamily.ALL) {
                                    // A device matches if its application key or its display name
                                    // belongs to the family. A null application key throws, while
                                    // a null display name throws only when the key doesn't match.
                                    if (clickedItem.isFamilyMember(device.applicationKey!!)) {
                                        fragment.filteredDevices.add(device)
                                    } else if (clickedItem.isFamilyMember(device.productDisplayName!!)) {
                                        fragment.filteredDevices.add(device)
                                    }
                                } else {
                                    fragment.filteredDevices.add(device)
                                }
                                index++
                            } else {
                                val parentCallback = fragment.callback!!
                                parentCallback.onDontSeeDeviceRequested()
                                break
                            }
                        }
                    }
                    // NOT_FOUND is left to the parent callback, so no list is launched for it.
                    if (clickedItem != DeviceFamily.NOT_FOUND) {
                        val activity = fragment.getActivity()
                        if (activity != null) {
                            val notListed = activity.getString(R.string.device_cat_notlisted)
                            // The placeholder is added after the sort, and the not-listed string
                            // serves as both of its names.
                            fragment.filteredDevices.add(DeviceDTO.createPlaceholder(notListed, notListed))
                            val deviceArray = arrayOfNulls<DeviceDTO>(fragment.filteredDevices.size)
                            val arguments = fragment.getArguments()
                            val launchedFromDeviceList = arguments != null && arguments.getBoolean("arg_launched_from_device_list", false)
                            val filledDevices = fragment.filteredDevices.toArray(deviceArray)
                            val intent = Intent(activity, AddGolfDeviceFromListActivity::class.java)
                            intent.putExtra("arg_pairable_devices", filledDevices as Array<Parcelable>)
                            intent.putExtra("family_based_devices", true)
                            intent.putExtra("arg_launched_from_device_list", launchedFromDeviceList)
                            // The launched-from-list flag is copied from this fragment's arguments
                            // and defaults to false; the result comes back under request code 100.
                            activity.startActivityForResult(intent, 100)
                        }
                    }
                }
            }
            else -> {
                val deviceDTO = parent.getItemAtPosition(position) as DeviceDTO
                val it = deviceDTO.partNumber
                // Takes characters 5 to 8 of the part number when it has at least 9; for example
                // "ABCDE1234XY" gives "1234". A null or shorter part number gives an empty string.
                var s = if (it != null && it.length >= 9) it.substring(5, 9) else null
                if (s == null) {
                    s = ""
                }
                if (GolfDeviceType.isGolfDevice(s) && deviceDTO.golfAppSyncCapable) {
                    val arguments2 = fragment.getArguments()
                    val launchedFromDeviceList2 = arguments2 != null && arguments2.getBoolean("arg_launched_from_device_list", false)
                    // Request code 101 marks a launch from the device list and 100 is used
                    // otherwise, the same code kind 0 always uses.
                    val requestCode = if (launchedFromDeviceList2) 101 else 100
                    // The cast throws unless the host is a DeviceFamilyActivity, and the activity
                    // is finished right after pairing starts.
                    val activity2 = fragment.getActivity() as DeviceFamilyActivity
                    PairingActivity.start(activity2, requestCode, deviceDTO, s)
                    val activity3 = fragment.getActivity()
                    if (activity3 != null) {
                        activity3.finish()
                    }
                } else {
                    val appKey = deviceDTO.applicationKey
                    val androidContext = fragment.getActivity()
                    val notListedString = if (androidContext != null) androidContext.getString(R.string.device_cat_notlisted) else null
                    // The comparison is case-sensitive. Without an activity the string is null,
                    // and a null application key then also counts as equal, so the callback runs.
                    if (appKey.equals(notListedString, false)) {
                        val parentCallback2 = fragment.callback!!
                        parentCallback2.onDontSeeDeviceRequested()
                    } else {
                        fragment.promptGcmDevices()
                    }
                }
            }
        }
    }
}
