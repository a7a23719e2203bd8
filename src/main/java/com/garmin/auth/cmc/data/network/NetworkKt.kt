/*
 * Runs a suspending call and turns any thrown Exception into a Result.Error. CancellationException
 * is rethrown so coroutine cancellation still propagates.
 */
@file:JvmName("NetworkKt")

package com.garmin.auth.cmc.data.network

import kotlinx.coroutines.CancellationException

suspend fun <T> safeApiCall(
    block: suspend () -> Result<T>
) : Result<T> {
    return try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(e.toNetworkException())
    }
}
