package com.garmin.device.pairing.impl.retrofit

import android.os.Build
import com.garmin.device.pairing.util.ShouldSystemBondCallback
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reads the bonding blacklist: system bonding is used unless the phone's manufacturer or model is
 * listed. A failed request leaves system bonding on.
 */
class CheckSystemBondingBlacklistCallback(private val callback: ShouldSystemBondCallback) : Callback<List<String>> {

    override fun onResponse(call: Call<List<String>>, response: Response<List<String>>) {
        val blacklist = response.body().orEmpty()
        val listed = blacklist.any {
            it.equals(Build.MANUFACTURER, ignoreCase = true) || it.equals(Build.MODEL, ignoreCase = true)
        }
        callback.accept(!listed)
    }

    override fun onFailure(call: Call<List<String>>, t: Throwable) {
        LoggerFactory.getLogger("PAIR#CheckSystemBondingBlacklist").warn("Bonding blacklist request failed", t)
        callback.accept(true)
    }
}
