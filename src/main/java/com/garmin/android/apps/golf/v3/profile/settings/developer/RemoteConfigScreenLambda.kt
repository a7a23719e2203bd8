/*
 * Fills a lazy list for the remote-config developer screen. Invoked with a LazyListScope, it adds
 * two items, each backed by a composable lambda instance. The first item gets only the view model.
 * The second gets every input state, the four Boolean flags, the ChinaSubscriptionFeatureFlagState
 * state and the view model. The class reads none of the values it holds; it hands them to the
 * items on each invocation.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garmin.android.apps.golf.firebase.remoteconfig.ChinaSubscriptionFeatureFlagState

class RemoteConfigScreenLambda(
    booleanInput: MutableState<Boolean>,
    stringInput: MutableState<String>,
    intInput: MutableState<Int>,
    secondStringInput: MutableState<String>,
    listInput: MutableState<*>,
    flag: State<Boolean>,
    secondFlag: State<Boolean>,
    thirdFlag: State<Boolean>,
    fourthFlag: State<Boolean>,
    chinaSubscriptionFlag: State<ChinaSubscriptionFeatureFlagState>,
    viewModel: DeveloperRemoteConfigViewModel
) : Function1<Any?, Any?> {
    val viewModel: DeveloperRemoteConfigViewModel
    val booleanInput: MutableState<Boolean>
    val stringInput: MutableState<String>
    val intInput: MutableState<Int>
    val secondStringInput: MutableState<String>
    val listInput: MutableState<*>
    val flag: State<Boolean>
    val secondFlag: State<Boolean>
    val thirdFlag: State<Boolean>
    val fourthFlag: State<Boolean>
    val chinaSubscriptionFlag: State<ChinaSubscriptionFeatureFlagState>

    init {
        this.viewModel = viewModel
        this.booleanInput = booleanInput
        this.stringInput = stringInput
        this.intInput = intInput
        this.secondStringInput = secondStringInput
        this.listInput = listInput
        this.flag = flag
        this.secondFlag = secondFlag
        this.thirdFlag = thirdFlag
        this.fourthFlag = fourthFlag
        this.chinaSubscriptionFlag = chinaSubscriptionFlag
    }

    override fun invoke(obj: Any?): Any? {
        // The argument must be a LazyListScope; the cast throws otherwise.
        val scope = obj as LazyListScope
        // The first argument to composableLambdaInstance is the lambda's key and true makes it
        // tracked; because the items are added in this order, the view-model-only item is always
        // first in the list.
        scope.item(
            content = composableLambdaInstance(545120080, true, DeveloperRemoteConfigScreenItemOne(viewModel)) as @Composable LazyItemScope.() -> Unit
        )
        // A new DeveloperRemoteConfigScreenItemTwo is built on each invocation and receives all
        // eleven held references in constructor order, so the argument order here must match that
        // constructor.
        scope.item(
            content = composableLambdaInstance(
                -779081657,
                true,
                DeveloperRemoteConfigScreenItemTwo(
                    booleanInput, stringInput, intInput, secondStringInput, listInput,
                    flag, secondFlag, thirdFlag, fourthFlag, chinaSubscriptionFlag, viewModel
                )
            ) as @Composable LazyItemScope.() -> Unit
        )
        return Unit
    }
}
