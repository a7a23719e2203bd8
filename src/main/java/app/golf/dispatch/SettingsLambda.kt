/*
 * Routes many unrelated callbacks through one Function1: invoke switches on kind, casts the four
 * captured fields and the argument to the types that body expects, and runs it. A kind paired with
 * the wrong captures fails with a ClassCastException only when the callback is invoked, not when
 * it is built. The fields are read-only, so each instance is fixed to one callback, and anything
 * that must change between calls lives in the MutableState, Ref or map objects it captures. Kind 0
 * answers simulator socket messages, kinds 11 to 16 serve the golf activity screens, and the later
 * kinds bind real-time settings rows to a SettingsViewModel and its attribute map, or build and
 * update chip lists.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)

package app.golf.dispatch

import android.os.Bundle
import android.view.View

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.data.CommentData
import com.garmin.android.apps.golf.v3.activity.enums.CommentState
import com.garmin.android.apps.golf.v3.activity.tournament.CommentRow
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.FilterChip
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.MenuItemsAvailability
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.input.internal.selection.contextMenuBuilder
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.internal.NavControllerImpl

import app.dispatch.CallbackDispatcher
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.e6connect.dto.ClientMessage
import com.garmin.android.apps.golf.e6connect.dto.ClubDataDTO
import com.garmin.android.apps.golf.e6connect.dto.E6ConnectSimulatorState
import com.garmin.android.apps.golf.e6connect.dto.ServerMessage
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgedMessage
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgmentResult
import com.garmin.android.apps.golf.e6connect.enums.SendShotError
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.ui.activities.solrino.ShotSendCallback
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.RateShotBottomSheetData
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.resumeInfo
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreenActivity
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState
import com.garmin.android.apps.golf.v3.activity.navigation.activityRoundSettingScreen
import com.garmin.android.apps.golf.v3.activity.navigation.golfActivityDetailsScreen
import com.garmin.android.apps.golf.v3.activity.navigation.fullLeaderboardScreen
import com.garmin.android.apps.golf.v3.activity.navigation.fullScorecardScreen
import com.garmin.android.apps.golf.v3.activity.navigation.selectTeeBoxScreen
import com.garmin.android.apps.golf.v3.activity.navigation.viewShotsMapScreen
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.badge.navigation.addBadgePage
import com.garmin.android.apps.golf.v3.badge.navigation.badgeDetailPage
import com.garmin.android.apps.golf.v3.badge.navigation.badgeRelatedActivitiesPage
import com.garmin.android.apps.golf.v3.subscription.addSubscriptionGraph
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy
import com.garmin.android.consent.SwitchingFunction1
import com.garmin.realtimesettings.app.baseviews.action.ActionOptions
import com.garmin.realtimesettings.app.baseviews.action.ActionView
import com.garmin.realtimesettings.app.baseviews.action.ActionViewTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.DoubleLabelTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.DoubleLabelView
import com.garmin.realtimesettings.app.baseviews.edittext.EditTextTransform
import com.garmin.realtimesettings.app.baseviews.multiselectionitem.MultiSelectionItemTransform
import com.garmin.realtimesettings.app.baseviews.multiselectionitem.MultiSelectionItemView
import com.garmin.realtimesettings.app.baseviews.selectionitem.SelectionItemTransform
import com.garmin.realtimesettings.app.baseviews.selectionitem.SelectionItemView
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelTransform
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelView
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelViewWithAccessory
import com.garmin.realtimesettings.app.baseviews.spacer.SpacerView
import com.garmin.realtimesettings.app.baseviews.switch_.SwitchOptions
import com.garmin.realtimesettings.app.baseviews.switch_.SwitchView
import com.garmin.realtimesettings.app.baseviews.switch_.SwitchViewTransform
import com.garmin.realtimesettings.app.baseviews.text.HeaderView
import com.garmin.realtimesettings.app.baseviews.util.RTSAccessibilityUtils
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.Transform
import com.garmin.realtimesettings.app.transforms.base.ViewAccessoryStateTransform
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.util.NetworkValidator
import com.garmin.realtimesettings.app.util.setIconInfo
import com.garmin.realtimesettings.app.util.setText
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.ImmutableList

/**
 * Callback that runs one of several bodies chosen by [kind], each reading its
 * captured values from [first] to [fourth].
 */
