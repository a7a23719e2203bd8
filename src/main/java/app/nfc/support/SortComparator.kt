/*
 * Gives one Comparator whose kind, fixed at construction, selects one of many unrelated orderings:
 * files, device records, layout nodes, integer pairs, colon-prefixed strings, discovered devices,
 * doubles, report attributes, tee boxes and NFC transfers. Each branch casts both arguments to its
 * own element type, so a comparator must only see elements of the type its kind expects, or a
 * ClassCastException follows. Nothing is kept between calls beyond kind. The file-level
 * suppression lets the code reach members that Kotlin visibility rules would otherwise hide.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.nfc.support

import androidx.compose.ui.node.LayoutNode
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.ui.adapters.courses.TeeBoxAdapter
import com.garmin.android.apps.golf.ui.adapters.devicesetup.DevicesDashboardLoader
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.device.discovery.DiscoveredDevice
import com.garmin.device.discovery.IDiscoveredDevice
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.NfcTransferManager
import com.garmin.device.pairing.devices.DeviceDTO
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File

/**
 * Kinds 0 to 16 each have a branch; any other value, negative ones included, falls through to the
 * NFC transfer ordering.
 */
class SortComparator(val kind: Int) : Comparator<Any> {

    override fun compare(first: Any?, second: Any?): Int {
        var result: Int
        return when (kind) {
            0 -> {
                val firstFile: File = first as File
                val secondFile: File = second as File
                // The arguments are swapped, giving descending names: "b.log" sorts ahead of
                // "a.log".
                secondFile.name.compareTo(firstFile.name)
            }

            1 -> {
                val firstFile: File = first as File
                val secondFile: File = second as File
                val firstName: String = firstFile.name
                val prefixLength: Int = CrashlyticsReportPersistence.f
                // Only the first prefixLength characters count, so names that share them compare
                // as equal; each name must be at least that long or substring throws.
                firstName.substring(0, prefixLength).compareTo(secondFile.name.substring(0, prefixLength))
            }

            2 -> {
                val firstDevice: DeviceDTO = first as DeviceDTO
                val secondDevice: DeviceDTO = second as DeviceDTO
                // Kinds 2 and 4 are the same ascending display-order comparison.
                firstDevice.golfDisplayOrder.compareTo(secondDevice.golfDisplayOrder)
            }

            3 -> {
                val firstDevice: DeviceDTO = first as DeviceDTO
                val secondDevice: DeviceDTO = second as DeviceDTO
                // Case-insensitive, so "Abc" and "abc" compare as 0; both keys must be non-null,
                // since a null on either side throws a NullPointerException. Kind 5 repeats this.
                firstDevice.applicationKey?.let {
                    it.compareTo(secondDevice.applicationKey!!, ignoreCase = true)
                }!!
            }

            4 -> {
                val firstDevice: DeviceDTO = first as DeviceDTO
                val secondDevice: DeviceDTO = second as DeviceDTO
                firstDevice.golfDisplayOrder.compareTo(secondDevice.golfDisplayOrder)
            }

            5 -> {
                val firstDevice: DeviceDTO = first as DeviceDTO
                val secondDevice: DeviceDTO = second as DeviceDTO
                firstDevice.applicationKey?.let {
                    it.compareTo(secondDevice.applicationKey!!, ignoreCase = true)
                }!!
            }

            6 -> {
                LayoutNode.ZComparator.compare(first as LayoutNode, second as LayoutNode)
            }

            7 -> {
                // For example, (2, 5) against (0, 10) gives 3 - 10 = -7, so the first pair sorts
                // ahead; both members of each Pair must be Ints.
                val firstRange = first as Pair<*, *>
                val secondRange = second as Pair<*, *>
                // Shorter ranges (second minus first) sort first.
                (firstRange.second as Int - firstRange.first as Int) - (secondRange.second as Int - secondRange.first as Int)
            }

            // Compares the integer before the first colon numerically: "10:30" against "9:45"
            // gives 10 - 9 = 1, so "9:45" comes first; a string without a colon is parsed whole,
            // and a non-numeric prefix throws NumberFormatException.
            8 -> {
                (first as String).split(":")[0].toInt() - (second as String).split(":")[0].toInt()
            }

            9 -> {
                val firstDevice: DeviceDTO = first as DeviceDTO
                val secondDevice: DeviceDTO = second as DeviceDTO
                firstDevice.productDisplayName?.let {
                    it.compareTo(secondDevice.productDisplayName!!, ignoreCase = true)
                }!!
            }

            10 -> {
                TeeBoxAdapter.compareByNameAndRating(first as TeeboxDTO, second as TeeboxDTO)
            }

            11 -> {
                DevicesDashboardLoader.comparePairedState(first as DeviceDatabaseRecord, second as DeviceDatabaseRecord)
            }

            12 -> {
                val firstDevice: IDiscoveredDevice = first as IDiscoveredDevice
                val secondDevice: IDiscoveredDevice = second as IDiscoveredDevice
                val companion: DiscoveredDevice.Companion = DiscoveredDevice.Companion
                // Devices without a value come first; the rest are ordered by descending value.
                if (firstDevice.rssi != secondDevice.rssi) {
                    result = if (firstDevice.rssi == null) {
                        -1
                    } else {
                        // The arguments are swapped for descending order: rssi -40 against -70
                        // gives -1, so the stronger -40 comes first.
                        if (secondDevice.rssi == null) 1 else secondDevice.rssi!!
                            .compareTo(firstDevice.rssi!!)
                    }
                } else {
                    // Equal values, both null included, give 0 before any null check runs.
                    result = 0
                }
                result
            }

            // Double.compareTo gives a total order: -0.0 sorts before 0.0 and NaN after every
            // other value.
            13 -> {
                (first as Double).compareTo(second as Double)
            }

            // Newest first; File.lastModified returns 0 for a missing file, so such files sort
            // last.
            14 -> {
                (second as File).lastModified().compareTo((first as File).lastModified())
            }

            15 -> {
                val attribute: CrashlyticsReport.CustomAttribute = first as CrashlyticsReport.CustomAttribute
                attribute.b().compareTo((second as CrashlyticsReport.CustomAttribute).b())
            }

            16 -> {
                val teebox: TeeboxDTO = first as TeeboxDTO
                val teebox2: TeeboxDTO = second as TeeboxDTO
                // Name decides first and Rating only breaks ties; both values must be non-null.
                // The name comparison is case-sensitive, so "Zeta" sorts ahead of "alpha".
                val nameOrder: Int = teebox.Name!!.compareTo(teebox2.Name!!)
                if (nameOrder == 0) teebox.Rating!!.compareTo(teebox2.Rating!!) else nameOrder
            }

            else -> {
                val firstTransfer: NfcTransfer = first as NfcTransfer
                val secondTransfer: NfcTransfer = second as NfcTransfer
                val transferComparator = NfcTransferManager.TRANSFER_COMPARATOR
                val type: NfcTransfer.TransferType = firstTransfer.type
                // Transfers are grouped by type in the enum's declaration order, then ordered by
                // ascending id (creation order) within one type.
                if (type == secondTransfer.type) {
                    firstTransfer.transferId.compareTo(secondTransfer.transferId)
                } else {
                    // Only the ordinal is compared, so reordering the enum's constants changes
                    // this order.
                    type.ordinal.compareTo(secondTransfer.type.ordinal)
                }
            }
        }
    }
}
