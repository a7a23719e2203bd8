/*
 * Runs one small action picked by kind, treating payload and target as that action's two inputs
 * and casting each to the type its branch expects. Invoking returns the branch's result, which is
 * a descriptor, a message string or a name map for a few kinds, and Unit or a callback's return
 * for the rest. The casts are not checked against kind, so a kind paired with inputs of other
 * types throws ClassCastException on invoke. Branches change only state reached through their
 * inputs, such as a view model's flow, a MutableState, a Ref or an AtomicBoolean.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.device.passcode.presentation

import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.view.View
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import app.ui.catalog.ReportsSettingsUpdater
import com.garmin.android.apps.ui.catalog.navigation.CatalogTopLevelDestination
import com.garmin.android.apps.ui.catalog.theme.ColorMode
import com.garmin.android.apps.ui.catalog.theme.TextDirection
import com.garmin.android.apps.ui.catalog.theme.ThemeMode
import com.garmin.android.apps.ui.patterns.calendar.DayCalendarItem
import com.garmin.android.consent.SwitchingFunction1
import com.garmin.android.lib.base.event.DisconnectHandler
import com.garmin.auth.cmc.util.NetworkObserver
import com.garmin.realtimesettings.app.baseviews.custom.DeviceView
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.realtimesettings.app.datahandler.decipher.DeviceSettingsResponse
import com.garmin.realtimesettings.app.datahandler.decipher.MenuChangeResponse
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceActivity
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.menu.MenuDeviceSyncTransform
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.SingleInstanceFactory

class TaskDispatcher(
    val kind: Int,
    val payload: Any?,
    val target: Any?,
) : () -> Any {

    /**
     * Accepts a String payload and forwards it unchanged to the primary constructor.
     */
    constructor(kind: Int, payload: String, target: Any?) : this(kind, payload as Any?, target)

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any = when (kind) {
        0 -> {
            val digit = payload as String
            val viewModel = target as DevicePasscodeViewModel
            // The emptiness check is on the payload, not on the field being edited, so an empty
            // payload leaves the flow untouched.
            if (digit.isNotEmpty()) {
                // Removes the last character of the passcode field being edited in the current step.
                viewModel.passcodeUIStateFlow.update { state ->
                    when (state.passcodeScreen.ordinal) {
                        // Screen ordinals 0 and 4 edit currentPasscode, 1 and 2 newPasscode, 3
                        // confirmedPasscode, and any other ordinal throws; "1234" becomes "123",
                        // while an empty field stays empty because dropLast does not fail on it.
                        0, 4 -> state.copy(currentPasscode = state.currentPasscode.dropLast(1))
                        1, 2 -> state.copy(newPasscode = state.newPasscode.dropLast(1))
                        3 -> state.copy(confirmedPasscode = state.confirmedPasscode.dropLast(1))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            Unit
        }
        1 -> {
            val isInvalidationRequested = payload as AtomicBoolean
            val obj = target as Ref.ObjectRef<DisconnectHandler?>
            // compareAndSet lets only the first call that finds the flag false run onDisconnect,
            // so repeated or concurrent calls sharing this AtomicBoolean disconnect at most once.
            if (isInvalidationRequested.compareAndSet(false, true)) {
                obj.element?.onDisconnect()
                // Clearing the ref drops the handler, so nothing reaching it through this Ref can
                // call it again.
                obj.element = null
            }
            Unit
        }
        // When the observer's connectivityManager is null, nothing is unregistered and Unit is
        // still returned.
        2 -> { val context = payload as NetworkObserver; val relevantCallback = target as ConnectivityManager.NetworkCallback; context.connectivityManager?.unregisterNetworkCallback(relevantCallback); Unit }
        3 -> { val view = payload as DeviceView; val action = target as Drawable; view.deviceImage.setImageDrawable(action); view.deviceImage.visibility = View.VISIBLE; Unit }
        4 -> {
            val menuActivity = payload as SettingsDeviceFragment
            val type = target as DeviceSettingsResponse
            // The flags are passed to the fragment before being reset, so later reads of this same
            // response object see informationMessage null and both flags false.
            menuActivity.validateSettingsResponseChange(type.isInvalidate, type.shouldExitInstantiation)
            type.informationMessage = null
            type.isInvalidate = false
            type.shouldExitInstantiation = false
            Unit
        }
        // The toggle flips first and the callback gets the new value: a state of false becomes
        // true, and true is passed on; the next kind keeps the same order.
        5 -> { val onPlanNextTrainingChanged = payload as ReportsSettingsUpdater; val updateToggle = target as MutableState<Boolean>; updateToggle.value = !updateToggle.value; onPlanNextTrainingChanged.invoke(updateToggle.value); Unit }
        6 -> { val onSleepInsightsChanged = payload as ReportsSettingsUpdater; val updateToggle = target as MutableState<Boolean>; updateToggle.value = !updateToggle.value; onSleepInsightsChanged.invoke(updateToggle.value); Unit }
        7 -> {
            val elementDescriptor = target as EnumSerializer<*>
            val name = payload as String
            // The serializer's own descriptor: each entry's name becomes one element, and none is
            // marked optional.
            elementDescriptor.descriptor
        }
        8 -> {
            val name = payload as String
            val elementDescriptor = target as ObjectSerializer<*>
            // Builds an OBJECT descriptor under the payload name with no type-parameter
            // descriptors; elements come only from the builder block.
            buildSerialDescriptor(
                name,
                StructureKind.OBJECT,
                *emptyArray<SerialDescriptor>(),
                builder = SwitchingFunction1(elementDescriptor, 5) as ClassSerialDescriptorBuilder.() -> Unit,
            )
        }
        // Kinds 9 through 13 just call the payload callback with the target, and invoke returns
        // whatever that callback returns.
        9 -> { val onItemClick = payload as (CatalogTopLevelDestination) -> Unit; val item = target as CatalogTopLevelDestination; onItemClick(item) }
        10 -> { val setThemeMode = payload as (ThemeMode) -> Unit; val currentThemeMode = target as ThemeMode; setThemeMode(currentThemeMode) }
        11 -> { val setColorMode = payload as (ColorMode) -> Unit; val param_colorMode = target as ColorMode; setColorMode(param_colorMode) }
        12 -> { val setTextDirection = payload as (TextDirection) -> Unit; val param_textDirection = target as TextDirection; setTextDirection(param_textDirection) }
        13 -> { val onDateSelected = payload as (DayCalendarItem) -> Unit; val day = target as DayCalendarItem; onDateSelected(day) }
        // Only builds the message and does not throw; with k.element of 2 the text begins "Only
        // found 2 digits in a row".
        14 -> { val k = payload as Ref.IntRef; val parseOperation = target as NumberSpanParserOperation<*>; "Only found ${k.element} digits in a row, but need to parse $parseOperation" }
        15 -> {
            val builder = payload as SerialDescriptor
            val json = target as Json
            // LinkedHashMap keeps alternative names in the order they are met, each mapped to the
            // index of the element that declares it.
            val map = LinkedHashMap<String, Int>()
            builder.namingStrategy(json)
            for (i in 0 until builder.elementsCount) {
                // singleOrNull skips elements with no JsonNames annotation and also those carrying
                // more than one.
                val names = builder.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()
                if (names != null) {
                    for (name in names.names) {
                        val entity = if (builder.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name already in the map throws, naming both elements: if elements 0
                        // and 2 both list "id", the check fails at element 2 and cites element 0;
                        // a name repeated within one element cites that element twice.
                        if (map.containsKey(name)) {
                            throw JsonException(
                                "The suggested name '$name' for $entity ${builder.getElementName(i)} is already one of the names for $entity ${builder.getElementName(map.getValue(name))} in $builder"
                            )
                        }
                        map[name] = i
                    }
                }
            }
            // Returns a shared empty map when no element has alternative names, otherwise the
            // filled map.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }
        // Passes the picker's current hour and minute to the callback in that order.
        16 -> { val onTimeChange = payload as (Int, Int) -> Unit; val timePickerState = target as TimePickerState; onTimeChange(timePickerState.hour, timePickerState.minute) }
        17 -> {
            val viewModelParameters = payload as SingleInstanceFactory<Any?>
            val retrieveInstanceOnce = target as ResolutionContext
            // Creates the single instance on first use and stores it in the factory.
            viewModelParameters.get(retrieveInstanceOnce)
            Unit
        }
        18 -> {
            val notification = target as SettingsDeviceFragment
            val transformId = payload as String
            val logger = ViewCoordinatorUtility.logger
            // When consumerAppTunnel is null or getTransforms returns null, transform is null and
            // only a warning is logged; a non-null result of another type fails the cast.
            val transform = RealTimeSettingsInitializer.consumerAppTunnel
                ?.getTransforms(notification.requireContext(), transformId) as MenuDeviceSyncTransform?
            if (transform != null) {
                transform.onSyncStarted()
            } else {
                logger.warn("handleSyncDevice: Sync transform not found.", null)
            }
            Unit
        }
        else -> { val response = payload as MenuChangeResponse; val activity = target as SettingsDeviceActivity; if (response.shouldEndInstantiation) activity.finishWithResult(); Unit }
    }
}
