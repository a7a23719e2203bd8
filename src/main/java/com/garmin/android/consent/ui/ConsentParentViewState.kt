/*
 * Parent screen states: loading shown or hidden, an error with an optional retry, or an admin
 * consent request.
 */
package com.garmin.android.consent.ui

sealed class ConsentParentViewState {
	data object ShowLoading : ConsentParentViewState()

	data object HideLoading : ConsentParentViewState()

	data class ConsentError(val consentErrorType: ConsentErrorType, val retry: (() -> Unit)?) : ConsentParentViewState()

	data object AdminConsentRequest : ConsentParentViewState()
}
