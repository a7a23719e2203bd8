package com.garmin.auth.cmc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.auth.cmc.data.configuration.PortalConfiguration
import kotlinx.coroutines.launch

/**
 * Provides a [ViewModelStoreOwner] scoped to this composable.
 *
 * The [ViewModelStoreOwner] will be kept keyed by the composition position of the composable.
 * Its store is cleared whenever the given configuration changes.
 *
 * This is useful if you need to have multiple instances of a composable on screen at a time, as
 * it will guarantee that each instance will have its own instance of a ViewModel.
 */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun WithViewModelStoreOwner(
    configuration: PortalConfiguration?,
    content: @Composable () -> Unit
) {
    // Throws IllegalStateException when no parent owner is in the composition.
    val currentViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // The key comes from the call site's composite key hash in base 36, for example 71 gives
    // "…#1z". Each position then gets its own holder in the parent store.
    val viewModelStoreOwnerViewModelKey = "rememberViewModelStoreOwner#" + currentCompositeKeyHash.toString(36)
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // This factory is only used when the holder is first created in the parent store.
    val factory = remember(configuration, lifecycle) {
        ViewModelFactory(configuration, lifecycle, 0)
    }
    val builder = InitializerViewModelFactoryBuilder()
    builder.addInitializer(ViewModelStoreOwnerViewModel::class) { factory(this) as ViewModelStoreOwnerViewModel }


    val viewModel: ViewModelStoreOwnerViewModel = viewModel(
        key = viewModelStoreOwnerViewModelKey,
        factory = builder.build(),
        modelClass = ViewModelStoreOwnerViewModel::class,
        viewModelStoreOwner = currentViewModelStoreOwner,
        extras = if (currentViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            (currentViewModelStoreOwner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    )

    // Keeps the provided owner stable across recompositions for the same holder.
    val viewModelStoreOwner = remember(viewModel) {
        viewModel.viewModelStoreOwner
    }

    // Clearing drops every ViewModel created inside the content so they rebuild with the new
    // configuration. The holder itself survives.
    if (viewModel.portalConfiguration != configuration) {
        viewModel.portalConfiguration = configuration
        viewModel.viewModelStoreOwner.viewModelStore.clear()
    }

    viewModel.lifecycleState.value = lifecycle

    // Keyed on Unit, so this attaches once, when the composable enters composition, and detaches
    // once, when it leaves. The work runs in the holder's scope, which is cancelled once the holder
    // is cleared.
    DisposableEffect(Unit) {
        viewModel.viewModelScope.launch {
            viewModel.attachComposable()
        }
        onDispose {
            viewModel.viewModelScope.launch {
                viewModel.detachComposable()
            }
        }
    }


    // viewModel() calls inside the content resolve against the scoped owner, not the parent.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides viewModelStoreOwner,
        content = content
    )
}
