/*
 * Decodes the generic service data of a BLE scan record into a text string, an options value and a
 * three-byte sensor value, and carries the result across Parcels. parse tries the text-service
 * entry first, then the binary entry, then the alternate entry. It walks a binary payload as a
 * sequence of tagged records. DiscoveryScanner uses kind as the options value whose bit 0 marks
 * pairing mode, text as the passkey and value as an id.
 */
package com.garmin.device.discovery.scan

import android.bluetooth.le.ScanRecord
import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.Locale

class GarminGenericServiceData(
    val text: String?,
    val kind: Int,
    val value: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order must match CREATOR.createFromParcel, which reads text, kind and value back in
     * this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeInt(kind)
        out.writeLong(value)
    }

    companion object {
        /**
         * Bit 0 of kind, the same bit the scanner tests for pairing mode.
         */
        const val OPTION_PAIR = 1 shl 0

        /** The UUID for text broadcasts */
        private val textServiceUuid = ParcelUuid.fromString("00002401-0000-1000-8000-00805F9B34FB")

        /** The UUID for binary broadcasts.  */
        private val binaryServiceUuid = ParcelUuid.fromString("00003E10-0000-1000-8000-00805F9B34FB")

        /** Alternate UUID for binary broadcasts.  */
        private val altServiceUuid = ParcelUuid.fromString("0000FE1F-0000-1000-8000-00805F9B34FB")

        private val logger: Lazy<Logger> = lazy { LoggerFactory.getLogger("DISC#GarminGenericServiceData") }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GarminGenericServiceData> {
            override fun createFromParcel(parcel: Parcel): GarminGenericServiceData? {
                return GarminGenericServiceData(
                    text = parcel.readString(),
                    kind = parcel.readInt(),
                    value = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<GarminGenericServiceData?> = arrayOfNulls(size)
        }

        fun parse(scanRecord: ScanRecord): GarminGenericServiceData? {
            // A text-service entry always yields a result, so the binary entries are read only
            // when it is absent: non-empty bytes become UTF-8 text with kind 3, an empty entry
            // gives null text with kind 2.
            return scanRecord.serviceData?.get(textServiceUuid)?.run {
                val (data, kind) = if (isNotEmpty()) String(this@run, StandardCharsets.UTF_8) to 3 else Pair<String?, Int>(
                    null,
                    2
                )
                GarminGenericServiceData(
                    text = data,
                    kind = kind,
                    value = 0
                )
            } ?: scanRecord.serviceData.let {
                // The alternate entry is used only when the binary entry is absent and its first
                // byte is 0, which the walk below reads as the options tag.
                var data = it?.get(binaryServiceUuid)
                if (data == null) {
                    data = it?.get(altServiceUuid)?.takeIf { alt ->
                        alt.isNotEmpty() && alt[0].toInt() == 0
                    }
                }
                // No matching service data returns an empty result rather than null, so the
                // scanner does not drop the device for this.
                if (data == null) {
                    return GarminGenericServiceData(null, 0, 0)
                }
                // A record whose two value bytes run past the array makes ByteBuffer.wrap throw,
                // and the catch turns that into null.
                try {
                    val options = data.run {
                        var result = 0.toShort()
                        var text: String? = null
                        var sensor = 0.toLong()
                        var offset = 0
                        // Each record is a tag byte followed by its value; most records advance
                        // three bytes, tag 3 advances six, and an unknown tag ends the walk.
                        // Example: 00 01 00 01 34 12 (hex) sets kind 1 and text 4660.
                        while (offset < size) {

                            when (get(offset).toInt()) {
                                0x00 -> {
                                    result = ByteBuffer.wrap(this, offset + 1, 2)
                                        .order(ByteOrder.LITTLE_ENDIAN).short
                                }

                                0x01 -> {
                                    // Locale.US keeps the digits independent of the device locale;
                                    // the value is padded to four digits, so 7 gives 0007.
                                    text = String.format(
                                        Locale.US,
                                        "%04d",
                                        ByteBuffer.wrap(this, offset + 1, 2)
                                            .order(ByteOrder.LITTLE_ENDIAN).short
                                    )
                                }

                                // Same two bytes shown as at least four uppercase hex digits; a
                                // later text record overwrites an earlier one.
                                0x02 -> {
                                    text = (String.format(
                                        "%04X",
                                        ByteBuffer.wrap(this, offset + 1, 2)
                                            .order(ByteOrder.LITTLE_ENDIAN).short
                                    ))
                                }

                                // Together with the common step below this skips six bytes.
                                0x03 -> {
                                    offset += 3
                                }

                                0x04 -> {
                                    // Only with all three value bytes present is sensor read
                                    // little-endian and six bytes skipped; a short record skips
                                    // three without changing sensor. Example: 04 01 02 03 (hex)
                                    // gives 0x030201 = 197121.
                                    if (size >= offset + 4) {
                                        sensor = (get(offset + 1).toLong() and 0xff).or(
                                            (get(offset + 2).toLong() and 0xff).shl(
                                                8
                                            )
                                        ).or(
                                            (get(offset + 3).toLong() and 0xff).shl(
                                                16
                                            )
                                        )
                                        offset += 3
                                    }
                                    offset += 3
                                    continue
                                }

                                else -> {
                                    // Jumping by size always ends the loop, so bytes after an
                                    // unknown tag are ignored.
                                    offset += size
                                    continue
                                }
                            }
                            offset += 3
                        }
                        GarminGenericServiceData(
                            text = text,
                            kind = result.toInt(),
                            value = sensor
                        )
                    }
                    options
                } catch (e: Exception) {
                    // The logger is created lazily, on the first parse failure.
                    logger.value.error("Failed to parse generic service data", e)
                    null
                }
            }
        }
    }
}
