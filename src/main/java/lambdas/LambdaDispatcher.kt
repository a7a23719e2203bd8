/*
 * Serves as a single Function1 class for callbacks from many screens and from library internals,
 * choosing the behaviour by an integer kind. Each instance holds three captured values and that
 * kind, and invoke casts the values to whatever types the chosen branch expects. Several branches
 * register observers or listeners inside a DisposableEffectScope and remove them in onDispose, so
 * each registration is tied to the life of its composition. Some branches call private library
 * methods by reflection through callPrivate. Kind 3 builds a kind-2 instance around its own
 * captures and runs it inside a placement block.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package lambdas

import app.compose.screens.ActionThunk
import app.dispatch.DelegatingCallback
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.CallbackTransform
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.RemoveDeviceCallback
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.RemoveDeviceTransform
import com.garmin.android.apps.golf.util.OnDemandInstallCallback
import com.garmin.android.apps.golf.util.OnDemandInstallFailureListener
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.solrino.swingvideo.updatePlayback
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoTableViewModel
import com.garmin.android.apps.golf.v3.activity.tournament.TournamentLambdaDispatch
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenViewModel
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.ShareReportPreCheckState
import com.garmin.android.apps.golf.v3.profile.userprofile.cameraImageFile
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalViewModel
import com.garmin.android.apps.golf.v3.startActivity.data.StartARoundSettingData
import com.garmin.android.apps.golf.v3.ui.PreferenceNameApprovedListener
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.android.apps.golf.R
import com.google.android.play.core.splitinstall.SplitInstallManager
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState
import androidx.compose.runtime.LaunchedEffect
import com.garmin.android.apps.golf.v3.badge.BadgeListRow
import com.garmin.android.apps.golf.v3.badge.data.AvailableBadge
import com.garmin.android.apps.golf.v3.course.downloaded.row.PopulateEditRow
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.compose.ui.semantics.onLongClick
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

// Shared implementation of several callbacks; [kind] selects the one that runs.
class LambdaDispatcher : Function1<Any?, Any?> {
    /**
     * Public JVM fields holding the captured values; their meaning depends entirely on kind, and a
     * branch that reads them casts without checks, so a value of the wrong type fails with
     * ClassCastException only when invoke runs.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val kind: Int

    /**
     * The five constructors differ only in parameter order and static types, and each assigns
     * every field by name. Overload resolution uses the static types at the call site, so a call
     * whose arguments are all typed Any? binds to the (first, second, third, kind) overload, while
     * a MutableState or function argument can select another overload that stores the same
     * arguments in different fields.
     */
    constructor(third: MutableState<*>?, first: Any?, second: MutableState<*>?, kind: Int) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * A call site with a statically typed function argument in third position resolves here, and
     * that function is stored in first, not third.
     */
    constructor(second: Any?, third: Any?, first: Function1<*, *>?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    /**
     * The kind sits third in this parameter list, so callers must pass it in that position.
     */
    constructor(second: List<*>?, first: Function1<*, *>?, kind: Int, third: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    constructor(first: Function<*>?, third: MutableState<*>?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Each branch casts the fields for its own kind and returns that branch's value, usually Unit.
     * Any kind without its own branch, negative or above 28, falls into the final
     * preference-listener branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // The callback receives the text held in the state at the moment of invocation, and focus
        // is cleared only after the callback has returned, because apply runs on the callback's
        // Unit result.
        0 ->(first as (String) -> Unit)((third as MutableState<String>).value).apply { (second as FocusManager).clearFocus() }
        // Kinds 1 to 12 are the libraries' own lambdas, written with their members where those
        // are public or internal.
        // The tooltip anchor's long-click action shows the tooltip.
        1 -> (arg as SemanticsPropertyReceiver).onLongClick(first as String) {
            (second as CoroutineScope).launch { (third as BasicTooltipState).show() }
            // The coroutine that shows the tooltip is launched and not awaited, so the action
            // reports the long click as handled at once while the tooltip appears.
            true
        }
        // The staggered grid's placement (its measure's layout lambdas; the served foundation
        // captures the context's reverseLayout and contentOffset instead of the context): kind 2
        // places the positioned items, kind 3 runs it in the motion frame of reference and
        // attaches the grid's placement invalidator.
        2 -> {
            val context = second as LazyStaggeredGridMeasureContext
            // isLookingAhead is read once from the measure scope and the same value is passed to
            // every item's place call.
            val isLookingAhead = (third as LazyLayoutMeasureScope).isLookingAhead
            (first as List<LazyStaggeredGridMeasuredItem>).forEach {
                // Items are placed in list order, each using the context's reverseLayout and
                // contentOffset, so reversed layouts mirror their positions.
                it.place(arg as Placeable.PlacementScope, context.reverseLayout, context.contentOffset, isLookingAhead)
            }
        }
        3 -> {
            val context = first as LazyStaggeredGridMeasureContext
            (arg as Placeable.PlacementScope).withMotionFrameOfReferencePlacement {
                // This binds to the all-Any? constructor, so the items list in this instance's
                // second becomes the new instance's first, the context becomes its second, and the
                // measure scope stays in third, which is the layout kind 2 expects.
                LambdaDispatcher(second, context, third, 2).invoke(this)
            }
            // The invalidator is attached only after every item has been placed.
            context.state.placementScopeInvalidator.attachToScope()
        }
        // The text field's cursor-handle drag start (its private lambda, by reflection).
        4 -> callPrivate(TextFieldSelectionState::class.java, "detectCursorHandleDragGestures\$lambda\$0", first as Ref.LongRef, second as TextFieldSelectionState, third as Ref.LongRef, arg as Offset)
        // The text field's default tap handler (its private lambda, by reflection).
        5 -> callPrivate(Class.forName("androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt"), "defaultDetectTextFieldTapGestures\$lambda\$0", first as Function0<*>, second as TextFieldSelectionState, third as Function0<*>, arg as Offset)
        // The text field's context-menu items (its private lambda, by reflection).
        6 -> callPrivate(Class.forName("androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt"), "addBasicTextFieldTextContextMenuComponents\$lambda\$0\$2", first as TextFieldSelectionState, second as CoroutineScope, third as Context, arg as TextContextMenuBuilderScope)
        // observeAsState: the state follows the live data while the effect lasts.
        7 -> {
            val liveData = first as LiveData<Any?>
            // The observer writes every emitted value into the state, including null.
            val observer = Observer<Any?> { (third as MutableState<Any?>).value = it }
            // Observing through the owner limits delivery to when that owner is at least started,
            // and removeObserver in onDispose detaches the observer even if the owner is still
            // alive.
            liveData.observe(second as LifecycleOwner, observer)
            (arg as DisposableEffectScope).onDispose { liveData.removeObserver(observer) }
        }
        // switchMap: the result follows the live data that the new value maps to.
        8 -> {
            // The ref holds the live data currently fed into the result, which is null before the
            // first switch.
            val source = second as Ref.ObjectRef<LiveData<Any?>?>
            val result = third as MediatorLiveData<Any?>
            val newLiveData = (first as (Any?) -> LiveData<Any?>?)(arg)
            // The comparison is by identity: mapping to the same instance again keeps the existing
            // source and adds no second one. Worked through: value A maps to L1, so L1 is added;
            // value B maps to L2, so L1 is removed and L2 added; value C maps to null, so L2 is
            // removed and the result keeps the last value it received.
            if (source.element !== newLiveData) {
                source.element?.let { result.removeSource(it) }
                source.element = newLiveData
                source.element?.let { result.addSource(it) { value -> result.value = value } }
            }
            Unit
        }
        // LifecycleEventEffect: the current callback runs on each matching event.
        9 -> {
            val lifecycleOwner = first as LifecycleOwner
            // The event is compared when it arrives, and the callback is read from the State at
            // that moment, so the newest callback runs without the observer being registered
            // again.
            val observer = LifecycleEventObserver { _, event ->
                if (event == second as Lifecycle.Event) (third as State<() -> Unit>).value()
            }
            // addObserver replays the events needed to bring the observer up to the owner's
            // current state, so an owner that is already started or resumed triggers the matching
            // events straight away.
            lifecycleOwner.lifecycle.addObserver(observer)
            (arg as DisposableEffectScope).onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        // LifecycleStartEffect: the effects start on ON_START and their result runs on ON_STOP
        // and on dispose.
        10 -> {
            val lifecycleOwner = second as LifecycleOwner
            val scope = third as LifecycleStartStopEffectScope
            val effects = first as LifecycleStartStopEffectScope.() -> LifecycleStopOrDisposeEffectResult
            // Holds the result of the latest ON_START run until the matching stop.
            var effectResult: LifecycleStopOrDisposeEffectResult? = null
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> effectResult = scope.effects()
                    Lifecycle.Event.ON_STOP -> {
                        effectResult?.runStopOrDisposeEffect()
                        // Clearing the result after running it keeps a later dispose from running
                        // the same stop effect twice; the result is only non-null between an
                        // ON_START and the next ON_STOP.
                        effectResult = null
                    }
                    else -> {}
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            (arg as DisposableEffectScope).onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // Disposing while started runs the pending stop effect once; disposing while
                // stopped finds null and does nothing.
                effectResult?.runStopOrDisposeEffect()
            }
        }
        // LifecycleResumeEffect: the same for ON_RESUME and ON_PAUSE.
        11 -> {
            val lifecycleOwner = second as LifecycleOwner
            val scope = third as LifecycleResumePauseEffectScope
            val effects = first as LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult
            var effectResult: LifecyclePauseOrDisposeEffectResult? = null
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> effectResult = scope.effects()
                    Lifecycle.Event.ON_PAUSE -> {
                        effectResult?.runPauseOrOnDisposeEffect()
                        // As with the start and stop kind, clearing after a pause keeps dispose
                        // from repeating the pause effect.
                        effectResult = null
                    }
                    else -> {}
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            (arg as DisposableEffectScope).onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                effectResult?.runPauseOrOnDisposeEffect()
            }
        }
        // Navigator.navigate's per-entry mapping (its private lambda, by reflection).
        12 -> callPrivate(Navigator::class.java, "navigate\$lambda\$1", first as Navigator<*>, second as NavOptions?, third as Navigator.Extras?, arg as NavBackStackEntry)
        13 -> {
            // The pair's second element is the unit id; it is widened to Long before comparing, so
            // an Int or a Long both match a record's unitID.
            val pair = arg as Pair<*, *>
            (first as Iterable<DeviceDatabaseRecord>).find { it.unitID == (pair.second as Number).toLong() }?.let {
                // The preferred tracker is switched first; the thunk removes the device once it reports.
                val removeAfterSwitch = ActionThunk(third as RemoveDeviceCallback, 28)
                (second as RemoveDeviceTransform).switchPreferredTracker(it) { removeAfterSwitch() }
            }
            // The branch returns Unit whether or not a record was found.
            Unit
        }
        14 -> {
            val callback = first as OnDemandInstallCallback
            val sessionIdRef = second as Ref.IntRef
            val splitInstallManager = third as SplitInstallManager
            // A non-zero session id is stored in the shared ref and its session state is
            // requested, with success and failure each reported to the same callback.
            val sessionId = arg as Int?
            if (sessionId == null || sessionId != 0) {
                sessionIdRef.element = sessionId!!
                debug("OnDemandResources", "On-demand resources install started with sessionId: $sessionId")
                splitInstallManager.getSessionState(sessionId)
                    .addOnSuccessListener(DelegatingCallback(CallbackTransform(callback, 6), 20))
                    .addOnFailureListener(OnDemandInstallFailureListener(callback, 2))
            } else {
                // A session id of 0 is treated as an already-installed module, and the callback is
                // told so at once with true and no state request.
                callback.invoke(true, "Module is already installed (sessionId = 0).")
            }
            Unit
        }
        // The option at the selected index is passed to the callback, and only then is the state
        // set to false; an index outside the list throws before either happens.
        15 -> (second as List<Int>)[arg as Int].also { (first as (Int) -> Unit)(it) }.let { (third as MutableState<Boolean>).value = false }
        16 -> {
            // When the third state is true, the second state is set to true in place of running
            // the callback, so the callback only runs while that flag is false.
            if ((third as MutableState<Boolean>).value) (second as MutableState<Boolean>).value = true else (first as () -> Unit)()
            Unit
        }
        // The chosen index is looked up in validHoleRange, the value is handed to the callback,
        // and the flag is set to false afterwards.
        17 -> (first as (Any?) -> Unit)((second as StartARoundSettingData).validHoleRange[arg as Int]).also { (third as MutableState<Boolean>).value = false }
        18 -> {
            val vm = first as SolriNoTableViewModel
            val activityViewModel = second as ActivityViewModel
            val navController = third as NavController
            val selectedShotNumbers = arg as Set<Number>

            val activityKey = vm.clientKey
            val launchDataList = vm.fullLaunchData

            // Each selected shot number is matched against the full launch data by shotNumber;
            // numbers with no matching entry, or whose entry has no clientShotKey, are dropped
            // from the list.
            val clientShotKeysToDelete: List<String> = selectedShotNumbers.mapNotNull { shotNumber ->
                launchDataList.value.find { dto -> dto.shotNumber == shotNumber.toInt() }?.clientShotKey
            }

            SolriNoSessionManager.getInstance()

            for (clientShotKey in clientShotKeysToDelete) {
                // Shots are deleted one at a time, in the set's iteration order, using the
                // application context.
                SolriNoSessionManager.getInstance().deleteShot(GarminGolfApplication.getAppContext(), activityKey, clientShotKey)
            }

            // The check is by count: with 3 shots loaded and all 3 matched, the whole session is
            // deleted, the activity is removed from the activity view model and navigation returns
            // to "activity_route", which stays on the stack; with 2 of 3 matched, the table is
            // only refreshed.
            if (clientShotKeysToDelete.size == launchDataList.value.size) {
                // The session removal runs in the view model's coroutine scope, so it is cancelled
                // if that view model is cleared first.
                vm.viewModelScope.launch {
                    SolriNoSessionManager.getInstance().deleteSession(GarminGolfApplication.getAppContext(), activityKey)
                    activityViewModel.removeActivityById(activityKey)
                    navController.popBackStack("activity_route", false)
                }
            } else {
                vm.refreshSolriNoTableData()
            }
            Unit
        }
        19 -> {
            // The progress goes to the player first and the playing state is read afterwards, so
            // the state reflects the player after that update; the callback receives the same
            // progress last.
            val progress = arg as Float
            (third as MutableState<MediaPlayer?>).value?.let { updatePlayback(it, progress) }
            (second as MutableState<Boolean>).value = (third as MutableState<MediaPlayer?>).value?.isPlaying == true
            (first as (Float) -> Unit)(progress)
            Unit
        }
        20 -> {
            val progress = arg as Float
            (third as MutableState<Boolean>).value = true
            // With no player, only the flag and the slider value change.
            val mediaPlayer = (first as MutableState<MediaPlayer?>).value
            mediaPlayer?.let { player ->
                try {
                    // The target position is duration times progress, truncated: a 20000 ms video
                    // at progress 0.25 seeks to 5000.
                    player.seekTo((player.duration * progress).toLong(), MediaPlayer.SEEK_CLOSEST)
                } catch (t: IllegalStateException) {
                    // A player in a state that rejects seeking is only logged; the slider value
                    // below is still updated.
                    warn("VideoPlayback", "Slider.onValuedChange: $t")
                }
            }
            (second as MutableFloatState).floatValue = progress
            Unit
        }
        21 -> {
            // AvailableBadgesPage's rows: each badge's row opens it, and the last row asks for
            // more badges once it is composed.
            val badges = second as List<AvailableBadge>
            val onBadgeClick = first as (Int) -> Unit
            val onLoadMore = third as () -> Unit
            (arg as LazyListScope).itemsIndexed(badges) { index, badge ->
                BadgeListRow(
                    Modifier,
                    badge.imageUrl.orEmpty(),
                    badge.name,
                    badge.points,
                    badge.description.orEmpty(),
                    badge.badgeLimitCount > 1,
                    isEarned = false,
                ) {
                    onBadgeClick(badge.id)
                }
                // With 10 badges only index 9 matches. Keyed on Unit, the effect runs once each
                // time that row enters the composition.
                if (index == badges.size - 1) {
                    LaunchedEffect(Unit) {
                        onLoadMore()
                    }
                }
            }
            Unit
        }
        22 -> {
            val viewModel = first as CMCPortalViewModel
            val launcher = second as ManagedActivityResultLauncher<Any?, *>
            val mContext = third as Context
            val result = arg as ActivityResult
            // Any result other than RESULT_OK does nothing, as does a view model with no managed
            // account.
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.managedAccount?.let {
                    launcher.launch(GDPRConsentActivity.createIntent(mContext, GDPRConsentActivity.RedirectType.DEFAULT, it))
                }
            }
            Unit
        }
        23 -> {
            val result = arg as ActivityResult
            val viewModel = third as ChildAccountsScreenViewModel
            val onChildSelected = first as (ManagedAccountMemberDTO) -> Unit
            // The selected child is only used on RESULT_OK and only when the state holds a Success
            // carrying a child.
            if (result.resultCode == Activity.RESULT_OK) {
                val selectedChild = (second as State<Any?>).value
                val state = selectedChild as? ChildAccountsScreenViewModel.ConsentRequestState.Success
                state?.child?.let { onChildSelected(it) }
            }
            // The consent request state is reset to null for every result code, cancelled ones
            // included.
            viewModel.consentRequestState.update { null }
            Unit
        }
        24 -> {
            // DownloadCourseList's rows, keyed by course id.
            val rows = second as List<EditRowState>
            val onRowClick = first as (EditRowState) -> Unit
            val onSelect = third as (Int) -> Unit
            (arg as LazyListScope).items(rows, key = { TournamentLambdaDispatch(14)(it)!! }) { rowState ->
                PopulateEditRow(rowState, { onRowClick(it) }, { onSelect(it) })
            }
            Unit
        }
        25 -> {
            val launcher = first as ManagedActivityResultLauncher<IntentSenderRequest, *>
            val intentSender = arg as IntentSender
            // Any exception while launching is caught and logged, and the flag in third is set to
            // true in its place.
            try {
                launcher.launch(IntentSenderRequest.Builder(intentSender).build())
            } catch (ex: Exception) {
                Glog.warn2("LinkDeviceScreen", "Unable to launch CDM intent.")
                (third as MutableState<Boolean>).value = true
            }
            Unit
        }
        26 -> {
            val context = second as Context
            val doPlaceholderTask = first as () -> Unit
            val showExceptionDialog = third as MutableState<Boolean>

            val connectivityManager = GarminGolfApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // A null capabilities object for the active network counts as no connection.
            val isNetworkConnected = activeNetwork != null
            // With capabilities present this is true if transport 1, 0 or 3 is reported; with
            // none, each comparison is null against false and fails, so the result is false.
            val isNetworkOkResult = (activeNetwork?.hasTransport(1) == isNetworkConnected) ||
                    (activeNetwork?.hasTransport(0) == isNetworkConnected) ||
                    (activeNetwork?.hasTransport(3) == isNetworkConnected)
            // Only transport 1 separates SUCCESS from NOT_WIFI_CONNECTION once storage is mounted.
            val netCapabilitiesHasTransport = activeNetwork?.hasTransport(1) ?: false
            val externalStorageState = Environment.getExternalStorageState()

            // The checks run in order, so the network test wins: no usable network gives
            // NO_NETWORK_CONNECTION whatever the storage state, and a mounted storage with a
            // network lacking transport 1 gives NOT_WIFI_CONNECTION.
            val preCheckState = when {
                !isNetworkOkResult -> ShareReportPreCheckState.NO_NETWORK_CONNECTION
                TextUtils.isEmpty(externalStorageState) -> ShareReportPreCheckState.NULL_EXTERNAL_STORAGE
                Environment.MEDIA_MOUNTED == externalStorageState -> {
                    if (netCapabilitiesHasTransport) ShareReportPreCheckState.SUCCESS else ShareReportPreCheckState.NOT_WIFI_CONNECTION
                }
                Environment.MEDIA_SHARED == externalStorageState -> ShareReportPreCheckState.USB_CABLE_CONNECTED
                else -> ShareReportPreCheckState.UNKNOWN_EXTERNAL_STORAGE
            }

            // Only SUCCESS runs the task; every other outcome shows a toast, apart from
            // NOT_WIFI_CONNECTION, which raises the dialog flag.
            when (preCheckState) {
                ShareReportPreCheckState.SUCCESS -> doPlaceholderTask()
                ShareReportPreCheckState.USB_CABLE_CONNECTED -> Toast.makeText(context, "Please disconnect USB cable.", Toast.LENGTH_LONG).show()
                ShareReportPreCheckState.NULL_EXTERNAL_STORAGE -> Toast.makeText(context, "Null external storage state. Impossible to write diagnostics file to disk.", Toast.LENGTH_LONG).show()
                ShareReportPreCheckState.UNKNOWN_EXTERNAL_STORAGE -> Toast.makeText(context, "Unknown external storage state", Toast.LENGTH_LONG).show()
                ShareReportPreCheckState.NO_NETWORK_CONNECTION -> Toast.makeText(context, R.string.msg_common_no_internet_try_again, Toast.LENGTH_LONG).show()
                ShareReportPreCheckState.NOT_WIFI_CONNECTION -> showExceptionDialog.value = true
            }
            Unit
        }
        27 -> {
            val options = first as PersistentList<String>
            val preferenceViewModel = second as ProfileScreenViewModel
            val isDialogShowing = third as MutableState<Boolean>
            val selectedGender = arg as String
            // The chosen text is compared with the first two options by value; any other text,
            // including a third option, posts null.
            when (selectedGender) {
                // postValue delivers the value to observers later on the main thread, not
                // synchronously.
                options[0] -> preferenceViewModel.genderEditLazy.value.postValue("MALE")
                options[1] -> preferenceViewModel.genderEditLazy.value.postValue("FEMALE")
                else -> preferenceViewModel.genderEditLazy.value.postValue(null)
            }
            // The dialog flag is cleared after the value has been posted, in every case.
            isDialogShowing.value = false
            Unit
        }
        28 -> {
            val context = first as Context
            val launcher = second as ManagedActivityResultLauncher<Uri?, *>
            val cameraImageUri = third as MutableState<Uri?>
            val isPictureTaken = arg as Boolean
            // Nothing happens when no picture was taken, and the stored URI is left as it was.
            if (isPictureTaken) {
                // The file is exposed as a content URI through the FileProvider authority, and
                // that URI is stored in the state before launching with it.
                cameraImageUri.value = FileProvider.getUriForFile(
                    context,
                    "com.garmin.android.apps.golf.provider",
                    cameraImageFile(context)
                )
                launcher.launch(cameraImageUri.value as Uri?)
            }
            Unit
        }
        else -> {
            // The listener is registered on the same preferences it receives, so the unregister in
            // onDispose removes exactly the instance added here.
            val registeredPrefs = first as SharedPreferences
            val listener = PreferenceNameApprovedListener(registeredPrefs, second as Context, third as MutableState<Boolean>)
            registeredPrefs.registerOnSharedPreferenceChangeListener(listener)
            (arg as DisposableEffectScope).onDispose { registeredPrefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
