/*
 * Holds two shared ComposableLambda values that are built at file load. One wraps the bottom
 * sheet's column content and the other wraps the fake data list, and a getter returns the first.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@JvmField
val bottomSheetContentLambda: ComposableLambda = composableLambdaInstance(-1330364867, false, ComposableSingletonsDeveloperSettingsScreenKt1.`instance`)

@JvmField
val fakeDataListLambda: ComposableLambda = composableLambdaInstance(-1296553868, false, ComposableSingletonsDeveloperSettingsScreenKt2.`instance`)

fun getBottomSheetContentLambda(): ComposableLambda {
    return bottomSheetContentLambda
}
