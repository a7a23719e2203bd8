@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, org.koin.core.annotation.KoinInternalApi::class, androidx.compose.ui.tooling.data.UiToolingDataApi::class)

package app.dispatch

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.content.internal.dragAndDropRequestPermission
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.data.Group
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphNavigator
import app.golf.dispatch.LambdaDispatcher
import coil.disk.DiskLruCache
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.coroutines.DeferredBizOperation
import com.garmin.android.apps.golf.biz.managers.consent.ConsentCache
import com.garmin.android.apps.golf.databinding.DialogSensitivePermissionsBinding
import com.garmin.android.apps.golf.di.appModule
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.dto.golf.DRExportRowDTO
import com.garmin.android.apps.golf.e6connect.dto.ClientMessage
import com.garmin.android.apps.golf.e6connect.dto.E6ConnectSimulatorState
import com.garmin.android.apps.golf.e6connect.dto.ServerMessage
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgedMessage
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgmentResult
import com.garmin.android.apps.golf.e6connect.enums.FetchError
import com.garmin.android.apps.golf.e6connect.enums.SendShotError
import com.garmin.android.apps.golf.e6connect.enums.SetClubError
import com.garmin.android.apps.golf.e6connect.interfaces.IE6ConnectInterface
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.enums.DRExportFieldEnum
import com.garmin.android.apps.golf.golfsimulator.setup.SetupClickListener
import com.garmin.android.apps.golf.map.BackgroundLocationClient
import com.garmin.android.apps.golf.service.GolfTextToSpeechService
import com.garmin.android.apps.golf.ui.activities.devicesetup.WifiSettingActivity
import com.garmin.android.apps.golf.ui.activities.solrino.ClubChangeCallback
import com.garmin.android.apps.golf.ui.activities.solrino.ShotSendCallback
import com.garmin.android.apps.golf.ui.activities.findmygear.DeviceLocationDataDTO
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.SensitivePermissionsDialog
import com.garmin.android.apps.golf.ui.activities.settings.DevicePasscodeActivity
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.PreferredActivityTrackerTransform
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.RemoveDeviceCallback
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.RemoveDeviceTransform
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.StringUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.activity.navigation.NavigationActionHandler
import com.garmin.android.apps.golf.v3.ui.charts.BarChartData
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.realtimesettings.app.constants.CustomViewState
import com.google.common.util.concurrent.ListenableFuture
import java.io.IOException
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.StringCompanionObject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.MonotonicTimeSource
import kotlin.time.TimeSource
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.StringSerializer
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module
import util.helpers.setPrivateField
import util.helpers.privateField

