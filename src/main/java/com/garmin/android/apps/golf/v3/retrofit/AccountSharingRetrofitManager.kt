/*
 * Exposes a single shared manager for the account-sharing endpoints on the GC host, with one
 * suspending call that returns whatever safeApiResult yields for the managed-accounts request.
 * getInstance builds the manager on first use and sets its endpoint service before storing it, so
 * an instance it returns is ready to call.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.endpoints.gc.AccountSharingEndpoints

class AccountSharingRetrofitManager : BaseRetrofitManager {

    /**
     * Assigned only inside getInstance; a manager built with the constructor directly throws
     * UninitializedPropertyAccessException on its first request.
     */
    private lateinit var endpoints: AccountSharingEndpoints

    suspend fun getManagedAccountsGroup() =
        safeApiResult {
            endpoints.getManagedAccountsGroup()
        }

    companion object {
        @JvmField internal var instance: AccountSharingRetrofitManager? = null

        fun getInstance(): AccountSharingRetrofitManager {
            // The endpoint service is set before the instance is stored, so later calls reuse a
            // manager that is already set up.
            val currentInstance = instance ?: AccountSharingRetrofitManager().also {
                it.endpoints =
                    RetrofitApiProvider
                        .provideApiService(GarminServerHost.GC, AccountSharingEndpoints::class.java)

                instance = it
            }

            return currentInstance
        }
    }
}
