/*
 * Posts in-app subscription receipts to one of two backends, chosen once at construction from
 * LegacySubscriptionManager.useChinaFlow. The constructor stores that flag first and then builds
 * the SubscriptionEndpoints service from the matching provider, because retrofitServiceGet reads
 * the flag. receiptPost either sends the raw receipt on the China route, or looks up the customer
 * id from OAuth data, Base64-encodes the receipt and signature, and posts them with it. Both
 * routes wrap the call in safeApiResult. onSignOut discards the instance, so the next instance
 * reads the flag again.
 */
package com.garmin.android.apps.golf.biz.retrofit

import android.os.Looper
import android.util.Base64
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.LegacySubscriptionManager
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.common.RetrofitSubscriptionsApiProvider
import com.garmin.android.apps.golf.network.endpoints.PostSubscriptionReceiptBody
import com.garmin.android.apps.golf.network.endpoints.SubscriptionEndpoints
import com.garmin.android.apps.golf.util.AppAuthHelper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.garmin.android.apps.golf.network.common.safeApiResult

class SubscriptionRetrofitManager private constructor() : BaseRetrofitManager {

    companion object {
        const val TAG = "SubscriptionRetrofitManager"
        private var mInstance: SubscriptionRetrofitManager? = null

        fun getInstance(): SubscriptionRetrofitManager {
            if (mInstance == null) {
                mInstance = SubscriptionRetrofitManager()
            }
            return mInstance!!
        }

        fun onSignOut() {
            mInstance = null
        }
    }

    /**
     * Fixed for the lifetime of the instance; a changed flag takes effect only after onSignOut and
     * a new getInstance.
     */
    private val useChinaFlow: Boolean
    /**
     * Assigned during init; being an internal var, code in the same module can replace it
     * afterwards.
     */
    internal lateinit var retroFitService: SubscriptionEndpoints

    init {
        useChinaFlow = LegacySubscriptionManager.useChinaFlow()

        initRetroFitService()
    }

    /**
     * Both branches leave retroFitService assigned before returning, so init completes with the
     * field set.
     */
    fun initRetroFitService() {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // On the main thread the service is built on a background dispatcher while blocking until it is set
            runBlocking {
                withContext(Dispatchers.Default) {
                    retroFitService = retrofitServiceGet()
                }
            }
        } else {
            retroFitService = retrofitServiceGet()
        }
    }

    /**
     * Yields null when there is no OAuth data or it carries no customer id.
     */
    private suspend fun customerGUIDTryGet(): String? {
        val oauth2data = AppAuthHelper.getOAuth2ITDataAsync()

        return oauth2data?.customerId
    }

    internal fun retrofitServiceGet(): SubscriptionEndpoints {
        return if (this.useChinaFlow) {
            RetrofitGolfApiProvider.instance
                .createApi(SubscriptionEndpoints::class.java)
        } else {
            RetrofitSubscriptionsApiProvider.instance
                .createApi(SubscriptionEndpoints::class.java)
        }
    }


    suspend fun receiptPost(
        receipt: String,
        signature: String
    ): RetrofitResult<Void> {
        // The China route skips the customer id lookup and the encoding and sends the receipt
        // string as is; the signature is not used there.
        if (this.useChinaFlow) {
            return safeApiResult {
                retroFitService.postSubscriptionReceiptChina(receipt)
            }
        }
        // A missing id is reported and returned as an error result, and nothing is posted.
        val customerGUID = customerGUIDTryGet() ?: let {
            val error = IOException("Error occurred retrieving customer GUID to post subscription receipt with.")
            FirebaseEvent.reportError(error)
            return RetrofitResult.Error(error)
        }

        // Encodes the bytes in the platform default charset; Base64.DEFAULT wraps long output with
        // line breaks.
        val base64Receipt = Base64.encodeToString(receipt.toByteArray(), Base64.DEFAULT)
        val base64Signature = Base64.encodeToString(signature.toByteArray(), Base64.DEFAULT)
        val postSubscriptionReceiptBody =
            PostSubscriptionReceiptBody(
                base64Receipt,
                base64Signature
            )
        return safeApiResult {
            retroFitService.receiptPost(
                customerGUID,
                postSubscriptionReceiptBody
            )
        }
    }
}
