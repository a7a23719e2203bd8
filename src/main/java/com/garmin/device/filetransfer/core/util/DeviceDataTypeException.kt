/*
 * An open device failure tagged DATA_SPECIFIC_ERROR with no cause. The source is kept as a
 * property, but the code appears only in the message.
 */
package com.garmin.device.filetransfer.core.util

import com.garmin.device.filetransfer.core.CoreTransferFailure

open class DeviceDataTypeException(val source: Int, code: Int) :
    CoreTransferException(
        CoreTransferFailure.DATA_SPECIFIC_ERROR,
        "Data specific device exception, source=$source, code=$code",
        null,
    )