@Suppress("UNCHECKED_CAST")
class SettingsLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function1<Any?, Any?> {
    /**
     * Any kind not listed, including negatives and values above 27, runs bindHeader. Bodies that
     * return nothing yield Unit, so callers expecting a result get one only from kinds 0, 5, 6 and
     * 8.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        // Kind 0 is the only body whose Boolean result matters to the caller: it reports whether
        // the server message was handled.
        0 -> onMessageReceived(first as ClubDataDTO, second as app.golf.dispatch.SwitchingFunction1, third as ShotSendCallback, fourth as CallbackDispatcher, p0 as ServerMessage)
        // Kinds 1 to 10 are the libraries' own lambdas, written with the libraries' members.
        1 -> {
            // The provider is built from the item content factory, subcompose state and scheduler
            // while the effect is active. onDispose first lets the old provider release its work,
            // then nulls the field, so the next run of the effect installs a fresh provider
            // instead of reusing a disposed one.
            val prefetchState = first as LazyLayoutPrefetchState
            prefetchState.prefetchHandleProvider = PrefetchHandleProvider(second as LazyLayoutItemContentFactory, third as SubcomposeLayoutState, fourth as PrefetchScheduler)
            (p0 as DisposableEffectScope).onDispose {
                prefetchState.prefetchHandleProvider?.onDisposed()
                prefetchState.prefetchHandleProvider = null
            }
        }
        // Input is restarted only while the field has focus, and the new session replaces
        // state.inputSession. The dispose block is empty, so nothing started here is torn down
        // when the effect leaves.
        2 -> {
            val state = first as LegacyTextFieldState
            if (state.hasFocus) {
                state.inputSession = TextFieldDelegate.restartInput(second as TextInputService, third as TextFieldValue, state.processor, fourth as ImeOptions, state.onValueChange, state.onImeActionPerformed)
            }
            (p0 as DisposableEffectScope).onDispose { }
        }
        // The capture order differs from the call order: fourth is the receiver, second the menu
        // state, first the availability state and third the item callback. The builder is created
        // and applied to the given scope in one step.
        3 -> (fourth as TextFieldSelectionState).contextMenuBuilder(
            second as ContextMenuState,
            first as State<MenuItemsAvailability>,
            third as (TextFieldSelectionState, TextContextMenuItems) -> Unit,
        ).invoke(p0 as ContextMenuScope)
        // The item's action runs first. The session is then closed unless second returns false,
        // and a null second counts as true. The toolbar state is updated whether or not the
        // session was closed.
        4 -> {
            (first as Function0<Unit>).invoke()
            if ((second as Function0<Boolean>?)?.invoke() ?: true) (p0 as TextContextMenuSession).close()
            (third as TextFieldSelectionState).updateTextToolbarState(fourth as TextToolbarState)
        }
        // Restores a saved anchored-drag state with the captured animation spec, value check,
        // threshold and velocity function. p0!! throws a NullPointerException when the saved value
        // is null.
        5 -> AnchoredDraggableState.Saver(
            third as AnimationSpec<Float>,
            first as Function1<Any?, Boolean>,
            fourth as Function1<Float, Float>,
            second as Function0<Float>,
        ).restore(p0!!)
        // The cast fixes the saver's type as BackdropScaffoldState saved as BackdropValue, so
        // restore can take p0 typed as BackdropValue.
        6 -> (BackdropScaffoldState.Saver(second as AnimationSpec<Float>, third as Function1<BackdropValue, Boolean>, fourth as SnackbarHostState, first as Density)
            as Saver<BackdropScaffoldState, BackdropValue>).restore(p0 as BackdropValue)
        // first holds the value this effect was set up with. When the swipeable state has since
        // settled on another value, the change callback gets the new value and the Boolean is
        // flipped. Its meaning is only that it changed, which makes anything reading it recompose.
        7 -> {
            val swipeableState = second as SwipeableState<Any?>
            val forceAnimationCheck = fourth as MutableState<Boolean>
            if (first != swipeableState.currentValue) {
                (third as Function1<Any?, Any?>).invoke(swipeableState.currentValue)
                forceAnimationCheck.value = !forceAnimationCheck.value
            }
            (p0 as DisposableEffectScope).onDispose { }
        }
        // Material 3's draggable state now comes from foundation, which takes the value check alone.
        8 -> androidx.compose.foundation.gestures.AnchoredDraggableState(p0, first as Function1<Any?, Boolean>)
        9 -> {
            // Appends the transformed text of one range and records, for the range's end offset,
            // the length of the output so far. Example: output "ab", text "hello", range [1, 3],
            // and the function returns "XY": the output becomes "abXY" and the map gets 3 to 4. p0
            // must hold at least two Ints.
            val resultText = first as Ref.ObjectRef<String>
            val range = p0 as List<Any?>
            val start = range[0] as Int
            val end = range[1] as Int
            resultText.element += (second as Function3<String, Int, Int, String>).invoke((third as AnnotatedString).text, start, end)
            (fourth as LinkedHashMap<Int, Int>)[end] = resultText.element.length
        }
        // The flag is set before the entry is added, so the caller sees true even if adding the
        // entry throws.
        10 -> {
            (first as Ref.BooleanRef).element = true
            (second as NavControllerImpl).addEntryToBackStack(third as NavDestination, fourth as Bundle?, p0 as NavBackStackEntry)
        }
        // Kind 11 ignores its argument, as do kinds 16, 17, 19 to 22, 24 to 27 and the default, so
        // those callbacks can be invoked with any value, null included.
        11 -> onRate(first as Function1<RateShotBottomSheetData, Unit>, second as RateShotBottomSheetData, third as MutableState<String?>, fourth as MutableState<Short?>)
        12 -> buildNavGraph(first as NavHostController, second as ActivityLaunchData, third as WindowSizeClass, fourth as GolfActivityDetailsScreenActivity, p0 as NavGraphBuilder)
        // The tapped title-bar item arrives as the argument; the menu and edit-mode states are
        // captured.
        13 -> onMenuItemClick(first as Function0<Unit>, second as Function0<Unit>, third as MutableState<Boolean>, fourth as MutableState<Boolean>, p0 as TitleBarMenuItem)
        14 -> onActivitySelected(first as ActivityLaunchData, second as ActivityViewModel, third as Function1<Boolean, Unit>, fourth as GolfActivityDetailsViewModel, p0 as Long)
        15 -> addComments(first as List<Any?>, second as GolfActivityDetailsScreenData, third as Function1<Any?, Unit>, fourth as Function0<Unit>, p0 as LazyListScope)
        16 -> onKeyboardDone(first as SoftwareKeyboardController?, second as FocusManager, third as Function1<String, Unit>, fourth as MutableState<String>)
        // Capture order is not uniform across binders. Kinds 17, 19, 20, 22 and 27 take view,
        // model, attributes, transform. Kinds 21, 25 and 26 take view, transform, model,
        // attributes. The default takes transform, model, attributes, view.
        17 -> bindActionView(first as ActionView, second as SettingsViewModel, third as Map<String, Any?>, fourth as ActionViewTransform)
        18 -> onTextEntered(first as SettingsDeviceFragment, second as EditTextTransform, third as SettingsViewModel, fourth as Map<String, Any?>, p0 as String)
        19 -> bindMultiSelectionItem(first as MultiSelectionItemView, second as SettingsViewModel, third as Map<String, Any?>, fourth as MultiSelectionItemTransform)
        20 -> bindSelectionItem(first as SelectionItemView, second as SettingsViewModel, third as Map<String, Any?>, fourth as SelectionItemTransform)
        21 -> bindSwitch(first as SwitchView, second as SwitchViewTransform, third as SettingsViewModel, fourth as Map<String, Any?>)
        22 -> bindDoubleLabel(first as DoubleLabelView, second as SettingsViewModel, third as Map<String, Any?>, fourth as DoubleLabelTransform)
        23 -> addChips(first as ImmutableList<ChipData>, second as Function1<Any?, Any>?, third as Function3<Any?, Any?, Any?, Any?>, fourth as Function1<Any?, Any?>, p0 as LazyListScope)
        24 -> onChipToggled(first as ImmutableList<ChipData>, second as ChipData, third as ChipSelectionStrategy, fourth as Function2<List<ChipData>, Int, Unit>)
        25 -> bindSingleLabel(first as SingleLabelView, second as SingleLabelTransform, third as SettingsViewModel, fourth as Map<String, Any?>)
        26 -> bindSingleLabelWithAccessory(first as SingleLabelViewWithAccessory, second as ViewAccessoryStateTransform, third as SettingsViewModel, fourth as Map<String, Any?>)
        // second may be null; it is passed straight on as the lazy list's key function.
        27 -> bindSpacer(first as SpacerView, second as SettingsViewModel, third as Map<String, Any?>, fourth as Transform)
        else -> bindHeader(first as Transform, second as SettingsViewModel, third as Map<String, Any?>, fourth as HeaderView)
    }

    /**
     * Only acknowledgements are looked at here. Any other message goes to the dispatcher and its
     * result is returned. A ball-data acknowledgement always returns true, whatever the result.
     * Other acknowledgements are passed to the handler, which must return a Boolean.
     */
    private fun onMessageReceived(
        clubData: ClubDataDTO,
        handler: app.golf.dispatch.SwitchingFunction1,
        callback: ShotSendCallback,
        dispatcher: CallbackDispatcher,
        message: ServerMessage
    ): Boolean {
        if (message is ServerMessage.Acknowledge) {
            return when (message.acknowledgmentDTO.message) {
                AcknowledgedMessage.SET_BALL_DATA -> {
                    when (message.acknowledgmentDTO.result) {
                        AcknowledgmentResult.SUCCESS -> {
                            // A successful ball-data acknowledgement moves the simulator to the
                            // club-data step before the club data is sent. Replies to that command
                            // are forwarded to the handler.
                            E6ConnectSocket.updateState(E6ConnectSimulatorState.SettingClubData)
                            try {
                                E6ConnectSocket.sendCommand(ClientMessage.SetClubData(clubData)) { handler(it) as Boolean }
                            } catch (e: Exception) {
                                // If sending the club data throws, the state goes back to Armed
                                // and the shot callback gets a null first argument with a
                                // club-data error.
                                E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                                callback.invoke(null, Error(SendShotError.FAILED_SENDING_CLUB_DATA.errorDescription))
                            }
                        }
                        AcknowledgmentResult.FAILURE -> {
                            // A refused ball-data acknowledgement also resets to Armed, but
                            // reports the ball-data error instead.
                            E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                            callback.invoke(null, Error(SendShotError.FAILED_SENDING_BALL_DATA.errorDescription))
                        }
                    }
                    true
                }
                else -> handler.invoke(message) as Boolean
            }
        }
        return dispatcher.invoke(message) as Boolean
    }

