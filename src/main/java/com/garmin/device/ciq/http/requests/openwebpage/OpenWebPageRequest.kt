/*
 * Carries a request to open a web page (URL, string parameters, an optional app name and a
 * received timestamp) across Android Parcel boundaries. writeToParcel writes the fields in a fixed
 * order, with params as a count followed by key/value pairs. CREATOR reads them back in exactly
 * that order, so the two sides must always change together.
 */
package com.garmin.device.ciq.http.requests.openwebpage

import android.os.Parcel
import android.os.Parcelable

data class OpenWebPageRequest(
    val url: String,
    val params: HashMap<String, String>,
    val appName: String?,
    val dateReceived: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(url)
        writeInt(params.size)
        for ((key, value) in params.entries) {
            writeString(key)
            writeString(value)
        }
        writeString(appName)
        writeLong(dateReceived)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenWebPageRequest> = object : Parcelable.Creator<OpenWebPageRequest> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(`in`: Parcel): OpenWebPageRequest {
                val url = `in`.readString()
                val paramsLen = `in`.readInt()
                // The rebuilt map is a LinkedHashMap, so entries keep the order they were read in.
                // The cast on return works because LinkedHashMap extends HashMap. Null keys or
                // values read from the parcel pass through unchecked.
                val params = LinkedHashMap<String?, String?>(paramsLen)
                var key: String? = null
                var value: String? = null
                for (i in 0 until paramsLen) {
                    key = `in`.readString()
                    value = `in`.readString()
                    params[key] = value
                }
                val appName = `in`.readString()
                val dateReceived = `in`.readLong()
                // url!! throws NullPointerException if the parcel held a null URL.
                return OpenWebPageRequest(url!!, params as HashMap<String, String>, appName, dateReceived)
            }

            override fun newArray(size: Int): Array<OpenWebPageRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
