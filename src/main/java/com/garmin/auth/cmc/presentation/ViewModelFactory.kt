/*
 * Builds the portal's view models through a function object that ignores its argument and switches
 * on kind. Kind 0 gives a ViewModelStoreOwnerViewModel with the context as a Lifecycle. Any other
 * kind gives a CMCPortalViewModel that is wired with its use cases and a NetworkObserver.
 */
package com.garmin.auth.cmc.presentation

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import com.garmin.auth.cmc.data.configuration.PortalConfiguration
import com.garmin.auth.cmc.domain.ChildRegistrationUseCase
import com.garmin.auth.cmc.domain.GenerateAutoLoginUseCase
import com.garmin.auth.cmc.domain.GlobalSignOutUseCase
import com.garmin.auth.cmc.util.NetworkObserver

class ViewModelFactory(
    val configuration: PortalConfiguration?,
    val context: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> ViewModelStoreOwnerViewModel(configuration, (context as Lifecycle))
            else -> createPortalViewModel(configuration!!, (context as Context))
        }
    }
}

/**
 * Needs a non-null configuration; the caller's !! throws otherwise.
 */
private fun createPortalViewModel(
    configuration: PortalConfiguration,
    context: Context,
): CMCPortalViewModel {
    val result = CMCPortalViewModel(configuration,
        GenerateAutoLoginUseCase,
        ChildRegistrationUseCase,
        GlobalSignOutUseCase(),
        NetworkObserver().apply {
            // If this were left null, the observer's flow would register no callback and emit
            // nothing.
            connectivityManager = (context.getSystemService("connectivity") as ConnectivityManager)
        })
    return result
}