    private fun onRate(
        onSubmit: Function1<RateShotBottomSheetData, Unit>,
        data: RateShotBottomSheetData,
        note: MutableState<String?>,
        rating: MutableState<Short?>
    ) {
        // Only the shot is carried over from the original data. Note and rating are read from the
        // state when the lambda runs, and either may be null.
        onSubmit.invoke(RateShotBottomSheetData(data.shot, note.value, rating.value))
    }

    /**
     * Registers every destination of the activity details host on one builder. The details screen
     * gets an ActivityLambda of kind 1, holding the launch data and the activity, as its Boolean
     * callback. The subscription graph is added under the route string
     * "subscription_paywall_route", which navigation to it must match exactly.
     */
    private fun buildNavGraph(
        controller: NavHostController,
        launchData: ActivityLaunchData,
        windowSizeClass: WindowSizeClass,
        activity: GolfActivityDetailsScreenActivity,
        builder: NavGraphBuilder
    ) {
        builder.golfActivityDetailsScreen(controller, launchData, ActivityLambda(1, launchData, activity) as (Boolean) -> Unit)
        builder.fullScorecardScreen(controller)
        builder.fullLeaderboardScreen(controller)
        builder.activityRoundSettingScreen(controller)
        builder.selectTeeBoxScreen(controller)
        builder.viewShotsMapScreen(controller, windowSizeClass)
        builder.addSubscriptionGraph(controller, "subscription_paywall_route")
        builder.addBadgePage(controller)
        builder.badgeDetailPage(controller)
        builder.badgeRelatedActivitiesPage(controller)
    }

