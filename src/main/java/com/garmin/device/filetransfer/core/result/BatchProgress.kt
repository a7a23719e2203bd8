/*
 * Works out the percentage shown for one device's batch transfer from its sent and total byte
 * counts. The result is capped at maxPercent and does not drop below the percentage reported
 * before. The value is computed lazily on first read, so each instance is an immutable snapshot.
 * Equality and hashing cover every constructor value, while toString shows the rounded percentage.
 */
package com.garmin.device.filetransfer.core.result

import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.util.getDeviceKey
import com.garmin.gfdi.DeviceInfo
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * This class represents the progress of a batch of files.
 */
class BatchProgress(
    val device: DeviceInfo,
    val transferType: TransferType,
    val sentBytes: Long,
    val totalBytes: Long,
    private val previousPercent: Float,
    val hasPendingUploads: Boolean,
    private val maxPercent: Float,
) {
    private val percentDelegate = lazy {
        // A zero total would divide by zero, so the previous percentage is reused.
        if (totalBytes == 0L) previousPercent
        else if (sentBytes >= totalBytes) maxPercent
        else {
            val fraction = sentBytes.toFloat() / totalBytes.toFloat()
            var newPercent = fraction * 100f
            // Example: previousPercent 40 with 50 of 200 bytes sent gives 25, which is below 40;
            // the remainder gives 60 * 0.25 = 15, which is raised to 40 and then capped at
            // maxPercent.
            if (newPercent < previousPercent) {
                // Approximate remainder of progress
                newPercent = (100f - previousPercent) * fraction
                newPercent = max(newPercent, previousPercent)
                newPercent = min(newPercent, maxPercent)
            } else {
                // Example: 150 of 200 bytes with maxPercent 99 gives 75, which is left unchanged.
                newPercent = min(newPercent, maxPercent)
            }
            newPercent
        }
    }
    /**
     * Delegating to the lazy value computes the percentage once, on the first read.
     */
    val percent: Float by percentDelegate

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchProgress) return false

        if (device != other.device) return false
        if (transferType != other.transferType) return false
        if (sentBytes != other.sentBytes) return false
        if (totalBytes != other.totalBytes) return false
        // Float compareTo treats NaN as equal to itself, which keeps this check consistent with
        // Float.hashCode.
        if (previousPercent.compareTo(other.previousPercent) != 0) return false
        if (hasPendingUploads != other.hasPendingUploads) return false
        if (maxPercent.compareTo(other.maxPercent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + transferType.hashCode()
        result = 31 * result + sentBytes.hashCode()
        result = 31 * result + totalBytes.hashCode()
        result = 31 * result + previousPercent.hashCode()
        result = 31 * result + (if (hasPendingUploads) 1 else 0)
        result = 31 * result + maxPercent.hashCode()
        return result
    }

    override fun toString(): String {
        return "BatchProgress(${device.getDeviceKey()}, $transferType, ${percent.roundToInt()}%, sentBytes=$sentBytes, totalBytes=$totalBytes, previousPercent${previousPercent.roundToInt()}%, hasPendingUploads=$hasPendingUploads)"
    }
}
