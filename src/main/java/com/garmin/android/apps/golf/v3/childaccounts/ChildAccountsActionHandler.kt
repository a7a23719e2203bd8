/*
 * Handles a click on a child account: with kind 0 it casts target to ChildAccountsScreenViewModel
 * and, under that view model's lock, either launches checkConsent or posts an immediate Success
 * state; any other kind casts target to NavController and navigates to the child's profile. A
 * target of the wrong type for its kind throws ClassCastException.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenViewModel.ConsentRequestState

import kotlin.concurrent.withLock

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Child click handler; [kind] 0 runs the consent check on a [ChildAccountsScreenViewModel],
 * any other value navigates with a [NavController].
 */
internal class ChildAccountsActionHandler(
	private val target: Any,
	private val kind: Int,
) : (ManagedAccountMemberDTO) -> Unit {

	override fun invoke(child: ManagedAccountMemberDTO) {
		when (kind) {
			0 -> {
				val viewModel = target as ChildAccountsScreenViewModel

				fun onConsentNeeded() {
					viewModel.consentRequestState.update { ConsentRequestState.InProgress }
					// The job is stored while the lock is still held, so the activeJob check turns
					// away further clicks until this coroutine completes.
					viewModel.activeJob = viewModel.viewModelScope.launch {
						viewModel.checkConsent(child)
					}
				}

				fun onConsentAllowed() {
					viewModel.consentRequestState.update {
						ConsentRequestState.Success(true, child)
					}
				}

				// Only one consent check may run at a time.
				viewModel.lock.withLock {
					// A null or finished job lets the click through; a click during a running
					// check is dropped without changing state.
					if (viewModel.activeJob?.isActive != true) {
						// Restricted countries go through the asynchronous check, while all others
						// succeed at once with true and the clicked child.
						if (ConsentUtil.isRestrictedCountry(child.countryCode)) {
							onConsentNeeded()
						} else {
							onConsentAllowed()
						}
					}
				}
			}
			else -> (target as NavController).navigateToChildProfile(child)
		}
	}
}
