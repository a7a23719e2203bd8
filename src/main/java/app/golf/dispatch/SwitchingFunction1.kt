/*
 * Packs many one-argument callbacks into a single class: each instance holds an integer kind and
 * two captured values, and invoke picks one branch by kind. Each branch casts the captured values
 * and the input to the types it expects, so a mismatched kind or argument fails with a
 * ClassCastException rather than falling through. Branches cover shot-sending replies from the
 * golf simulator socket, removal of a posted handler task, Compose animation, selection, font and
 * navigation effect helpers, binding a club statistics list row, and several fragment,
 * bottom-sheet and notification callbacks. Instances keep no mutable state; every value they use
 * comes from construction or the call's input.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.golf.dispatch

import android.app.NotificationManager
import android.content.Context
import android.widget.LinearLayout
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.durationScale
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.contextMenuBuilder
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.operations.ChangeConsentOperation
import com.garmin.android.apps.golf.databinding.ClubPerformanceListItemLayoutBinding
import com.garmin.android.apps.golf.dto.device.DeviceItemDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.e6connect.dto.ClientMessage
import com.garmin.android.apps.golf.e6connect.dto.E6ConnectSimulatorState
import com.garmin.android.apps.golf.e6connect.dto.ServerMessage
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgedMessage
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgmentResult
import com.garmin.android.apps.golf.e6connect.enums.SendShotError
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.ui.activities.solrino.ShotSendCallback
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceActivity
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceListFragment
import com.garmin.android.apps.golf.ui.fragments.scorecards.ScorecardShotsMapFragment
import com.garmin.android.apps.golf.ui.fragments.scorecards.ShotsMapPagerFragment
import com.garmin.android.apps.golf.ui.widget.ClubImageMaterialButton
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoPlayMenuBottomSheet
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoOptionsView
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import app.dispatch.TaskRunnable
import app.dispatch.CallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlin.math.roundToInt
import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.textItem
import androidx.compose.runtime.withFrameNanos
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * All three properties are read-only and set once in init, so an instance always runs the same
 * branch with the same captured pair.
 */