    /**
     * Ids are matched by exact string. Any other id does nothing and leaves the menu open. Only
     * the edit item turns on edit mode; both close the menu after running their action.
     */
    private fun onMenuItemClick(
        onCustomize: Function0<Unit>,
        onEdit: Function0<Unit>,
        menuExpanded: MutableState<Boolean>,
        editMode: MutableState<Boolean>,
        item: TitleBarMenuItem
    ) {
        val id = item.id
        if (id == "CUSTOMIZE_TABLE_ID") {
            onCustomize.invoke()
            menuExpanded.value = false
        } else if (id == "EDIT_TABLE_MENU_ID") {
            onEdit.invoke()
            editMode.value = true
            menuExpanded.value = false
        }
    }

    private fun onActivitySelected(
        launchData: ActivityLaunchData,
        activityViewModel: ActivityViewModel,
        onActivityOpened: Function1<Boolean, Unit>,
        detailsViewModel: GolfActivityDetailsViewModel,
        activityId: Long
    ) {
        // A round in progress is opened through the activity view model: its in-progress entry
        // (keyed by the id as a string) is resumed, and the caller is told with true. Otherwise
        // the details view model loads the activity's scorecard and the callback is not invoked.
        if (launchData.isRoundActive) {
            // In-progress entries keep their ids as strings, so the Long is converted before
            // comparing. When no entry matches, nothing is resumed, but the callback is still
            // invoked with true.
            activityViewModel.activitiesInProgress.firstOrNull { it.activityId == activityId.toString() }
                ?.let { activityViewModel.resumeActivity(it.resumeInfo) }
            onActivityOpened.invoke(true)
        } else {
            detailsViewModel.updateScorecardId(activityId)
        }
    }

