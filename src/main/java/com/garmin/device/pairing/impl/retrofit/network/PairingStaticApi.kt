package com.garmin.device.pairing.impl.retrofit.network

import retrofit2.Call
import retrofit2.http.GET

/** Static pairing data served beside the device service. The path is a placeholder not taken from any server. */
interface PairingStaticApi {

    /** Phone manufacturers and models that must not use system bonding. */
    @GET("/pairing/bonding-blacklist")
    fun getBondingBlacklist(): Call<List<String>>
}
