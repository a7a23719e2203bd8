/*
 * Keeps a separate ViewModelStore for a composable and clears it when the composable detaches. A
 * host Lifecycle is held in a state flow and set to null on ON_DESTROY. attachComposable and
 * detachComposable emit true or false into a shared flow. On a false, the store is cleared at once
 * if the lifecycle is resumed, otherwise at the next ON_RESUME. onCleared also clears the store.
 */
package com.garmin.auth.cmc.presentation

import androidx.compose.runtime.Stable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.eventFlow
import androidx.lifecycle.viewModelScope
import com.garmin.auth.cmc.data.configuration.PortalConfiguration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@Stable
internal class ViewModelStoreOwnerViewModel(
    var portalConfiguration: PortalConfiguration?,
    initialLifecycle: Lifecycle,
) : ViewModel() {
    val lifecycleState = MutableStateFlow<Lifecycle?>(initialLifecycle)
    val events = MutableSharedFlow<Boolean>()
    /**
     * The store is created once and lives as long as this ViewModel.
     */
    val viewModelStoreOwner = object : ViewModelStoreOwner {
        val store = ViewModelStore()
        override val viewModelStore get() = store
    }

    init {
        // Forget the lifecycle once it is destroyed.
        viewModelScope.launch {
            // flatMapLatest moves to the event stream of whichever lifecycle is current; a null
            // lifecycle gives no events.
            lifecycleState.flatMapLatest { lifecycle -> lifecycle?.eventFlow ?: emptyFlow() }.collectLatest { event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    var currentState: Lifecycle?
                    do {
                        currentState = lifecycleState.value
                    } while (!lifecycleState.compareAndSet(currentState, null))
                }
            }
        }

        // On detach, clear the store now if resumed, otherwise on the next resume.
        viewModelScope.launch {
            events.collectLatest { next ->
                if (next || lifecycleState.value == null) return@collectLatest
                if (lifecycleState.value?.currentState == Lifecycle.State.RESUMED) {
                    viewModelStoreOwner.viewModelStore.clear()
                    return@collectLatest
                }

                // If the flow ends with no ON_RESUME, firstOrNull gives null and nothing is
                // cleared.
                lifecycleState.flatMapLatest { lifecycle -> lifecycle?.eventFlow ?: emptyFlow() }.firstOrNull { event ->
                    event == Lifecycle.Event.ON_RESUME
                } ?: return@collectLatest
                viewModelStoreOwner.viewModelStore.clear()
            }
        }
    }

    fun attachComposable() {
        viewModelScope.launch {
            events.emit(true)
        }
    }

    fun detachComposable() {
        viewModelScope.launch {
            events.emit(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelStoreOwner.viewModelStore.clear()
    }
}