    private fun addComments(
        comments: List<Any?>,
        screenData: GolfActivityDetailsScreenData,
        onCommentAction: Function1<Any?, Unit>,
        onAction: Function0<Unit>,
        scope: LazyListScope
    ) {
        // The comments list's rows (CommentsList's itemsIndexed body): a divider under every row
        // but the last, and the next page asked for while the last row is composed.
        scope.itemsIndexed(comments) { index, comment ->
            @Suppress("UNCHECKED_CAST")
            CommentRow(comment as CommentData, index != comments.size - 1, onCommentAction as (Long) -> Unit)
            // The next page is requested only when the last row is composed while no page is
            // loading, comments are not in error, and more pages exist. Example: with 20 comments,
            // composing index 19 in state None calls onAction. Once the state is LoadingNextPage,
            // recomposing that row does not request again.
            if (index == comments.lastIndex && screenData.pageLoadingState == PageLoadingState.None &&
                screenData.commentState != CommentState.Error && screenData.nextPageCommentDataExists
            ) {
                onAction()
            }
        }
        // The loading indicator is a separate item after all the rows, and it is present only
        // while the next page loads.
        if (screenData.pageLoadingState == PageLoadingState.LoadingNextPage) {
            scope.item { GolfLoadingIndicator() }
        }
    }

    private fun onKeyboardDone(
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
        onSubmit: Function1<String, Unit>,
        text: MutableState<String>
    ) {
        // The keyboard is hidden and focus cleared before submitting. The text is read for the
        // submit before it is reset to "". An empty text is still submitted.
        keyboardController?.hide()
        focusManager.clearFocus()
        onSubmit.invoke(text.value)
        text.value = ""
    }

