/*
 * Adapts a GolfNetworkService into the device retriever's service factory. It builds Retrofit
 * instances for a given host and exposes the service's environment.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.android.apps.golf.deviceInteraction.GolfNetworkService
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.sharing.management.devices.GCDeviceRetriever
import retrofit2.Retrofit

class GcServiceFactory(private val service: GolfNetworkService) : GCDeviceRetriever.IGCServiceFactory {
  override fun createService(hostName: String?): Retrofit {
    // Falls back to the environment's host name. If both are null, createRetrofit receives null.
    return service.createRetrofit(hostName ?: service.environment?.hostName)
  }

  override fun getEnv(): ConnectEnvironment? = service.environment
}
