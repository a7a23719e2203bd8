/*
 * Holds a file's data type, subtype and XML type name, compared by value.
 */
package com.garmin.gfdi.file

data class DeviceFileType(
    val dataType: Int,
    val subType: Int,
    val garminDeviceXmlType: String
)