    private fun bindActionView(
        view: ActionView,
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        transform: ActionViewTransform
    ) {
        // The base transform is applied first with no transform object, and the title text is then
        // set on top of it.
        view.applyTransform(model, attributes, null)
        val titleView = view.titleTextView
        val title = transform.getTranslatedValue(model, attributes)
        if (title.isEmpty()) {
            ActionView.log.logError("Did not find the translation for Row ID: " + attributes["rowId"], null)
            // An empty title only hides the row container; the empty title is still written to the
            // view below.
            view.rowContainer.visibility = View.GONE
        }
        titleView.text = title
        // Conversions.parseToInt receives null when "rowId" is absent, because of the safe call.
        val rowId = Conversions.parseToInt(attributes["rowId"]?.toString())
        // The safe cast turns options of any other type, or none, into null, which leaves the
        // subtitle empty.
        val options = model.dataModel.getViewOptions(ViewType.VIEW_ACTION, attributes, rowId) as? ActionOptions
        val strings = options?.subtext
        var value = ""
        if (strings != null) {
            val displayValue = transform.getTranslatedString(strings)
            if (displayValue.isNotEmpty()) {
                value = displayValue
            } else {
                transform.log.warn("Did not get display value for Action View: $attributes")
            }
        }
        // The subtitle is always set, to "" when there is no subtext or its translation is empty,
        // so a reused view does not keep an earlier row's subtitle.
        setText(view.subtitleTextView, value)
    }

    private fun onTextEntered(
        fragment: SettingsDeviceFragment,
        transform: EditTextTransform,
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        newText: String
    ) {
        if (NetworkValidator.checkDeviceConnected(fragment)) {
            val rowId = SettingsViewModel.getRowId(attributes)
            if (rowId != null) {
                // The imported SwitchingFunction1 built here is the one from the consent package,
                // not the app.golf.dispatch class cast in kind 0.
                model.updateAndNotifyObservers(transform.context, ViewType.VIEW_EDIT_TEXT, rowId, newText, SwitchingFunction1(model, 3))
            }
        }
        // The focused edit text is cleared whether or not the update was sent. An edit made while
        // disconnected, or for attributes without a row id, is dropped, not retried.
        fragment.editText = null
    }

