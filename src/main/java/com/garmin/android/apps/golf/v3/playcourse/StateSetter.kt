/*
 * Serves as a generic Compose callback that writes its argument into targetState, with
 * walkthroughStep choosing the cast and any transformation. Most steps store the cast value as it
 * is. Others store a derived boolean such as focus or "index is 0", validate text before writing
 * it, or run draw and dispose logic. The argument's runtime type must match the cast of its step,
 * or a ClassCastException is thrown.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntSize
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings
import com.garmin.auth.cmc.data.model.CMCPortalError
import kotlinx.coroutines.Job

class StateSetter(val targetState: MutableState<Any?>, val walkthroughStep: Int) : Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Any? {
        when (walkthroughStep) {
            0 -> targetState.value = it as Boolean
            1 -> targetState.value = it as Boolean
            2 -> targetState.value = it as Int
            3 -> targetState.value = it as Boolean
            4 -> targetState.value = it as Boolean
            5 -> targetState.value = it as Boolean
            // Reads rather than writes the state, using its String value as the semantics content
            // description.
            6 -> (it as SemanticsPropertyReceiver).contentDescription = targetState.value as String
            // True only for index 0, so 0 gives true and 2 gives false.
            7 -> targetState.value = (it as Int) == 0
            8 -> targetState.value = it as String
            9 -> {
                val text = it as String
                // Accepts at most five ASCII letters or digits, so "AB12" is stored, while "AB-1"
                // and "ABCDEF" are ignored and the previous text stays.
                if ("^[a-zA-Z0-9]{0,5}$".toRegex().matches(text)) {
                    targetState.value = text
                }
            }
            10 -> {
                val portalError = it as CMCPortalError
                // Any portal error sets the flag to true and is logged.
                targetState.value = true
                error("CMCPortalScreen", "CMC error: $portalError")
            }
            11 -> {
                // Text longer than 128 characters is dropped and the state stays unchanged.
                if ((it as String).length <= 128) {
                    targetState.value = it
                }
            }
            12 -> targetState.value = (it as FocusState).isFocused
            13 -> targetState.value = (it as Int) == 0
            14 -> targetState.value = it as StartActivityType?
            15 -> targetState.value = it as HomeTeeHeroAccessState?
            16 -> targetState.value = it as Boolean
            17 -> targetState.value = (it as FocusState).isFocused
            18 -> targetState.value = (it as FocusState).isFocused
            19 -> targetState.value = it as ActivityFilterType
            20 -> targetState.value = (it as FocusState).isFocused
            21 -> {
                (it as ContentDrawScope).drawContent()
                // Content is drawn first, and the flag is set on the first draw; the check avoids
                // writing the state again on later draws.
                if (!(targetState.value as Boolean)) {
                    targetState.value = true
                }
            }
            22 -> targetState.value = it as IntSize
            23 -> targetState.value = it as IntSize
            // Returns the dispose result instead of Unit; on disposal it cancels the Job held in
            // the state, and the safe cast skips any non-Job value.
            24 -> return (it as DisposableEffectScope).onDispose {
                (targetState.value as? Job)?.cancel()
            }
            25 -> targetState.value = it as ReportsSettings
            26 -> targetState.value = it as LayoutCoordinates
            27 -> targetState.value = (it as FocusState).isFocused
            else -> {
                // Content is drawn only while the flag is true; otherwise nothing is drawn.
                val scope = it as ContentDrawScope
                if (targetState.value as Boolean) {
                    scope.drawContent()
                }
            }
        }
        return Unit
    }
}
