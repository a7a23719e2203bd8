/*
 * Defers a single action and runs it later as a Runnable: the constructor fixes a target object
 * and an integer kind, and run() casts the target to the type that kind expects and acts on it.
 * The actions include library internals reached by reflection on private members, a blocking write
 * loop, download and foreground watchdogs, layout and visibility changes, and notification
 * handling. The instance holds no state beyond its two fields, but kind 6 checks whether this
 * exact instance is still the one stored in the target. Each caller must pair a kind with a target
 * of the matching type. The suppressed diagnostics let the file refer to declarations that
 * libraries keep internal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import android.content.Intent
import android.graphics.Rect
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.InvalidationTracker
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.WindowLayoutInfo

import app.compose.screens.ActionThunk

import com.garmin.android.apps.golf.ActivityLifecycleCallbacksAdapter
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.DeviceManager
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadAgent
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.FindMyPhoneActivity
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.ui.activities.sharescorecard.ShareScorecardActivity
import com.garmin.android.apps.golf.ui.adapters.sharescorecard.ShareScorecardListAdapter
import com.garmin.android.apps.golf.ui.fragments.solrino.VideoPlaybackSolriNoFragment
import com.garmin.android.apps.golf.util.ForegroundListener
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.PushNotificationUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.TournamentNotificationActivity
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.gncs.SmartNotificationsModule
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.lib.platform.Timer
import com.garmin.android.multilink.MultiLinkServiceSubscriber
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.device.nfc.NfcServiceDispatcher
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer

import kotlinx.coroutines.Job
import util.helpers.setPrivateField
import util.helpers.privateField

// Runs one of several deferred actions on target, chosen by kind.
public class TaskRunnable2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * A target whose type does not match its kind throws ClassCastException at the cast. Any kind
     * outside 0 to 28, negative values included, goes to the Timer branch.
     */
    override fun run() {
        when (kind) {
            // The transport runtime's context scheduling, run through the initializer's own entry.
            0 -> (target as WorkInitializer).ensureContextsScheduled()
            // Logs the subscriber's GATT MAC address and then asks the global connection manager
            // to reset the connection for that same address.
            1 -> (target as MultiLinkServiceSubscriber).let { subscriber ->
                subscriber.logger.warn("MLRWatchDog Reset Attempt on ${subscriber.gatt.macAddress}")
                Gdi.requireInstance().connectionManager.resetConnection(subscriber.gatt.macAddress)
            }
            // The target is cast with a star projection, so this works for an OperationResult of
            // any type argument.
            2 -> (target as OperationResult<*>).onEmptyChange()
            // The ripple host's reset runnable (its private lambda, by reflection).
            3 -> callPrivate(RippleHostView::class.java, "setRippleState\$lambda\$1", target as RippleHostView)
            // The cast to a function type is unchecked, so a target of the wrong shape fails only
            // when block is invoked, not at the cast.
            4 -> { val block = target as () -> Unit; block() }
            // The content capture manager's change checker (its private lambda, by reflection).
            5 -> callPrivate(AndroidContentCaptureManager::class.java, "contentCaptureChangeChecker\$lambda\$0", target as AndroidContentCaptureManager)
            // The text input service's frame callback: while it is still the scheduled one, it
            // clears itself and the immediate-dispatch flag and runs the queued input commands.
            6 -> {
                val service = target as TextInputServiceAndroid
                // The check uses reference identity, so a runnable that has since been replaced in
                // frameCallback does nothing. Only the instance currently stored there clears the
                // fields and processes commands.
                if (privateField(service, "frameCallback") === this) {
                    setPrivateField(service, "frameCallback", null)
                    setPrivateField(service, "scheduledForImmediateDispatch", false)
                    // The method is looked up by name with no parameter types on each run, so it
                    // must be a declared no-argument method of this class. Otherwise
                    // getDeclaredMethod throws NoSuchMethodException.
                    TextInputServiceAndroid::class.java.getDeclaredMethod("processInputCommands")
                        .apply { isAccessible = true }
                        .invoke(service)
                }
            }
            // The carousel's update runnable (its package-private mUpdateRunnable, by reflection).
            7 -> { val carousel: Carousel = target as Carousel; (privateField(carousel, "mUpdateRunnable") as Runnable).run() }
            // Runs the tracker's own refreshRunnable on this thread instead of posting it anywhere
            // else.
            8 -> { val tracker: InvalidationTracker = target as InvalidationTracker; tracker.refreshRunnable.run() }
            // Ends the presentation session with an IllegalArgumentException, so the callback is
            // told the session is over without one ever starting.
            9 -> { val presentationCallback: WindowAreaPresentationSessionCallback = target as WindowAreaPresentationSessionCallback; presentationCallback.onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token")) }
            // The same immediate failure as kind 9, delivered to the plain session callback type.
            10 -> { val callback: WindowAreaSessionCallback = target as WindowAreaSessionCallback; callback.onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token")) }
            // The rear display session's finished handler (its private lambda, by reflection).
            11 -> { val sessionConsumer: WindowAreaControllerImpl.RearDisplaySessionConsumer = target as WindowAreaControllerImpl.RearDisplaySessionConsumer; callPrivate(WindowAreaControllerImpl.RearDisplaySessionConsumer::class.java, "onSessionFinished\$lambda\$2", sessionConsumer) }
            // Delivers a layout with an empty feature list, so the consumer sees no folds or
            // hinges.
            12 -> { val consumer: Consumer<WindowLayoutInfo> = target as Consumer<WindowLayoutInfo>; consumer.accept(WindowLayoutInfo(emptyList())) }
            // The target may be null, in which case nothing is cancelled.
            13 -> { val job: Job? = target as Job?; job?.cancel() }
            // Runs as a long-lived writer loop on whichever thread executes it, sending queued
            // outgoing messages one at a time.
            14 -> (target as NfcServiceDispatcher).let { dispatcher ->
                val logger = dispatcher.logger
                logger.info("writeMessageThread")

                // The loop continues only while idCounter reads exactly 1, and that value is
                // checked again before each take. Changing the counter stops the loop only after
                // the current take returns.
                while (dispatcher.idCounter.get() == 1) {
                    try {
                        // take() blocks until a message is queued. An interrupt lands in the outer
                        // catch, is logged, and the loop re-checks the counter rather than
                        // exiting.
                        val message = dispatcher.outgoingMessages.take()
                        try {
                            val writer = dispatcher.writer
                            // The checksum is refreshed just before writing. writeFrame receives
                            // the length of message.frame together with the frame returned by
                            // updateChecksum.
                            val frame = message.updateChecksum()
                            writer.writeFrame(message.frame.size, frame)
                        } catch (e: Exception) {
                            // A failed send is logged and that message is dropped. The loop moves
                            // on to the next message.
                            logger.error("Sending message failed", e)
                        }
                    } catch (e: InterruptedException) {
                        logger.error("writeMessageThread - e: ${e.message}")
                    }
                }
            }
            // Acts only when both flags are set. Clearing wasForeground means later runs do
            // nothing until the flag is set again, so devices are told about the background state
            // once.
            15 -> (target as ActivityLifecycleCallbacksAdapter).let { adapter ->
                if (adapter.wasForeground && adapter.paused) {
                    adapter.wasForeground = false
                    debug("ActivityLifecycleCallbacksAdapter", "went background")
                    DeviceManager.setApplicationVisibilityForAll(false)
                }
            }
            // Watchdog for 3D course downloads, run under the agent's monitor so that checking and
            // cancelling cannot interleave with other synchronized code on the same agent.
            16 -> (target as Course3dDownloadAgent).let { agent ->
                synchronized(agent) {
                    // getAndSet(false) is evaluated first on every run, so the progress flag is
                    // always consumed here. For example, a run that sees true stops the watchdog
                    // and leaves the flag false. Later runs then cancel the download unless the
                    // flag was set again or no requests are pending.
                    if ((agent.updateInProgress.getAndSet(false) || agent.pendingRequests.isEmpty())) {
                        trace(agent.logPrefix(), "[mWatchdogRunnable.run] download is going, terminating watchdog")
                    } else {
                        // Queries one combined status for all download ids and reads its progress.
                        val ids: LongArray = agent.downloadIds.toLongArray()
                        val status = agent.queryDownloadStatus(*ids).progress
                        val progress = status
                        // Only an exact progress of 0f cancels the download. Any nonzero value,
                        // however small, lets it continue.
                        if (progress == 0f) {
                            info(agent.logPrefix(), "[mWatchdogRunnable.run] download has not progressed in ${agent.timeoutSeconds} seconds. Cancelling download.")
                            agent.cancelDownload(3, 2013)
                        } else {
                            trace(agent.logPrefix(), "[mWatchdogRunnable.run] download is going, never mind")
                        }
                    }
                }
            }
            17 -> (target as ScorecardService)._lambda_onCreate()
            18 -> (target as FindMyPhoneActivity).let { activity -> activity.stopFindMyPhone() }
            19 -> (target as ActionThunk).invoke()
            // Paging is reset to page 1 and same-club mode is switched off before fetchData is
            // called.
            20 -> (target as SearchForCourseActivity).let { searchActivity ->
                searchActivity.mPage = 1
                searchActivity.mInSameClubSearch = false
                searchActivity.fetchData()
            }
            // Adjusts the text layout in the gross and net scorecard templates, snapshots every
            // template, fills the template list, and then selects a default template.
            21 -> (target as ShareScorecardActivity).let { activity ->
                for (id in arrayOf(
                    R.id.holes_scorecard_template_container_gross, R.id.holes_scorecard_template_container_net
                    )) {
                    (activity.findViewById<ConstraintLayout>(id)).let { scorecardLayout ->
                        val strokesViaNumber = scorecardLayout.findViewById<TextView>(R.id.strokes_value)
                        val slopeAndRating = scorecardLayout.findViewById<TextView>(R.id.course_links)
                        val courseLocationName = scorecardLayout.findViewById<TextView>(R.id.course_location)

                        val strokesViaNumberRect = Rect()
                        val slopeAndRatingRect = Rect()
                        val courseLocationNameRect = Rect()

                        // A view that is not found leaves its Rect at all zeros.
                        strokesViaNumber?.getLocalVisibleRect(strokesViaNumberRect)
                        slopeAndRating?.getLocalVisibleRect(slopeAndRatingRect)
                        courseLocationName?.getLocalVisibleRect(courseLocationNameRect)

                        val strokesViaNumberTop = strokesViaNumberRect.top

                        // The end margin spans from the strokes view's left edge to the location
                        // view's right edge plus 16. For example, with left 40 and right 300,
                        // width = 16 + 300 − 40 = 276.
                        val width = 16 + courseLocationNameRect.right - strokesViaNumberRect.left

                        // The margin is applied only to a view whose visible top lies below the
                        // strokes view's top.
                        if (strokesViaNumberTop < slopeAndRatingRect.top) {
                            (slopeAndRating?.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
                                layoutParams.marginEnd = width
                                slopeAndRating.layoutParams = layoutParams
                            }
                        }

                        if (strokesViaNumberTop < courseLocationNameRect.top) {
                            (courseLocationName?.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
                                layoutParams.marginEnd = width
                                courseLocationName.layoutParams = layoutParams
                            }
                        }
                    }
                }

                activity.showLoadingIndicator(3, false, false)
                // Each template view must exist, because !! throws otherwise. Its snapshot is
                // captured from the laid-out view and stored on the template before the adapter is
                // built from the same templates.
                for ((id, template) in activity.mTemplateList.entries.associate { it.toPair() }) {
                    activity.findViewById<ConstraintLayout>(id)!!.also {
                        template.snapshot = ShareScorecardActivity.captureSnapshot(it)
                    }
                }
                // The adapter gets the templates as a list in the map's value order, and the
                // activity serves as both of the first two arguments.
                activity.mTemplateAdapter = ShareScorecardListAdapter(activity, activity, activity.mTemplateList.values.toList())
                activity.mTemplateRecyclerView.setHasFixedSize(true)
                activity.mTemplateRecyclerView.layoutManager = activity.mLayoutManager
                activity.mTemplateRecyclerView.adapter = activity.mTemplateAdapter

                activity.hideLoadingIndicator(3)
                // Course type ordinals 0 and 4 select the gross template, and every other ordinal
                // selects the multiplayer one. If the chosen entry is missing from mTemplateList,
                // nothing is selected.
                when (activity.mCourseType.ordinal) {
                    0, 4 ->
                        activity.mTemplateList[R.id.holes_scorecard_template_container_gross]?.let { activity.onClickTemplate(it) }
                    else ->
                        activity.mTemplateList[R.id.multiplayer_template_container]?.let { activity.onClickTemplate(it) }
                }

            }
            22 -> (target as LinearLayout).visibility = android.view.View.VISIBLE
            // Toggles the video controls as a group, driven by the seek bar alone. GONE shows all
            // three and VISIBLE hides all three. INVISIBLE matches neither branch, so nothing
            // changes.
            23 -> (target as VideoPlaybackSolriNoFragment).let { videoPlaybackSolriNoFragment ->
                when (videoPlaybackSolriNoFragment.seekBar.visibility) {
                    android.view.View.GONE -> {
                        videoPlaybackSolriNoFragment.seekBar.visibility = android.view.View.VISIBLE
                        videoPlaybackSolriNoFragment.playbackButton.visibility = android.view.View.VISIBLE
                        videoPlaybackSolriNoFragment.shareButton.visibility = android.view.View.VISIBLE
                    }
                    android.view.View.VISIBLE -> {
                        videoPlaybackSolriNoFragment.seekBar.visibility = android.view.View.GONE
                        videoPlaybackSolriNoFragment.playbackButton.visibility = android.view.View.GONE
                        videoPlaybackSolriNoFragment.shareButton.visibility = android.view.View.GONE
                    }
                }
            }
            // Marks the app as backgrounded only when it was foreground and is now paused,
            // clearing resumePending at the same time. In every other case it just logs that the
            // app is still in the foreground.
            24 -> (target as ForegroundListener).let { listener ->
                if (listener.isForeground && listener.isPaused) {
                    listener.isForeground = false
                    listener.resumePending = false
                    Glog.info2("com.garmin.android.apps.golf.util.ForegroundListener", "went background")
                    for (callback in listener.listeners) {
                        try {
                            callback.javaClass
                        } catch (e: Exception) {
                            Glog.error2("com.garmin.android.apps.golf.util.ForegroundListener", "Listener threw exception: ${e.message}")
                        }
                    }
                } else {
                    Glog.info2("com.garmin.android.apps.golf.util.ForegroundListener", "still foreground")
                }
            }
            // Only the pair's first element is used, and it must be an Intent. The broadcast goes
            // through the local manager on the application context and stays inside the process.
            25 -> (target as Pair<*, *>).let {
                LocalBroadcastManager.getInstance(GarminGolfApplication.appContext).sendBroadcast(it.first as Intent)
            }
            26 -> (target as TournamentNotificationActivity).let { activity ->
                val leaderboardId = activity.intent.extras?.getLong("extra.leaderboard.id", -1L)
                val notificationId = activity.intent.extras?.getInt("extra.notification.id", -1)
                if (leaderboardId != null) {

                    val leaderboardId = leaderboardId.toLong()
                    // The tournament-invitation action selects flags 3, and any other action,
                    // including none, selects 1.
                    val flags = if (activity.intent.action == "handle_tournament_invitation_push_notification") 3 else 1

                    // notificationId is passed as is, so it may be null when the intent carries no
                    // extras.
                    PushNotificationUtil.handleTournamentNotificationAction(leaderboardId, flags, notificationId, null)
                } else {
                    warn("Notification Activity", "Leaderboard Id is null. Cannot continue.")
                }
            }
            // Reloads the notification package settings using the module's context. Any exception
            // is logged and not rethrown, so this runnable itself never throws from the reload.
            27 -> (target as SmartNotificationsModule).let { module ->
                try {
                    GNCSSettings.getInstance().reloadPackages(module.context)
                } catch (e: Exception) {
                    GNCSCoreUtil.logException("SmartNotificationsModule.reloadPackages", e)
                }
            }
            // Timer's display-synced start posts its frame callback from the UI thread.
            28 -> (target as Choreographer.FrameCallback).let { Choreographer.getInstance().postFrameCallback(it) }
            else -> {
                (target as Timer).runCallbackOnUiThread();
            }
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