    private fun bindMultiSelectionItem(
        view: MultiSelectionItemView,
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        transform: MultiSelectionItemTransform
    ) {
        view.applyTransform(model, attributes, null)
        val titleView = view.titleTextView
        val title = transform.getTranslatedString(SettingsViewModel.getTitleBundle(attributes))
        if (title.isEmpty()) {
            MultiSelectionItemView.LOG.logError("Did not find the translation for Row ID: " + attributes["rowId"], null)
            view.rowContainerView.visibility = View.GONE
        }
        titleView.text = title
        setText(view.subtitleTextView, transform.getSubtextString(model, attributes))
        val checkView = view.optionImageView
        val options = model.getMultiSelectionOptions(attributes)
        // The check mark shows only when options exist and their selected indexes contain the
        // "index" attribute. contains compares with equals, so the types must match too: an
        // Integer 2 does not equal a Long 2.
        val visibility = if (options != null) {
            if (options.selectedIndexes.contains(attributes["index"])) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
        checkView.visibility = visibility
    }

    private fun bindSelectionItem(
        view: SelectionItemView,
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        transform: SelectionItemTransform
    ) {
        view.applyTransform(model, attributes, null)
        val titleView = view.titleView
        val title = transform.getTranslatedString(SettingsViewModel.getTitleBundle(attributes))
        if (title.isEmpty()) {
            SelectionItemView.LOG.logError("Did not find the translation for Row ID: " + attributes["rowId"], null)
            view.rowContainer.visibility = View.GONE
        }
        titleView.text = title
        setText(view.subtitleView, transform.getSubtextString(model, attributes))
        // Whether the item counts as selected is left entirely to the view model.
        view.iconView.visibility = if (model.isIndexSelected(attributes)) View.VISIBLE else View.GONE
    }

    private fun bindSwitch(
        view: SwitchView,
        transform: SwitchViewTransform,
        model: SettingsViewModel,
        attributes: Map<String, Any?>
    ) {
        // The icon is applied before the title, and the view state only after it. updateChecked
        // runs after isEnabled has been set.
        view.switchViewIcon.setIconInfo(Transform.resolveIconInfo(model, attributes), RealTimeSettingsInitializer.scope)
        val titleView = view.titleText
        val title = transform.getTranslatedValue(model, attributes)
        if (title.isEmpty()) {
            view.log.logError("Did not find the translation for Row ID: " + attributes["rowId"], null)
            view.rowContainerView.visibility = View.GONE
        }
        titleView.text = title
        view.applyTransform(model, attributes, null)
        val switchControl = view.switchView
        val state = model.getViewState(attributes)
        // The switch is enabled for every other state, including a null state; only "HIDDEN" and
        // "DISABLED" disable it.
        if (state != "HIDDEN" && state != "DISABLED") {
            switchControl.isEnabled = true
        } else {
            switchControl.isEnabled = false
        }
        // The cast to a non-null value type is unchecked, so null values in the map still reach
        // updateChecked.
        view.updateChecked(transform, model, attributes as Map<String, Any>)
        val summaryView = view.subtitleText
        // Unlike bindActionView, rowId is required here: a missing or non-numeric rowId makes
        // toInt throw a NumberFormatException.
        val rowId = attributes["rowId"].toString().toInt()
        val options = model.dataModel.getViewOptions(ViewType.VIEW_SWITCH, attributes, rowId) as? SwitchOptions
        val strings = options?.subText
        var summary = ""
        // An untranslated or missing subtext leaves the summary empty, with no warning logged,
        // unlike bindActionView.
        if (strings != null) {
            val localized = transform.getTranslatedString(strings)
            if (localized.isNotEmpty()) {
                summary = localized
            }
        }
        setText(summaryView, summary)
    }

    private fun bindDoubleLabel(
        view: DoubleLabelView,
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        transform: DoubleLabelTransform
    ) {
        // Unlike most rows here, the transform is passed to applyTransform.
        view.applyTransform(model, attributes, transform)
        // Both icons load in the settings library's shared scope. The left icon comes from
        // buildIconInfo and the trailing icon from resolveIconInfo.
        val scope = RealTimeSettingsInitializer.scope
        view.leftIconImageView.setIconInfo(Transform.buildIconInfo(model, attributes), scope)
        view.iconImageView.setIconInfo(Transform.resolveIconInfo(model, attributes), scope)
        setText(view.titleTextView, transform.getTranslatedValue(model, attributes))
        val subtitle = transform.getSubtextString(model, attributes)
        // An empty subtitle falls back to the transform's display value.
        val shown = if (subtitle.isEmpty()) transform.getDisplayValue(model, attributes as Map<String, Any>) else subtitle
        setText(view.subtitleTextView, shown)
    }

    private fun addChips(
        chips: ImmutableList<ChipData>,
        key: Function1<Any?, Any>?,
        chipContent: Function3<Any?, Any?, Any?, Any?>,
        onChipClick: Function1<Any?, Any?>,
        scope: LazyListScope
    ) {
        // With no key function, chips use the lazy list's default position-based keys. Each chip
        // is FilterChipGroup's item: the chip data from chipContent (a composable (T?) -> ChipData),
        // and a tap reported with the item.
        scope.items(chips, key = key) { item ->
            val chipData = chipContent(item, currentComposer, 0) as ChipData
            // animateItem animates this chip when it is inserted, removed or moved within the lazy
            // row.
            FilterChip(
                modifier = Modifier.animateItem(),
                chipData = chipData,
                onSelected = { onChipClick(item) },
            )
        }
    }

    /**
     * Indexes are positions in the full chip list. The strategy sees only the enabled chips'
     * indexes and the enabled chips that are selected. Example: A enabled and selected, B
     * disabled, C enabled, with C clicked: the strategy gets 2, [0, 2] and [0]. If it returns [2],
     * only C ends up selected and the callback gets the list and 2.
     */
    private fun onChipToggled(
        chips: ImmutableList<ChipData>,
        chip: ChipData,
        strategy: ChipSelectionStrategy,
        onSelectionChanged: Function2<List<ChipData>, Int, Unit>
    ) {
        val enabledChips = chips.filter { it.enabled }
        // indexOf uses equals, so equal chips all map to the first one's index, and a chip not in
        // the list gives -1, which is passed on as is.
        val clickedIndex = chips.indexOf(chip)
        val enabledIndexes = enabledChips.map { chips.indexOf(it) }
        val selectedChips = enabledChips.filter { it.selected }
        val selectedIndexes = selectedChips.map { chips.indexOf(it) }
        val newSelection = strategy.select(clickedIndex, ArrayList(enabledIndexes), ArrayList(selectedIndexes))
        // A disabled chip always ends up unselected, even if the strategy returns its index.
        val updated = chips.mapIndexed { index, item ->
            item.copy(selected = item.enabled && newSelection.contains(index))
        }
        onSelectionChanged.invoke(updated, clickedIndex)
    }

    private fun bindSingleLabel(
        view: SingleLabelView,
        transform: SingleLabelTransform,
        model: SettingsViewModel,
        attributes: Map<String, Any?>
    ) {
        val titleView = view.titleText
        val viewContext = view.context
        val transformContext = transform.context
        val linkOptions = attributes["linkOptions"] as? Map<*, *>
        val label: String
        // One destPage value gets a label built from two string resources joined by a conjunction
        // format resource, instead of the translated title bundle.
        if (linkOptions?.get("destPage") == "GARMIN_PAY_SETUP") {
            label = transformContext.getString(
                R.string.common_conjunct_ampersand_2,
                transformContext.getString(R.string.wallet_brand),
                transformContext.getString(R.string.wallet_garmin_pay)
            )
        } else {
            label = transform.getTranslatedString(SettingsViewModel.getTitleBundle(attributes))
        }
        if (label.isEmpty()) {
            SingleLabelView.logger.logError("Did not find the translation for Row ID: " + attributes["rowId"], null)
            view.rowContainer.visibility = View.GONE
        }
        val primaryDescription = Transform.buildIconInfo(model, attributes).icon
        // Content descriptions are set only for icons that resolve to a non-null icon. Otherwise
        // the view's existing description is left as it was.
        if (primaryDescription != null) {
            view.leftIconImageView.contentDescription =
                RTSAccessibilityUtils.getAccessibilityLabel(viewContext, primaryDescription, label)
        }
        val secondaryDescription = Transform.resolveIconInfo(model, attributes).icon
        if (secondaryDescription != null) {
            view.iconImageView.contentDescription =
                RTSAccessibilityUtils.getAccessibilityLabel(viewContext, secondaryDescription, label)
        }
        titleView.text = label
        // Here applyTransform runs last and gets the transform, after the title and descriptions
        // are set.
        view.applyTransform(model, attributes, transform)
    }

    private fun bindSingleLabelWithAccessory(
        view: SingleLabelViewWithAccessory,
        transform: ViewAccessoryStateTransform,
        model: SettingsViewModel,
        attributes: Map<String, Any?>
    ) {
        view.accessoryLabelIcon.setIconInfo(Transform.resolveIconInfo(model, attributes), RealTimeSettingsInitializer.scope)
        val titleView = view.accessoryTitle
        val title = transform.getTranslatedValue(model, attributes)
        if (title.isEmpty()) {
            view.logger.logError("Did not find the translation for Row ID: " + attributes["rowId"], null)
            view.rowContainer.visibility = View.GONE
        }
        titleView.text = title
        // The accessory state is taken from the view itself, through the transform, before
        // applyTransform runs.
        view.applyViewState(transform.getViewState(view))
        view.applyTransform(model, attributes, null)
    }

    private fun bindSpacer(
        view: SpacerView,
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        transform: Transform
    ) {
        // A spacer has no text or icons; only the base transform is applied.
        view.applyTransform(model, attributes, transform)
    }

    private fun bindHeader(
        transform: Transform,
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        view: HeaderView
    ) {
        val label = transform.getTranslatedValue(model, attributes)
        val titleView = view.headerText
        // Upper-casing follows the device's default locale. In a Turkish locale, for example, "i"
        // becomes a dotted capital I. An empty translation stays empty, so the check below still
        // catches it.
        val title = label.uppercase(Locale.getDefault())
        if (title.isEmpty()) {
            HeaderView.logger.logError("Did not find the translation for Row ID: " + attributes["rowId"], null)
            view.rowContainer.visibility = View.GONE
        }
        titleView.text = title
        view.applyTransform(model, attributes, null)
    }
}
