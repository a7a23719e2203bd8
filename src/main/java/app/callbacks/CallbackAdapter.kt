/*
 * Adapts a value arriving as Any? to the typed callback. invoke switches on the integer type given
 * at construction, casts the value to the shape that branch expects, and may transform or filter
 * it before calling callback. Most branches forward the value unchanged after the cast, some
 * forward one field or map the value to a Boolean, and a few log analytics, sign the user out or
 * log and drop the value instead. A value of the wrong runtime type makes the cast throw
 * ClassCastException. invoke returns Unit, except for type 4, which returns the created snapshot.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.callbacks

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.sync
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue

import coil.compose.AsyncImagePainter

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingOption
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.auth.cmc.data.model.CMCEvent

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Wraps a callback and adapts the value handed to [invoke] before passing it on.
 * [type] selects how the incoming value is converted and checked.
 */
class CallbackAdapter<T>(
    val callback: (T) -> Unit,
    val type: Int
) : Function1<Any?, Any?> {
    /**
     * The cast to T is unchecked, so a mismatch between type and the callback's real parameter
     * type only shows up when the callback uses its argument. Any type not listed, including
     * negative ones, falls to the Boolean branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> { //Function1<Boolean, Unit>
                val booleanValue = value as Boolean
                callback(booleanValue as T)
            }
            1 -> { //Function1<String, Unit>
                // Only the text of the TextFieldValue is passed on; its selection and composition
                // are dropped.
                val stringValue = value as TextFieldValue
                callback(stringValue.text as T)
            }
            2 -> {
                // The String cast is checked before the call, so a value that is not a String
                // throws here and the callback is never reached.
                callback(value as String as T)
            }
            3 -> { //Function1<String, Unit>
                val stringValue = value as String
                callback(stringValue as T)
            }
            4 -> {
                // Type 4 is the only branch that returns the call's result instead of Unit. The
                // value must be a SnapshotIdSet.
                // takeNewSnapshot's step: the new snapshot is recorded among the open ones under
                // the snapshot lock. That set is private in the library, so it is reached through
                // reflection.
                val snapshot = (callback as (SnapshotIdSet) -> Snapshot)(value as SnapshotIdSet)
                // sync holds the snapshot lock so the read and the write of the open set below
                // cannot interleave with other snapshot operations.
                sync {
                    val open = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
                        .getDeclaredField("openNonGlobalSnapshots").apply { isAccessible = true }
                    // SnapshotIdSet.set returns a set with the id added rather than changing the
                    // old one, so the result must be written back; the field is static, hence the
                    // null receiver.
                    open.set(null, (open.get(null) as SnapshotIdSet).set(snapshot.snapshotId))
                }
                return snapshot
            }
            5 -> {
                val state = value as AsyncImagePainter.State
                // Only a successful load is forwarded
                when (state) {
                    is AsyncImagePainter.State.Loading -> {}
                    is AsyncImagePainter.State.Success -> callback(state as T)
                    is AsyncImagePainter.State.Error -> {}
                    is AsyncImagePainter.State.Empty -> {}
                }
            }
            6 -> {
                val mapSettingOption = value as MapSettingOption
                // Only green contour options are forwarded; any other MapSettingOption is passed
                // to error with its value, and the callback is not called.
                if(mapSettingOption is MapSettingGreenContourOption) {
                    callback(mapSettingOption as T)
                } else {
                    error("MapLayerSettingBottomSheet", "BriviVanSetting: invalid mapSettingOption $value")
                }
            }
            7 -> {
                val mapSettingOption = value as MapSettingOption
                // Same filter as type 6, but it accepts map type options.
                if(mapSettingOption is MapSettingMapTypeOption) {
                    callback(mapSettingOption as T)
                } else {
                    error("MapLayerSettingBottomSheet", "MapTypeSetting: invalid mapSettingOption $value")
                }
            }
            // Types 8 through 15 share identical handling: the Int is forwarded unchanged.
            8 -> {
                val intValue = value as Int
                callback(intValue as T)
            }
            9 -> {
                val intValue = value as Int
                callback(intValue as T)
            }
            10 -> {
                val intValue = value as Int
                callback(intValue as T)
            }
            11 -> {
                val intValue = value as Int
                callback(intValue as T)
            }
            12 -> {
                val intValue = value as Int
                callback(intValue as T)
            }
            13 -> {
                val intValue = value as Int
                callback(intValue as T)
            }
            14 -> {
                val intValue = value as Int
                callback(intValue as T)
            }
            15 -> {
                val intValue = value as Int
                callback(intValue as T)
            }
            16 -> {
                val intValue = value as HeaderType
                callback(intValue as T)
            }
            17 -> {
                val headerIndex = value as String
                callback(headerIndex as T)
            }
            18 -> {
                val holeViewMode = value as HoleViewMode
                // The analytics event is logged before the callback runs, so it is recorded even
                // if the callback throws.
                when(holeViewMode){
                    HoleViewMode.Green -> ButtonAnalytics.logEvent(ButtonAnalytics.LiveRoundGreenViewToggle, "ActivityRoundScreen", null)
                    HoleViewMode.Hole -> ButtonAnalytics.logEvent(ButtonAnalytics.LiveRoundHoleViewToggle, "ActivityRoundScreen", null)
                    // The map view has no toggle event of its own.
                    else -> Unit
                }
                callback(holeViewMode as T)
            }
            19 -> {
                val scrollState = value as Offset
                // The Offset is only cast, which checks its type; the callback receives true
                // whatever the offset is.
                callback(true as T)
            }
            20 -> {
                val height = value as Long
                callback(height as T)
            }
            21 -> {
                val event = value as CMCEvent

                // Only GlobalSignOut, ValidBirthDate, UserExit and ChildAccountCreated lead to an
                // action; each other event is logged through info and dropped.
                when (event) {
                    is CMCEvent.GlobalSignOut -> {
                        // The callback is not invoked for a global sign-out.
                        AuthenticationHelper.signOut()
                    }
                    CMCEvent.ValidBirthDate,
                    CMCEvent.UserExit -> {
                        // Both events call back with null, so the callback cannot tell them apart
                        // by its argument.
                        callback(null as T)
                    }
                    is CMCEvent.Alert -> {
                        info("CMCPortalScreen", "Unhandled CMC event: $event")
                    }
                    is CMCEvent.ChildAccountCreated -> {
                        // The whole event is forwarded, not a field of it.
                        callback(event as T)
                    }
                    is CMCEvent.ExternalLink -> {
                        info("CMCPortalScreen", "Unhandled CMC event: $event")
                    }
                    CMCEvent.OnPageLoad -> {
                        info("CMCPortalScreen", "Unhandled CMC event: $event")
                    }
                    is CMCEvent.RegisterChildAccount -> {
                        info("CMCPortalScreen", "Unhandled CMC event: $event")
                    }
                    CMCEvent.ReloadWebView -> {
                        info("CMCPortalScreen", "Unhandled CMC event: $event")
                    }
                    is CMCEvent.Unknown -> {
                        info("CMCPortalScreen", "Unhandled CMC event: $event")
                    }
                }
            }
            22 -> {
                callback(value as String as T)
            }
            23 -> {
                callback(value as String as T)
            }
            24 -> {
                // Only the club's id is forwarded, so T must match the id's type.
                callback((value as PlayerClubDTO).id as T)
            }
            25 -> {
                // Unlike type 1, the whole TextFieldValue is forwarded, including its selection.
                callback(value as TextFieldValue as T)
            }
            26 -> {
                callback(value as Float as T)
            }
            27 -> {
                // The star projection checks only that the value is a ClosedFloatingPointRange,
                // not the type of its bounds.
                callback(value as ClosedFloatingPointRange<*> as T)
            }
            28 -> {
                // Maps an Int to a Boolean: 0 gives true, and any other value, such as 1 or -1,
                // gives false.
                callback((value as Int == 0) as T)
            }
            else -> { //Function1<Boolean, Unit>
                // Same handling as type 0, so any unlisted type is treated as a Boolean callback.
                val booleanValue = value as Boolean
                callback(booleanValue as T)
            }
        }
        // Every branch except type 4 reaches this return, so the adapter's result is Unit.
        return Unit
    }
}