/**
 * Single-argument callback that runs one of several handlers, chosen by [caseId],
 * against the captured [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {
    /**
     * Each case casts target and p1 to the types it expects, so pairing a caseId with the wrong
     * target or argument type throws ClassCastException, and a null argument fails any non-null
     * cast. Cases 1 to 4 return a Boolean: true once the callback has been called for the message,
     * false when the message is not one that case reacts to.
     */
    override fun invoke(p1: Any?): Any? {
        return when(caseId) {
            0 -> { 
                val chartData = target as BarChartData
                val semantics = p1 as SemanticsPropertyReceiver
                // The value comes first, then the label, separated by a space; for example, value
                // 12 with label "putts" reads "12 putts".
                semantics.contentDescription = "${chartData.value} ${chartData.label}"
                Unit
            }
            1 -> {
                val invocation = target as ShotSendCallback
                val receivedMessage = p1 as ServerMessage
                when (receivedMessage) {
                    is ServerMessage.Acknowledge -> {
                        when (receivedMessage.acknowledgmentDTO.message) {
                            AcknowledgedMessage.SEND_SHOT -> {
                                when (receivedMessage.acknowledgmentDTO.result) {
                                    AcknowledgmentResult.SUCCESS -> {
                                        E6ConnectSocket.updateState(E6ConnectSimulatorState.ShotInProgress)
                                        // A successful SEND_SHOT acknowledgment only moves the
                                        // socket to ShotInProgress and returns false, because the
                                        // callback has not been called yet. The shot data arrives
                                        // later as ShotComplete, and that message is what finally
                                        // returns true.
                                        false
                                    }
                                    AcknowledgmentResult.FAILURE -> {
                                        // The state goes back to Armed before the callback runs,
                                        // so code reacting to the error already sees the socket
                                        // Armed. The callback receives either a result with a null
                                        // error or null with an error, never both.
                                        E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                                        invocation.invoke(
                                            null,
                                            Error(SendShotError.FAILED_SENDING_SHOT.errorDescription)
                                        )
                                        true
                                    }
                                }
                            }
                            else -> false
                        }
                    }
                    is ServerMessage.ShotComplete -> {
                        // ShotComplete is passed on whatever the current socket state is, and it
                        // always returns true.
                        invocation.invoke(receivedMessage.shotResultDTO, null)
                        true
                    }
                    is ServerMessage.Error -> {
                        // The failed request kind picks the error: SEND_SHOT maps to
                        // FAILED_SENDING_SHOT, SET_BALL_DATA to FAILED_SENDING_BALL_DATA and
                        // SET_CLUB_DATA to FAILED_SENDING_CLUB_DATA. Each of them also resets the
                        // state to Armed.
                        when (receivedMessage.errorMessageDTO.message) {
                            AcknowledgedMessage.SEND_SHOT -> {
                                E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                                invocation.invoke(
                                    null,
                                    Error(SendShotError.FAILED_SENDING_SHOT.errorDescription)
                                )
                                true
                            }
                            AcknowledgedMessage.SET_BALL_DATA -> {
                                E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                                invocation.invoke(
                                    null,
                                    Error(SendShotError.FAILED_SENDING_BALL_DATA.errorDescription)
                                )
                                true
                            }
                            AcknowledgedMessage.SET_CLUB_DATA -> {
                                E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                                invocation.invoke(
                                    null,
                                    Error(SendShotError.FAILED_SENDING_CLUB_DATA.errorDescription)
                                )
                                true
                            }
                            else -> false
                        }
                    }
                    is ServerMessage.Warning -> {
                        // Warnings about these requests are treated as failures, exactly like the
                        // Error branch above.
                        when (receivedMessage.warningMessageDTO.message) {
                            AcknowledgedMessage.SEND_SHOT -> {
                                E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                                invocation.invoke(
                                    null,
                                    Error(SendShotError.FAILED_SENDING_SHOT.errorDescription)
                                )
                                true
                            }
                            AcknowledgedMessage.SET_BALL_DATA -> {
                                E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                                invocation.invoke(
                                    null,
                                    Error(SendShotError.FAILED_SENDING_BALL_DATA.errorDescription)
                                )
                                true
                            }
                            AcknowledgedMessage.SET_CLUB_DATA -> {
                                E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                                invocation.invoke(
                                    null,
                                    Error(SendShotError.FAILED_SENDING_CLUB_DATA.errorDescription)
                                )
                                true
                            }
                            else -> false
                        }
                    }
                    else -> false
                }
            }
            2 -> {
                val invocationHandler = target as LambdaDispatcher
                val serverMessage = p1 as ServerMessage
                if (serverMessage is ServerMessage.Handshake) {
                    val v: IE6ConnectInterface? = E6ConnectSocket.listener
                    // With no listener the challenge goes unanswered, yet the Handshake still
                    // returns true.
                    if (v != null) {
                        // The listener's resolveSetting turns the server challenge into a pair,
                        // and its first and second values build the Challenge reply.
                        val apply = v.resolveSetting(serverMessage.challenge)
                        val clientMessage = ClientMessage.Challenge(
                            apply.first,
                            apply.second
                        )
                        // A failure to send the reply is not rethrown; it only moves the socket to
                        // AuthorizationFailed.
                        try {
                            E6ConnectSocket.sendCommand(clientMessage) { invocationHandler(it) as Boolean }
                        } catch (exception: Exception) {
                            E6ConnectSocket.updateState(E6ConnectSimulatorState.AuthorizationFailed)
                        }
                    }
                    true
                } else {
                    // Every message other than Handshake goes to the wrapped dispatcher. Its
                    // result must be a Boolean or the cast throws.
                    invocationHandler.invoke(serverMessage) as Boolean
                }
            }
            3 -> {
                val callback = target as ClubChangeCallback
                val receivedMessage = p1 as ServerMessage
                when (receivedMessage) {
                    is ServerMessage.ClubList -> {
                        // The club list is delivered with a null error and always returns true.
                        callback.invoke(receivedMessage.clubListDTO, null)
                        true
                    }
                    is ServerMessage.Error -> {
                        when (receivedMessage.errorMessageDTO.message) {
                            // Only GET_CLUBS_IN_BAG errors are answered here; errors about other
                            // requests return false without calling the callback.
                            AcknowledgedMessage.GET_CLUBS_IN_BAG -> {
                                callback.invoke(
                                    null,
                                    Error(FetchError.FAILED_FETCHING_DATA.errorDescription)
                                )
                                true
                            }
                            else -> false
                        }
                    }
                    is ServerMessage.Warning -> {
                        when (receivedMessage.warningMessageDTO.message) {
                            AcknowledgedMessage.GET_CLUBS_IN_BAG -> {
                                callback.invoke(
                                    null,
                                    Error(FetchError.FAILED_FETCHING_DATA.errorDescription)
                                )
                                true
                            }
                            else -> false
                        }
                    }
                    else -> false
                }
            }
            4 -> {
                val clubArgCallback = target as ClubChangeCallback
                val serverMessage = p1 as ServerMessage
                when (serverMessage) {
                    is ServerMessage.Acknowledge -> {
                        when (serverMessage.acknowledgmentDTO.message) {
                            AcknowledgedMessage.SET_CLUB_TYPE -> {
                                clubArgCallback.invoke(
                                    serverMessage.acknowledgmentDTO.result == AcknowledgmentResult.SUCCESS,
                                    null
                                )
                                true
                            }
                            else -> false
                        }
                    }
                    is ServerMessage.Error -> {
                        when (serverMessage.errorMessageDTO.message) {
                            AcknowledgedMessage.SET_CLUB_TYPE -> {
                                clubArgCallback.invoke(
                                    false,
                                    Error(SetClubError.FAILED_SETTING_CLUB.errorDescription)
                                )
                                true
                            }
                            else -> false
                        }
                    }
                    is ServerMessage.Warning -> {
                        when (serverMessage.warningMessageDTO.message) {
                            AcknowledgedMessage.SET_CLUB_TYPE -> {
                                clubArgCallback.invoke(
                                    false,
                                    Error(SetClubError.FAILED_SETTING_CLUB.errorDescription)
                                )
                                true
                            }
                            else -> false
                        }
                    }
                    else -> false
                }
            }
            5 -> {
                val invocationHandler2 = target as BackgroundLocationClient.ForegroundLocationCallback
                val justGotALocation = p1 as Location
                // The callback gets the location before it is logged, so an exception thrown by
                // the callback skips the log line.
                invocationHandler2.onLocationChanged(
                    justGotALocation
                )
                debug(
                    "GCMBckgrdLocationClient",
                    "getLastKnownLocation: FUSE Client - new location: $justGotALocation."
                )
                Unit
            }
            6 -> {
                val listenableFuture = target as ListenableFuture<*>
                // Passing false lets a task that is already running finish instead of being
                // interrupted. Only a future that has not yet completed can be cancelled.
                listenableFuture.cancel(false)
                Unit
            }
            7 -> {
                val activity = target as WifiSettingActivity
                val fragment = p1 as Fragment
                // replace removes any fragment currently in generic_frame_layout before adding the
                // new one. commit schedules the transaction rather than running it at once, and it
                // throws if the activity's state has already been saved.
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.generic_frame_layout, fragment).commit()
                Unit
            }
            8 -> {
                val invocation = target as ContextMenuState
                val position = p1 as Offset
                // Cases 8 to 16 are the libraries' own lambdas, written with their members.
                // The context menu opens at the pressed position.
                invocation.status = ContextMenuState.Status.Open(position)
                Unit
            }
            9 -> {
                val invocation = target as StaggeredGridItemSpan
                val position = (p1 as Int)
                // The item's fixed span, whatever its index.
                invocation
            }
            10 -> {
                val state = target as LazyStaggeredGridState
                val value = p1 as Float
                // The grid's scroll delta, consumed as the state's scrollable state consumes it.
                state.dispatchRawDelta(value)
            }
            11 -> {
                val provider = target as BasicTextContextMenuProvider
                val scope = p1 as DisposableEffectScope
                scope.onDispose { provider.cancel() }
            }
            
            12 -> {
                val observer = target as SnapshotStateObserver
                // The observer's private readObserver (records the read for the current scope), by reflection.
                @Suppress("UNCHECKED_CAST")
                val readObserver = privateField(observer, "readObserver") as (Any) -> Unit
                readObserver(p1!!)
            }
            
            13 -> {
                val composeViewAdapter = target as ComposeViewAdapter
                val group = p1 as Group
                // ComposeViewAdapter's design-info filter: a group other than remember with design
                // info, or one with a remember child that has it (its private hasDesignInfo, by reflection).
                val hasDesignInfo = ComposeViewAdapter::class.java.getDeclaredMethod("hasDesignInfo", Group::class.java)
                    .apply { isAccessible = true }
                fun Group.withDesignInfo() = hasDesignInfo.invoke(composeViewAdapter, this) as Boolean
                (group.name != "remember" && group.withDesignInfo()) ||
                    group.children.any { it.name == "remember" && it.withDesignInfo() }
            }
            
            14 -> {
                val saver = target as Saver<in Any?, Any?>
                val state = p1 as MutableState<Any>
                // Restores the saved value into a new state with the saved state's policy.
                require(state is SnapshotMutableState<*>)
                val value = state.value
                mutableStateOf(if (value != null) saver.restore(value) else null, (state as SnapshotMutableState<Any?>).policy)
            }
            
            15 -> {
                val routeRef = target as Ref.ObjectRef<*>
                val route = p1 as String
                // True for an argument key that the saved arguments do not hold.
                val arguments = routeRef.element as Bundle?
                arguments == null || !arguments.containsKey(route)
            }
            16 -> {
                val receiveContentNode = target as ReceiveContentNode
                val dragAndDropEvent = p1 as DragAndDropEvent
                receiveContentNode.dragAndDropRequestPermission(dragAndDropEvent)
                Unit
            }
            17 -> {
                val polymorphicSerializer = target as PolymorphicSerializer<Any>
                val classSerialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
                // Descriptor elements are indexed in the order they are added, so "type" is
                // element 0 and "value" is element 1.
                classSerialDescriptorBuilder.element("type", String.serializer().descriptor)
                classSerialDescriptorBuilder.element(
                    "value",
                    buildSerialDescriptor(
                        ("kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.simpleName).toString() + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                // The serializer keeps its class annotations to itself, so the descriptor gets
                // none here.
                Unit
            }
            18 -> {
                val ioException = p1 as IOException
                // The journal writer failed: the cache's private hasJournalErrors is set, by reflection.
                setPrivateField(target as DiskLruCache, "hasJournalErrors", true)
                Unit
            }
            19 -> {
                val ioException2 = p1 as IOException
                setPrivateField(target as coil3.disk.DiskLruCache, "hasJournalErrors", true)
                Unit
            }
            20 -> {
                // Koin start-up: Android logger, Android context, then the app modules
                val kn = p1 as KoinApplication
                val application = target as GarminGolfApplication
                val logLevel = Level.DEBUG
                val emptyLogger = kn.koin
                val androidLogger = AndroidLogger(logLevel)
                emptyLogger.setupLogger(androidLogger)
                if (emptyLogger.logger.isAt(Level.INFO)) {
                    emptyLogger.logger.info("[init] declare Android Context")
                }
                val defaultSlot = NavigationActionHandler(application, 6)
                // The Android context definitions are loaded before appModule.
                emptyLogger.loadModules(listOf(module(moduleDeclaration = defaultSlot as Module.() -> Unit)), true)
                // Koin's own modules() loads appModule and, at INFO, logs the definition count and
                // the time taken.
                kn.modules(appModule)
                Unit
            }
            21 -> {
                val deferredBizOperation = target as DeferredBizOperation<*>
                val throwable = p1 as Throwable?
                // Cancelling the deferred cancels the operation too.
                if (deferredBizOperation.deferredResult.isCancelled) {
                    deferredBizOperation.cancel()
                }
                Unit
            }
            22 -> {
                val localSrid = target as ConsentDTO
                val localPartition = p1 as ConsentDTO
                // The cache keeps one consent per feature type.
                localPartition.featureType == localSrid.featureType
            }
            23 -> {
                val fieldName = target as DRExportRowDTO
                val enum = p1 as DRExportFieldEnum
                // A row's cell for the field, empty for a null value, as toCsvRow writes it.
                "${enum.property.get(fieldName) ?: ""}"
            }
            24 -> {
                val verifyLocalAddress = target as GolfTextToSpeechService
                val status = p1 as Int
                verifyLocalAddress.initListener(status)
            }
            25 -> {
                val activity = target as FindMyGearActivity
                // All beacon preference reads and the device lookup happen while holding
                // preferenceCacheMutex, so they do not interleave with other code holding the same
                // lock.
                synchronized(PreferencesCacheHelper.lock) {
                    val beaconDevice = FindMyGearUtil.getInstance().findBeaconDevice()
                    // A stored value that is not a valid number throws NumberFormatException here.
                    // The timestamp must parse as a whole Long, so "1.5" fails too.
                    val latitude: Number? = PreferencesCacheHelper.getPreferenceString(
                        R.string.pref_key_beacon_last_update_latitude,
                        "beacon_"
                    )?.toDouble()
                    val longitude: Number? = PreferencesCacheHelper.getPreferenceString(
                        R.string.pref_key_beacon_last_update_longitude,
                        "beacon_"
                    )?.toDouble()
                    val timestamp: Number? = PreferencesCacheHelper.getPreferenceString(
                        R.string.pref_key_beacon_last_update_timestamp,
                        "beacon_"
                    )?.toLong()
                    // Nothing is updated unless the beacon device and all three stored values are
                    // present.
                    if (beaconDevice != null && latitude != null && longitude != null && timestamp != null) {
                        val longValue = timestamp.toLong()
                        val doubleValue = longitude.toDouble()
                        val latitudeValue: Double = latitude.toDouble()
                        val deviceLocationDataDTO =
                            DeviceLocationDataDTO(beaconDevice, latitudeValue, doubleValue, longValue)
                        val lastUpdate = activity.roundStartTime
                        if (lastUpdate != null) {
                            // The stored fix replaces the tracked gear only when its timestamp is
                            // strictly later than the round start time, so an equal time is
                            // skipped. With no round start time, any stored fix is used.
                            if (longValue > lastUpdate.toLong()) {
                                activity.viewModel.updateTrackedGear(deviceLocationDataDTO)
                            }
                        }
                        else
                            activity.viewModel.updateTrackedGear(deviceLocationDataDTO)
                        // The device image is set up only while deviceImage is still null. The
                        // unit id and image URL are assigned before loadDeviceImage is called.
                        if (activity.deviceImage == null) {
                            activity.unitId = beaconDevice.unitID.toString()
                            activity.deviceImageUrl = beaconDevice.imageURL
                            activity.loadDeviceImage()
                        }
                    }
                }
                Unit
            }
            26 -> {
                val binding1 = p1 as DialogSensitivePermissionsBinding
                with(target as SensitivePermissionsDialog) {
                    // A transparent window background leaves only the dialog layout's own
                    // background visible.
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // IMPORTANT_FOR_ACCESSIBILITY_NO applies to the decor view alone; its children
                    // can still be reported to accessibility services.
                    dialog?.window?.decorView?.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    )
                    
                    // The dialog's views: the message goes in the intro, the description in the
                    // summary, the four rows in the bullet points and the negative label on the
                    // secondary button.
                    getPermissionType()?.also {
                        val title = binding1.title
                        val btnNegative = binding1.secondaryActionBtn
                        val tvLocationUsedFMG = binding1.locationNote
                        val tvSleepTracking = binding1.bulletPoint4
                        val tvSearchingNearbyCourses = binding1.bulletPoint1
                        val tvDetermineLocalWeather = binding1.bulletPoint2
                        val tvEnablingElevationDistance = binding1.bulletPoint3
                        
                        title.text = getString(it.titleRes)
                        binding1.title.setOnClickListener(SetupClickListener(2))
                        
                        // This mapping depends on the enum's declaration order: ordinals 0 and 3
                        // get Cancel, 1 and 2 get Not now, and any other ordinal throws
                        // NoWhenBranchMatchedException. Reordering the enum constants changes
                        // every ordinal check below.
                        val btnNeg = when(it.ordinal) {
                            0 -> R.string.lbl_cancel
                            1, 2 -> R.string.consent_lib_lbl_not_now
                            3 -> R.string.lbl_cancel
                            else -> throw NoWhenBranchMatchedException()
                        }
                        btnNegative.text = getString(btnNeg)
                        btnNegative.setOnClickListener(SetupClickListener(3))
                        
                        binding1.intro.text = getString(it.messageRes)
                        binding1.summary.text = getString(it.descriptionRes)
                        
                        // Ordinal 2 fills three bullet rows and hides the sleep tracking row, and
                        // ordinal 1 fills all four bullet rows. Every other ordinal hides all five
                        // rows, including the location note.
                        if(it.ordinal == 2) {
                            val  checkpointName = getString(R.string.golf_lbl_hole_detection)
                            val  typeChoices = StringUtil.createBulletText(checkpointName)
                            tvSearchingNearbyCourses.text = typeChoices
                            
                            val  uiTemplate = getString(R.string.golf_lbl_distance_to_green)
                            val  model = StringUtil.createBulletText(uiTemplate)
                            tvDetermineLocalWeather.text = model
                            
                            val  headerMode = getString(R.string.weather_location_prompt_title)
                            val  tag = StringUtil.createBulletText(headerMode)
                            tvEnablingElevationDistance.text = tag
                            
                            tvSleepTracking.visibility = View.GONE
                            
                            // The find my gear label is the single format argument inserted into
                            // golf_location_used_fmg_when_app_closed.
                            val someParams = Array<Any>(1) {
                                getString(
                                    R.string.golf_lbl_find_my_gear
                                )
                            }
                            val  multiplicity2 = getString(
                                R.string.golf_location_used_fmg_when_app_closed,
                                *someParams
                            )
                            tvLocationUsedFMG.text = multiplicity2
                        }
                        else if(it.ordinal == 1) {
                            val  uiScope = getString(R.string.golf_title_searching_nearby_courses)
                            val  hoverInteraction = StringUtil.createBulletText(uiScope)
                            tvSearchingNearbyCourses.text = hoverInteraction
                            
                            val  isPress = getString(R.string.golf_title_determining_local_weather)
                            val  focusState = StringUtil.createBulletText(isPress)
                            tvDetermineLocalWeather.text = focusState
                            
                            val  key = getString(R.string.golf_title_enabling_elevation_distance)
                            val  pressInteraction = StringUtil.createBulletText(key)
                            tvEnablingElevationDistance.text = pressInteraction
                            
                            val  source = getString(
                                R.string.golf_title_use_precise_location_for_locating_gear
                            )
                            val  callbackIdx = StringUtil.createBulletText(source)
                            tvSleepTracking.text = callbackIdx
                            
                            // This uses the same format argument and string as the ordinal 2
                            // branch, so both show the same location note.
                            val someParams2 = Array<Any>(1) {
                                getString(
                                    R.string.golf_lbl_find_my_gear
                                )
                            }
                            val  expandStateModified = getString(
                                R.string.golf_location_used_fmg_when_app_closed,
                                *someParams2
                            )
                            tvLocationUsedFMG.text = expandStateModified
                        }
                        else {
                            tvSearchingNearbyCourses.visibility = View.GONE
                            tvDetermineLocalWeather.visibility = View.GONE
                            tvEnablingElevationDistance.visibility = View.GONE
                            tvSleepTracking.visibility = View.GONE
                            tvLocationUsedFMG.visibility = View.GONE
                        }
                    }
                    // This is set outside the permissionType block, so the dialog is never
                    // cancelable, even when permissionType is null.
                    isCancelable = false
                }
                Unit
            }
            27 -> {
                val activity = target as DevicePasscodeActivity
                val result = p1 as Int
                // The result must be set before finish, since a result set after the activity
                // finishes is not delivered to the caller.
                activity.setResult(result)
                activity.finish()
                Unit
            }
            28 -> {
                val transform = target as PreferredActivityTrackerTransform
                with(transform) {
                    val context = transform.context
                    val deviceName = transform.deviceName
                    val success = p1 as Boolean
                    // The loading dialog is dismissed first on both outcomes, before any listener
                    // or toast runs.
                    UserDialogsHelper.loadingDialog?.cancel()
                    if (success) {
                        info("PreferredActivityTrackerTransform", "Successfully set $deviceName as Preferred Activity Tracker.")
                        
                        // On success the state change is reported before the label change, and the
                        // toast comes last.
                        statusListener?.onStateChanged(CustomViewState.PREFERRED_ACTIVITY_DEVICE_SELECTED)
                        statusListener?.onLabelChanged(context.getString(R.string.device_settings_preferred_activity_tracker))
                        Toast.makeText(context, context.getString(R.string.msg_settings_saved_successfully), Toast.LENGTH_SHORT).show()
                    } else {
                        error("PreferredActivityTrackerTransform", "Failed to set $deviceName as Preferred Activity Tracker.")
                        
                        statusListener?.onStateChanged(CustomViewState.DEFAULT)
                        Toast.makeText(context, context.getString(R.string.txt_something_went_wrong_try_again), Toast.LENGTH_SHORT).show()
                    }
                }
                Unit
            }
            else -> {
                // Any caseId not listed above, negative ones included, lands here and must carry a
                // RemoveDeviceTransform target.
                val transform = target as RemoveDeviceTransform
                with(transform) {
                    val context = transform.context
                    val success = p1 as Boolean
                    UserDialogsHelper.loadingDialog?.cancel()
                    if (success) {
                        DeviceDashboardViewModel.instance
                            .showDeviceRemovedAlert(
                                context,
                                deviceName,
                                RemoveDeviceCallback(transform, 2)
                            )
                    } else {
                        // The failure message is always settings_internet_lost_reconnect, whatever
                        // made the removal fail.
                        mDeviceRemoveOperationListener.onDeviceRemoveFailed(
                            context.getString(R.string.settings_internet_lost_reconnect)
                        )
                        ViewCoordinatorUtility.logger.logError("handleDeviceRemoval: Something went wrong while removing the device: ", null)
                    }
                }
                Unit
            }
        }
    }
    
}
