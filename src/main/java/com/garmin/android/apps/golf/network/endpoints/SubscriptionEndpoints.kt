/*
 * Posts subscription receipts. One call sends a JSON receipt body for a customer, and the other
 * sends a string body the caller builds. Both return Response<Void>, which carries only the status
 * and headers.
 */
package com.garmin.android.apps.golf.network.endpoints

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface SubscriptionEndpoints {
	@Headers("Content-Type: application/json")
	@POST("app-store/subscriptions/{customerGuid}")
	suspend fun receiptPost(
		@Path("customerGuid") customerGuid: String,
		@Body body: PostSubscriptionReceiptBody,
	): Response<Void>

	@Headers("Content-Type: application/json")
	@POST("subscription/Google")
	suspend fun postSubscriptionReceiptChina(
		@Body body: String,
	): Response<Void>
}