public class SwitchingFunction1(
  functionKind: Int,
  first: Any?,
  second: Any?,
) : Function1<Any?, Any?> {
  /**
   * Selects the branch in invoke; 0 to 28 are matched explicitly and any other value runs the
   * swipe-dismiss branch.
   */
  public val kind: Int

  /**
   * The meaning of first and second depends entirely on kind; each branch casts them to its own
   * types.
   */
  public val first: Any?

  public val second: Any?

  init {
    this.kind = functionKind
    this.first = first
    this.second = second
  }

  public override operator fun invoke(input: Any?): Any? {
    return when (this.kind) {
      // Handles a simulator server message and returns a Boolean-like result: true once a
      // club-data acknowledgment has been dealt with, otherwise whatever the dispatcher returns
      // for the message.
      0 -> {
        val messageHandler = this.first as CallbackDispatcher
        val callback = this.second as ShotSendCallback
        val message = input as ServerMessage
        if (message is ServerMessage.Acknowledge) {
          val acknowledgedMessage = message.acknowledgmentDTO.message
          when (acknowledgedMessage) {
            AcknowledgedMessage.SET_CLUB_DATA -> {
              when (message.acknowledgmentDTO.result) {
                AcknowledgmentResult.SUCCESS -> {
                  // The state moves to SendingShot before the send command goes out, so replies
                  // that arrive while sending are seen in that state.
                  E6ConnectSocket.updateState(E6ConnectSimulatorState.SendingShot)

                  try {
                    // The dispatcher's result for each reply to the shot command is cast to
                    // Boolean, so the dispatcher must return a Boolean for those messages.
                    E6ConnectSocket.sendCommand(ClientMessage.SendShot) { messageHandler(it) as Boolean }
                  } catch (e: Exception) {
                    // If sending throws, the state goes back to Armed and the callback gets a null
                    // result with the failed-sending-shot error.
                    E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                    callback.invoke(null, Error(SendShotError.FAILED_SENDING_SHOT.errorDescription))
                  }
                }
                AcknowledgmentResult.FAILURE -> {
                  // A failed club-data acknowledgment skips sending the shot entirely, rolls the
                  // state back to Armed and reports the club-data error.
                  E6ConnectSocket.updateState(E6ConnectSimulatorState.Armed)
                  callback.invoke(
                    null,
                    Error(SendShotError.FAILED_SENDING_CLUB_DATA.errorDescription),
                  )
                }
              }

              // Both acknowledgment outcomes count as handled here; the dispatcher never sees a
              // club-data acknowledgment.
              true
            }
            else -> messageHandler.invoke(message)
          }
        } else {
          messageHandler.invoke(message)
        }
      }
      1 -> {
        val handlerContext = this.first as HandlerContext
        val task = this.second as TaskRunnable
        // Cancels the task only if it is still queued on that handler; a task that has already run
        // is unaffected. The branch returns Unit.
        handlerContext.handler.removeCallbacks(task)
        Unit
      }
      // Kinds 2 through 23 only forward the captured values and input to helpers. The casts fix
      // which types each kind expects.
      // Kinds 2 to 22 are the libraries' own lambdas (Compose animation, text selection, runtime,
      // fonts, navigation), written with the libraries' members.
      2 -> {
        val transition = this.first as InfiniteTransition
        val animation = this.second as InfiniteTransition.TransitionAnimationState<*, *>
        // The animation is registered now and unregistered when the effect leaves composition; the
        // onDispose value is what this branch returns.
        transition.addAnimation(animation)
        (input as DisposableEffectScope).onDispose { transition.removeAnimation(animation) }
      }
      3 -> {
        // Passes the current value and the velocity converted from vector form back to the value
        // type, so the callback sees both in the animated type.
        val scope = input as AnimationScope<Any?, AnimationVector>
        (this.first as (Any?, Any?) -> Unit).invoke(
          scope.value,
          (this.second as TwoWayConverter<Any?, AnimationVector>).convertFromVector(scope.velocityVector),
        )
      }
      4 -> {
        val transition = this.second as Transition<Any?>
        (this.first as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
          // The duration scale is read once when the coroutine starts and applied to every frame
          // after that.
          val durationScale = coroutineContext.durationScale
          while (isActive) {
            // Frames are skipped while the transition is seeking; the loop ends only when the
            // scope is cancelled.
            withFrameNanos { frameTimeNanos -> if (!transition.isSeeking) transition.onFrame(frameTimeNanos, durationScale) }
          }
        }
        (input as DisposableEffectScope).onDispose { }
      }
      5 -> {
        val parent = this.first as Transition<*>
        val child = this.second as Transition<*>
        parent.addTransition(child)
        (input as DisposableEffectScope).onDispose { parent.removeTransition(child) }
      }
      6 -> {
        val transition = this.first as Transition<Any?>
        val animation = this.second as Transition<Any?>.DeferredAnimation<*, *>
        (input as DisposableEffectScope).onDispose { transition.removeAnimation(animation) }
      }
      7 -> {
        val transition = this.first as Transition<Any?>
        val animation = this.second as Transition<Any?>.TransitionAnimationState<*, *>
        transition.addAnimation(animation)
        (input as DisposableEffectScope).onDispose { transition.removeAnimation(animation) }
      }
      8 -> {
        (this.first as () -> Unit).invoke()
        (this.second as ContextMenuState).status = ContextMenuState.Status.Open(input as Offset)
      }
      9 -> {
        val clipboard = this.second as Clipboard
        (this.first as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
          // The annotated string is turned into a clip entry and written inside the coroutine,
          // since setting the clipboard is a suspending call.
          clipboard.setClipEntry((input as AnnotatedString).toClipEntry())
        }
        Unit
      }
      10 -> {
        (this.first as SelectionManager).selection = input as Selection?
        (this.second as (Selection?) -> Unit).invoke(input)
      }
      // Builds the context menu entries for the given scope from the selection manager and menu
      // state.
      11 -> (this.first as SelectionManager).contextMenuBuilder(this.second as ContextMenuState).invoke(input as ContextMenuScope)
      12 -> {
        val manager = this.first as SelectionManager
        val resources = (this.second as Context).resources
        val scope = input as TextContextMenuBuilderScope
        // Separators on both sides keep Copy and Select All grouped apart from any other items in
        // the menu.
        scope.separator()
        // Copy is enabled only when something is selected; in touch mode the selection is released
        // after copying, and the menu always closes.
        scope.textItem(resources, TextContextMenuItems.Copy, manager.isNonEmptySelection()) { session: TextContextMenuSession ->
          manager.copy()
          if (manager.isInTouchMode) manager.onRelease()
          session.close()
        }
        // Select All is disabled once the whole container is selected; the menu stays open only
        // when the toolbar is shown and touch mode is on.
        scope.textItem(resources, TextContextMenuItems.SelectAll, !manager.isEntireContainerSelected()) { session: TextContextMenuSession ->
          manager.selectAll()
          if (!manager.showToolbar || !manager.isInTouchMode) session.close()
        }
        scope.separator()
      }
      13 -> {
        val recomposer = this.first as Recomposer
        val cause = this.second as Throwable?
        val runnerJobCause = input as Throwable?
        synchronized(recomposer.stateLock) {
          // When cause is null the close cause becomes null and the runner's cause is dropped;
          // otherwise a non-cancellation runner cause is attached as suppressed.
          recomposer.closeCause = cause?.also { closeCause ->
            runnerJobCause?.takeIf { it !is CancellationException }?.let { closeCause.addSuppressed(it) }
          }
          // Setting ShutDown inside the same lock means a reader holding stateLock never sees
          // ShutDown without the matching close cause.
          recomposer._state.value = Recomposer.State.ShutDown
        }
      }
      14 -> {
        (this.first as ControlledComposition).recordWriteOf(input!!)
        (this.second as MutableScatterSet<Any>?)?.add(input)
      }
      // Formats the input as the operation argument named by the captured string.
      15 -> with(this.first as Operations) { input.formatOpArgumentToString(this@SwitchingFunction1.second as String) }
      // Reads the next value from the parcel, loading any classes it needs through the captured
      // class loader.
      16 -> (this.first as android.os.Parcel).readValue(this.second as ClassLoader)
      17 -> {
        val resolver = this.first as FontFamilyResolverImpl
        val request = this.second as TypefaceRequest
        val onAsyncCompletion = input as (TypefaceResult.Immutable) -> Unit
        // The font-list adapter is tried first and the platform adapter only when it returns null;
        // if both return null an IllegalStateException is thrown.
        resolver.fontListFontFamilyTypefaceAdapter.resolve(request, resolver.platformFontLoader, onAsyncCompletion, resolver.createDefaultTypeface)
          ?: resolver.platformFamilyTypefaceAdapter.resolve(request, resolver.platformFontLoader, onAsyncCompletion, resolver.createDefaultTypeface)
          ?: throw IllegalStateException("Could not load font")
      }
      18 -> {
        val cache = this.first as TypefaceRequestCache
        val request = this.second as TypefaceRequest
        val result = input as TypefaceResult
        synchronized(cache.lock) {
          // Results that cannot be cached are removed, so an older entry for the same request is
          // not served afterward.
          if (result.cacheable) cache.resultCache.put(request, result) else cache.resultCache.remove(request)
        }
        Unit
      }
      19 -> {
        val failedCommand = this.first as EditCommand
        val command = input as EditCommand
        (if (failedCommand === command) " > " else "   ") + with(this.second as EditProcessor) { command.toStringForLog() }
      }
      20 -> {
        val destination = this.first as NavDestination
        val controller = this.second as NavController
        val builder = input as NavOptionsBuilder
        // Both enter and exit animation ids are 0, which turns off the transition animations for
        // this navigation.
        builder.anim {
          enter = 0
          exit = 0
        }
        // True when the target is a graph and none of the destinations in its hierarchy is the
        // parent of the current destination; with no current destination the parent is null, so
        // the test is true for any graph.
        val isGraphOutsideCurrent = destination is NavGraph &&
          destination.hierarchy.none { it == controller.currentDestination?.parent }
        if (isGraphOutsideCurrent && NavController.deepLinkSaveState) {
          // Pops back to the start destination of the whole graph and saves the state of the
          // popped entries.
          builder.popUpTo(controller.graph.findStartDestination().id) { saveState = true }
        }
        Unit
      }
      21 -> {
        val entries = this.first as State<List<NavBackStackEntry>>
        val navigator = this.second as ComposeNavigator
        (input as DisposableEffectScope).onDispose { entries.value.forEach { navigator.onTransitionComplete(it) } }
      }
      22 -> {
        (this.first as NavHostController).setLifecycleOwner(this.second as LifecycleOwner)
        (input as DisposableEffectScope).onDispose { }
      }
      // The operation's response callback already holds the action type (second).
      23 ->
        (this.first as ChangeConsentOperation).callback(input)
      // Binds one club statistics row from the captured club, reading the unit preference and
      // consent state from the captured activity.
      24 -> {
        val club = this.first as PlayerClubDTO
        val activity = this.second as ClubPerformanceActivity
        val useMetricUnits = activity.useMetricUnits
        val view = input as LinearLayout
        val binding = ClubPerformanceListItemLayoutBinding.bind(view)
        val maxLabel = binding.maxLabel
        val avgLabel = binding.avgLabel
        val clubType = binding.clubType
        val context = view.context
        val clubName = binding.clubName
        val name = club.name
        // The custom name row is shown only when the club has a non-empty name.
        clubName.visibility = if (name != null && name.length != 0) android.view.View.VISIBLE else android.view.View.GONE
        clubName.text = club.name
        // Both distance labels are hidden when consent has been revoked, although their text is
        // still filled in below.
        avgLabel.visibility = if (!activity.isConsentRevoked()) android.view.View.VISIBLE else android.view.View.GONE
        maxLabel.visibility = if (!activity.isConsentRevoked()) android.view.View.VISIBLE else android.view.View.GONE
        val clubStats = club.clubStats
        val noData = context.getString(R.string.golf_lbl_no_data)
        val avgDescriptionFormat = context.getString(R.string.golf_voiceover_average_distance_club_stats)
        val maxDescriptionFormat = context.getString(R.string.golf_voiceover_maximum_distance_club_stats)
        if (clubStats != null) {
          // Distances are converted from meters to meters or yards according to the metric flag.
          val unit = if (useMetricUnits.value as Boolean) {
            Units.LengthUnit.METER
          } else {
            Units.LengthUnit.YARD
          }

          var unitLabel = if (useMetricUnits.value as Boolean) {
            context.getString(R.string.common_n_meters_label)
          } else {
            context.getString(R.string.common_n_yards_label)
          }

          val averageDistance = clubStats.averageDistance
          if (averageDistance != null) {
            // The converted distance is rounded to a whole number, for example 164.4 shows as
            // "164" and 164.5 as "165".
            val avgText = java.lang.String.format("%s", java.lang.Integer.valueOf(UnitConversion.convertFromMeters(averageDistance.toDouble(), unit).roundToInt()))
            // The unit label string is used as a format with the rounded number, and the result
            // feeds only the spoken description, not the visible text.
            val avgWithUnit = java.lang.String.format(unitLabel, *java.util.Arrays.copyOf(java.util.Arrays.copyOf(arrayOf<Any>(avgText), 1), 1))
            avgLabel.text = avgText
            val avgDescription = java.lang.String.format(avgDescriptionFormat, *java.util.Arrays.copyOf(java.util.Arrays.copyOf(arrayOf<Any>(avgWithUnit), 1), 1))
            avgLabel.contentDescription = avgDescription
          } else {
            // A missing average shows the no-value text, and its description is formatted with the
            // no-data string.
            avgLabel.setText(R.string.no_value_small)
            val description = java.lang.String.format(avgDescriptionFormat, *java.util.Arrays.copyOf(java.util.Arrays.copyOf(arrayOf<Any>(noData), 1), 1))
            avgLabel.contentDescription = description
          }

          val maxDistance = clubStats.maxLifetimeDistance
          if (maxDistance != null) {
            val maxText = java.lang.String.format("%s", java.lang.Integer.valueOf(UnitConversion.convertFromMeters(maxDistance.toDouble(), unit).roundToInt()))
            // unitLabel is overwritten with the formatted maximum, which is correct only because
            // the average's copy was already built.
            unitLabel = java.lang.String.format(unitLabel, *java.util.Arrays.copyOf(java.util.Arrays.copyOf(arrayOf<Any>(maxText), 1), 1))
            maxLabel.text = maxText
            val maxDescription = java.lang.String.format(maxDescriptionFormat, *java.util.Arrays.copyOf(java.util.Arrays.copyOf(arrayOf<Any>(unitLabel), 1), 1))
            maxLabel.contentDescription = maxDescription
          } else {
            maxLabel.setText(R.string.no_value_small)
            val description = java.lang.String.format(maxDescriptionFormat, *java.util.Arrays.copyOf(java.util.Arrays.copyOf(arrayOf<Any>(noData), 1), 1))
            maxLabel.contentDescription = description
          }
        } else {
          // With no statistics at all, both labels fall back to the no-value text and no-data
          // descriptions.
          avgLabel.setText(R.string.no_value_small)
          val avgDescription = java.lang.String.format(avgDescriptionFormat, *java.util.Arrays.copyOf(java.util.Arrays.copyOf(arrayOf<Any>(noData), 1), 1))
          avgLabel.contentDescription = avgDescription
          maxLabel.setText(R.string.no_value_small)
          val maxDescription = java.lang.String.format(maxDescriptionFormat, *java.util.Arrays.copyOf(java.util.Arrays.copyOf(arrayOf<Any>(noData), 1), 1))
          maxLabel.contentDescription = maxDescription
        }

        val clubTypeNameRes = GolfClubUtil.getClubNameResId(club.clubTypeId)
        // The club type row is shown only when a name resource exists for the type id.
        clubType.visibility = if (clubTypeNameRes != null) android.view.View.VISIBLE else android.view.View.GONE
        val clubImage = binding.clubImage
        val clubTypeId = club.clubTypeId
        // A null type id is passed as 0 to the club image.
        clubImage.showUnknownClubType(if (clubTypeId != null) clubTypeId else 0)
        if (clubTypeNameRes != null) {
          clubType.text = context.getString(clubTypeNameRes)
          val currentName = club.name
          // With a custom name, the type is shown as a smaller secondary caption; without one it
          // takes the larger black title style.
          if (currentName != null && currentName.length != 0) {
            clubType.letterSpacing = 0.0227F
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so these sizes are in scaled pixels.
            clubType.setTextSize(2, 11.0F)
            clubType.setTextColor(context.getResources().getColor(R.color.secondary_text))
          } else {
            clubType.letterSpacing = 0.0275F
            clubType.setTextSize(2, 16.0F)
            clubType.setTextColor(context.getResources().getColor(R.color.black))
          }
        }

        Unit
      }
      25 ->
        DeviceListFragment.onSyncNowResult(
          this.first as DeviceListFragment,
          this.second as DeviceItemDTO,
          input as BatchTransferEventDetails,
        )
      26 -> {
        val pagerFragment = this.first as ShotsMapPagerFragment
        val mapFragment = this.second as ScorecardShotsMapFragment
        // The shot set may be null; it is stored as given before the map is told its data has
        // loaded.
        pagerFragment.scorecardHoleShotsSet = input as HoleShotsSetDTO?
        mapFragment.dataLoadedState.update(true, mapFragment)
        // The loaded flag is updated and published to subscribers before the loading indicator is
        // hidden.
        mapFragment.dataLoadedSubject.onNext(true)
        pagerFragment.hideLoadingIndicator(0)
        Unit
      }
      27 -> {
        val templateItem = this.first as SolriNoOptionsView.TemplateItem
        val sheet = this.second as SolriNoPlayMenuBottomSheet
        val defaultPage = templateItem.page
        // Only the data-fields item depends on the toggle: when it is checked the big data view is
        // shown, otherwise the full data view; every other item uses its own page.
        val page = if (templateItem == SolriNoOptionsView.TemplateItem.DATA_FIELDS) {
          if (sheet.bigNumberToggle.isChecked()) SolriNoViewPagerAdapter.SolriNoPage.BIG_DATA_VIEW else SolriNoViewPagerAdapter.SolriNoPage.FULL_DATA_VIEW
        } else {
          defaultPage
        }

        (sheet.stateViewModelLazy.value as SolriNoStateViewModel).updatePage(page)
        // Dismissing while allowing state loss avoids an exception if the sheet's state has
        // already been saved.
        sheet.dismissAllowingStateLoss()
        Unit
      }
      28 -> {
        val leaderboard = this.first as LeaderboardDTO?
        val notificationId = this.second as Int?
        val success = input as Boolean
        // Success with a leaderboard passes mode 1, success without one passes 4, and failure
        // passes 3.
        val mode = if (success) {
          if (leaderboard != null) 1 else 4
        } else {
          3
        }

        // The leaderboard starts from the application context whatever the outcome; the
        // notification is cancelled only when an id was captured.
        LeaderboardActivity.startLeaderboard(GarminGolfApplication.getAppContext(), mode, leaderboard)
        if (notificationId != null) {
          val id = notificationId.toInt()
          val appContext = GarminGolfApplication.getAppContext()
          // "notification" is the value of Context.NOTIFICATION_SERVICE.
          val notificationManager = appContext.getSystemService("notification") as NotificationManager
          notificationManager.cancel(id)
        }

        Unit
      }
      else -> {
        val onDismiss = this.first as Function1<ActivityData, *>
        val activityData = this.second as ActivityData
        (input as SwipeToDismissBoxValue)
        // Only an end-to-start swipe calls onDismiss with the captured activity data.
        if (input === SwipeToDismissBoxValue.EndToStart) {
          onDismiss.invoke(activityData)
        }

        // The result is false for every swipe value, whether or not onDismiss ran.
        false
      }
    }
  }
}
