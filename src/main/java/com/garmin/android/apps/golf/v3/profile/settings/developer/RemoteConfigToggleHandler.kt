/*
 * Applies a developer override to a remote-config flag when an option is picked from a list. It
 * then refreshes the matching view-model state and sets expanded to false. Invoked with an index,
 * it reads the option there, and the id picks the key: 0 for FLW_ENABLED, 1 for
 * BIRTHDATE_AMC_ENABLED, 2 for CA_ENABLED, and any other id for ENABLE_CS_SCOPE. Each branch
 * writes the override first and then reads the value back from RemoteConfigManager. The view model
 * therefore shows what the manager reports, not the raw pick.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.firebase.remoteconfig.ChinaSubscriptionFeatureFlagState
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.MutableStateFlow

class RemoteConfigToggleHandler(
    viewModel: DeveloperRemoteConfigViewModel,
    options: PersistentList<*>,
    expanded: MutableState<Boolean>,
    id: Int
) : Function1<Any?, Any?> {
    val id: Int
    val viewModel: DeveloperRemoteConfigViewModel
    val options: PersistentList<*>
    val expanded: MutableState<Boolean>

    init {
        this.id = id
        this.viewModel = viewModel
        this.options = options
        this.expanded = expanded
    }

    override fun invoke(obj: Any?): Any? {
        // The argument must be an Int inside options. Options must hold Booleans for ids 0 to 2
        // and ChinaSubscriptionFeatureFlagState values for other ids, or the cast throws.
        val index = obj as Int
        when (id) {
            0 -> {
                val enabled = options[index] as Boolean
                val manager = RemoteConfigManager.getInstance()
                manager.setOverride(enabled, "FLW_ENABLED")
                viewModel.flwPerCourseOverrideEnabled.value = manager.isFlwEnabled()
                expanded.value = false
                return Unit
            }
            1 -> {
                val enabled = options[index] as Boolean
                val manager = RemoteConfigManager.getInstance()
                manager.setOverride(enabled, "BIRTHDATE_AMC_ENABLED")
                val stateFlow = viewModel.profileBirthdateAmcState
                var current: Boolean
                // The flow is updated with a compare-and-set loop. It rereads the current value
                // and retries until no other writer changed it in between, asking the manager for
                // the new value on each try.
                do {
                    current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, manager.isBirthdateAmcEnabled()))
                expanded.value = false
                return Unit
            }
            2 -> {
                val enabled = options[index] as Boolean
                val manager = RemoteConfigManager.getInstance()
                manager.setOverride(enabled, "CA_ENABLED")
                viewModel.caFeatureEnabled.value = manager.isCaEnabled()
                expanded.value = false
                return Unit
            }
            else -> {
                val flagState = options[index] as ChinaSubscriptionFeatureFlagState
                val manager = RemoteConfigManager.getInstance()
                // The picked state is stored as its toString text, and the view model then gets
                // the value parsed back by getChinaSubscriptionFeatureFlagState rather than the
                // picked object.
                manager.setOverride(flagState.toString(), "ENABLE_CS_SCOPE")
                viewModel.chinaFeatureFlagState.value = manager.getChinaSubscriptionFeatureFlagState()
                expanded.value = false
                return Unit
            }
        }
    }
}
