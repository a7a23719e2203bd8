/*
 * Runs one of thirty small actions, chosen by an integer code, so a single Runnable class can be
 * posted to handlers, executors or threads in place of many one-off lambdas. The constructor fixes
 * the code together with two untyped values: the object the action works on and the single value
 * it needs. When run, the code is matched, both values are cast to the types that case expects,
 * and the action runs on whatever thread runs this object. A code from 0 to 28 picks its own case,
 * and any other code falls through to the notification-module startup. The private helper reads
 * library fields that have no getter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker

import app.callbacks.CallbackNotifier
import app.callbacks.ListenerNotifier
import app.golf.factory.InstantInputEndListener

import com.garmin.android.ancs.ANCSMessageManager
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.deviceInteraction.BleSetupCoordinator
import com.garmin.android.apps.golf.deviceInteraction.DeviceManager
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.e6connect.dto.ClientMessage
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.instantinput.biz.OnEndResponseListener
import com.garmin.android.apps.golf.map.LocationClient
import com.garmin.android.apps.golf.protobufimpl.ProtoBufUtils
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.ui.activities.StartupRouter
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCoursesListActivity
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCoursesRetryListener
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.VideoPlaybackSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.scorecards.ShotsMapPagerFragment
import com.garmin.android.apps.golf.ui.widget.ShotsMapView
import com.garmin.android.apps.golf.util.AgeStatusRefresher
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GsonUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.deviceinterface.Milestone
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.SmartNotifOSServiceLifecycleCallback
import com.garmin.android.gncs.SmartNotificationsModule
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.telephony.PhoneCallListener
import com.garmin.android.gncs.telephony.enable
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.android.util.broadcastMissingPermissions
import com.garmin.androiddynamicsettings.app.baseviews.views.SyncMenuView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuItemMoveCallback
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuViewHolders
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuDeviceSyncTransform
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuItemTransform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.device.pairing.impl.util.DeviceCapabilityUtil
import com.garmin.proto.generated.GDIInstantInput
import com.garmin.proto.generated.GDISmartProto
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each instance holds one deferred call. type selects the branch, and target and argument must
 * match the casts of that branch, or run throws ClassCastException before any work is done.
 */
class TaskRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Nothing is returned and nothing is retried. Exceptions from a cast, or rethrown by a branch,
     * reach whoever runs this object.
     */
    override fun run() {
        when (type) {

            0 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false as needsReschedule tells JobScheduler the job is done and should
                // not be queued again.
                service.jobFinished(params, false)
            }

            1 -> {
                // Only the entry's key, the handler, is used; its value is not read here.
                val entry = target as Map.Entry<*, *>
                val event = argument as Event<Any?>
                (entry.key as EventHandler<Any?>).handle(event)
            }

            2 -> {
                val trace = target as AppStartTrace
                val builder = argument as TraceMetric.Builder
                // The builder is built here, when the task runs, so any changes made to it before
                // then are included.
                trace.b.c(
                    builder.build() as TraceMetric,
                    ApplicationProcessState.FOREGROUND_BACKGROUND,
                )
            }

            3 -> {
                val updatedMenuItem = target as MenuItemTransform
                val view = argument as SyncMenuView

                // The cast assumes the updated item is a MenuDeviceSyncTransform; any other
                // transform throws here.
                if (!(updatedMenuItem as MenuDeviceSyncTransform).isSyncing()) {
                    view.logger.checkMessage("updateSyncMenuItemVisibility: sync visibility changed to false")
                    // Stopping the animation and making the item clickable again comes before
                    // hiding it. INVISIBLE keeps the item's space in the menu, where GONE would
                    // reflow it.
                    view.menuView?.apply {
                        clearAnimation()
                        isClickable = true
                    }
                    view.menuView?.visibility = View.INVISIBLE
                } else {
                    view.logger.checkMessage("updateSyncMenuItemVisibility: sync visibility changed to true")
                    view.menuView?.visibility = View.VISIBLE
                    // The item can be shown without spinning: the animation starts only when sync
                    // is enabled.
                    if (updatedMenuItem.isSyncEnabled()) {
                        view.startSyncAnimation()
                    }
                }
            }

            4 -> {
                val clientMessage = target as ClientMessage
                val responseHandler = argument as ((com.garmin.android.apps.golf.e6connect.dto.ServerMessage) -> Boolean)?
                val instance = E6ConnectSocket
                val gson = GsonUtil.gson
                // Serialization happens outside the lock, so only the write and the handler
                // registration are serialized against other senders.
                val json = gson.toJson(clientMessage.clientMessageDTO())
                // Holding the socket object's monitor keeps the write and flush of one message
                // from interleaving with another sender's, and keeps the handler list in step with
                // what was sent.
                synchronized(instance) {
                    val writer = E6ConnectSocket.writer

                    // With no writer open, the message is dropped without a log, and the response
                    // handler is not registered.
                    if (writer != null) {
                        try {
                            writer.write(json)
                            writer.flush()
                            info(
                                "E6ConnectSocket",
                                "Successfully sent ${clientMessage.getDescription()} message to E6 Connect Simulator",
                            )

                            // The handler is added only after a successful flush, so no handler
                            // waits for a reply to a message that failed to send.
                            if (responseHandler != null) {
                                E6ConnectSocket.messageHandlers.add(responseHandler)
                            }
                        } catch (e: Exception) {
                            error(
                                "E6ConnectSocket",
                                "Error sending ${clientMessage.getDescription()} message to E6Connect Simulator. Reason: ${e.localizedMessage}",
                            )
                            // After logging, the failure is rethrown to the runner, and no handler
                            // has been added.
                            throw e
                        }
                    }
                }
            }

            5 -> {
                val callback = target as ControlsMenuItemMoveCallback
                val viewHolder = argument as ControlsMenuViewHolders.SelectedControlsMenuItemHolder
                callback.helperAdapter.onItemClear(viewHolder)
            }

            6 -> {
                val smart = target as GDISmartProto.Smart
                val listener = argument as OnEndResponseListener

                val instantInputService = ProtoBufUtils.getInstantInputService(smart)

                // With no instant-input service, or none carrying an end response, a notifier is
                // posted to the main thread. There is no return, so the direct call below still
                // runs.
                if (instantInputService == null || !instantInputService.hasEndResponse()) {
                    val mainLooper = Looper.getMainLooper()
                    Handler(mainLooper).post(ListenerNotifier(listener, 1))
                }

                val endResponse = instantInputService?.endResponse

                // A missing service or response makes endResponse null, and null never equals
                // SUCCESS, so isSuccess is false. Only a present SUCCESS result gives true.
                val isSuccess: Boolean = endResponse?.result == GDIInstantInput.CommandResult.SUCCESS

                // This call runs on the current thread, not the main thread.
                listener.onEndResponse(isSuccess)
            }

            7 -> {
                val smart = target as GDISmartProto.Smart
                val listener = argument as InstantInputEndListener

                val instantInputService = ProtoBufUtils.getInstantInputService(smart)

                // Mirrors the branch above for a different listener type: a notifier is posted
                // when no end response exists, and the direct call still follows.
                if (instantInputService == null || !instantInputService.hasEndResponse()) {
                    Handler(Looper.getMainLooper()).post(CallbackNotifier(listener, 1))
                }

                val endResponse = instantInputService?.endResponse

                listener.onEndResponse(endResponse?.result == GDIInstantInput.CommandResult.SUCCESS)
            }

            8 -> {
                val client = target as LocationClient
                val locationProvider = argument as String

                // client itself is passed as the LocationListener. Updates come at the request's
                // interval and minimum distance.
                try {
                    val locationManager = client.locationManager
                    val locationRequest = client.locationRequest
                    locationManager.requestLocationUpdates(
                        locationProvider,
                        locationRequest.intervalMillis,
                        locationRequest.minUpdateDistanceMeters,
                        client,
                    )
                } catch (e: SecurityException) {
                    // A missing location permission surfaces as SecurityException. It is only
                    // logged, so this provider then delivers no updates.
                    Glog.debug2("LocationClient", "Failed to enable location provider: " + e)
                }
            }

            9 -> {
                val resumption = target as CancellableContinuation<Unit>
                val context = argument as CoroutineDispatcher

                // resumeUndispatched is an extension on the dispatcher inside the continuation's
                // scope, hence the with block. It resumes the coroutine directly on this thread
                // instead of sending it through the dispatcher.
                with(resumption) { context.resumeUndispatched(Unit) }
            }

            10 -> {
                val transition = target as ViewTransition
                val views = argument as Array<View>
                // applyTransition's posted step: the set tag gets the time on every view and the
                // clear tag is removed; each tag id is a private field without a getter.
                val setsTag = privateField(ViewTransition::class.java, transition, "mSetsTag") as Int
                // A tag id of -1 means that tag is unset, so the loop is skipped. Each view gets
                // its own nanoTime reading.
                if (setsTag != -1) for (view in views) view.setTag(setsTag, System.nanoTime())
                val clearsTag = privateField(ViewTransition::class.java, transition, "mClearsTag") as Int
                // Clearing runs after setting, so if both ids were the same, every view would end
                // with a null tag.
                if (clearsTag != -1) for (view in views) view.setTag(clearsTag, null)
            }

            11 -> {
                val callback = target as ResourcesCompat.FontCallback
                val typeface = argument as Typeface
                // The font callback's posted success.
                callback.onFontRetrieved(typeface)
            }

            12 -> {
                val client = target as MultiInstanceInvalidationClient
                val table = argument as Array<String>
                // The other process's invalidation, passed to this database's observers.
                client.invalidationTracker.notifyObserversByTableNames(*table)
            }

            13 -> {
                val executor = target as Runnable
                val executor2 = argument as TransactionExecutor
                // Each queued task schedules the next when it ends, even when it throws.
                try {
                    // If the task throws, the exception still reaches the caller once the finally
                    // block has scheduled the next one.
                    executor.run()
                } finally {
                    executor2.scheduleNext()
                }
            }

            14 -> {
                val emitter = target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val windowLayoutInfo = argument as WindowLayoutInfo
                // Forwards the layout change unchanged to the callback the wrapper holds.
                emitter.callback.accept(windowLayoutInfo)
            }

            15 -> {
                val timeLimiter = target as TimeLimiter
                val token = argument as StartStopToken
                // track's timeout: the launcher (a private field) stops the work as timed out.
                (privateField(TimeLimiter::class.java, timeLimiter, "launcher") as WorkLauncher).stopWork(token, WorkInfo.STOP_REASON_TIMEOUT)
            }

            16 -> {
                val listeners = target as List<*>
                val tracker = argument as ConstraintTracker<Any?>
                // Each listener gets the tracker's new state.
                listeners.forEach { (it as ConstraintListener<Any?>).onConstraintChanged(tracker.state) }
            }

            17 -> {
                val anonClass = target as BleSetupCoordinator
                val argument = argument as String
                // Forwards the error text to the coordinator's setup listener on this thread.
                anonClass.setupListener.onError(argument)
            }

            18 -> {
                val deviceManager = target as DeviceManager
                val address = argument as String?
                val milestone = Milestone.STARTED

                // TextUtils.isEmpty treats null and "" alike, so both take the logging branch
                // below.
                if (!TextUtils.isEmpty(address)) {

                    // The registry may have no setup capability for this address. The safe call
                    // below then skips the state update without a log.
                    val gdiProxy = GolfGDIProxy.getRegistry()
                        .getCapability(address, DeviceSetupCapability::class.java) as DeviceSetupCapability?

                    gdiProxy?.setSetupWizardState(milestone)
                } else {
                    deviceManager.logInvalidMacAddress("sendSetupWizardState")
                }
            }

            19 -> {
                val client = target as com.garmin.android.apps.golf.location.LocationClient
                val locationProvider = argument as String

                try {
                    val locationManager = client.locationManager
                    val locationRequest = client.locationRequest
                    locationManager.requestLocationUpdates(
                        locationProvider,
                        locationRequest.intervalMillis,
                        locationRequest.minUpdateDistanceMeters,
                        client,
                    )
                } catch (e: SecurityException) {
                    Glog.debug2("LocationClient", "Failed to enable location provider: " + e)
                }
            }

            20 -> {
                val activity = target as BaseGolfActivity
                val subscriptionSource = argument as SubscriptionProvider.SubscriptionSource

                // Delegates the chosen subscription source to the activity's own handling.
                activity.membershipSourceAction(subscriptionSource)
            }

            21 -> {
                val activity = target as StartupActivity
                val userId = argument as String

                // refreshBlocking blocks the current thread, so this case has to run off the main
                // thread. When Connect is disabled, skipConsent is false and no refresh happens.
                val skipConsent: Boolean = if (AppAuthHelper.isConnectEnabled()) {
                    AgeStatusRefresher.refreshBlocking()
                } else {
                    false
                }

                val startupRouter = StartupRouter(activity, userId, skipConsent)
                // The routing decision is made here, but the router runs on the UI thread, as
                // starting activities and touching views require.
                activity.runOnUiThread(startupRouter)
            }

            22 -> {
                val context = target as StartupActivity
                val destination = argument as Intent

                // Capabilities load on this thread before the next activity starts, so they are in
                // place when it opens.
                DeviceCapabilityUtil.loadDeviceCapabilities()

                context.startActivity(destination)
            }

            23 -> {
                val activity = target as PlayedCoursesListActivity
                val resultCode = argument as BizOperation.OperationStatus

                // The indicator is hidden first, whatever the outcome, including when
                // playedCourses is null and nothing else happens.
                activity.hideLoadingIndicator(0)

                val playedCourses = activity.playedCourses
                if (playedCourses != null) {
                    debug("PlayedCoursesListAct", "it = $playedCourses")

                    // The error dialog appears only for an empty list that failed with NO_NETWORK.
                    // An empty list with any other status goes to updateCourseList.
                    if (playedCourses.isEmpty() && resultCode == BizOperation.OperationStatus.NO_NETWORK
                    ) {
                        // The dialog is kept on the activity, so the retry listener and a later
                        // dismissal can reach it.
                        activity.errorDialogFragment = ErrorDialogFragment.forStatus(resultCode, -1)
                        activity.errorDialogFragment!!.buttonClickListener =
                            PlayedCoursesRetryListener(activity)
                        activity.errorDialogFragment!!.show(
                            activity.supportFragmentManager,
                            "ErrorDialogFragment",
                        )
                    } else {
                        // The last argument is true only on page 1. For example, currentPage 2
                        // passes false, and the same call still runs for an empty list.
                        PlayedCoursesListActivity.updateCourseList(
                            activity,
                            playedCourses,
                            activity.currentPage == 1,
                        )
                    }
                }
            }

            24 -> {
                val player = target as MediaPlayer
                val fragment = argument as VideoPlaybackSolriNoFragment

                try {
                    // Seeking to the start before resuming replays the video from the beginning.
                    player.seekTo(0)
                    fragment.resumePlayback()
                } catch (e: java.lang.IllegalStateException) {
                    error(
                        "VideoPlaybackDRFragment",
                        "internal player engine has not been initialized Can not stop video player! $e",
                    )
                }
            }

            25 -> {
                val fragment = target as ShotsMapPagerFragment
                val shotsSet = argument as HoleShotsSetDTO
                // The hole-shot count is used as a zero-based page index, without smooth
                // scrolling. A count of 3 shows the fourth page.
                fragment.viewPager.setCurrentItem(shotsSet.holeShotsCount, false)
            }

            26 -> {
                val view = target as ShotsMapView
                val bitmap = argument as Bitmap
                // The bitmap is stored on the view first, and then the stored value is displayed,
                // so the field and the shown image match.
                view.mapBitmap = bitmap
                view.setImageBitmap(view.mapBitmap)
            }

            27 -> {
                val manager = target as SplitInstallManager
                // Unregistering stops this listener from receiving further split-install state
                // updates.
                manager.unregisterListener(argument as SplitInstallStateUpdatedListener)
            }

            28 -> {
                val viewModel = target as MapViewModel
                val area = argument as RectF
                // The rectangle is passed unchanged to the map's view control.
                viewModel.map.viewControl.setVisibleArea(area)
            }

            else -> {
                val module = target as SmartNotificationsModule
                val callbacks = argument as List<*>
                val context = module.context

                // The three try blocks are independent, so a failed sync does not stop
                // registration, and neither stops the lifecycle callbacks.
                try {
                    module.synchronizeNotifications()
                } catch (e: Exception) {
                    GNCSCoreUtil.logException(
                        "SmartNotificationsModule.synchronizeNotifications",
                        e,
                    )
                }

                try {
                    // Stored notifications are cleared before the phone, ANCS and settings
                    // callbacks are attached. A throw at any step skips the steps after it, and
                    // nothing is logged.
                    GNCSNotificationDatabase.getInstance().getNotificationDAO().clearNotifications()
                    PhoneCallListener.enable(context, module.handler)
                    val ancsMessageManager = Injector.getInstance(ANCSMessageManager::class.java)
                    ancsMessageManager.callbacks.add(module.ancsCallback)
                    // The media request callback is set on the instance the injector returns here,
                    // which is fetched a second time.
                    Injector.getInstance(ANCSMessageManager::class.java).mediaRequestCallback =
                        module.mediaRequestCallback
                    val settings = GNCSSettings.getInstance()
                    settings.callbacks.add(module.settingsCallback)
                    broadcastMissingPermissions(context)
                } catch (ignored: Exception) {
                }

                try {
                    GNCSCoreUtil.logDebug(
                        "SmartNotificationsModule.smartNotifOSServiceLifecycleCallback -> notifying ${callbacks.size} callback(s)",
                    )
                    // A callback that throws, or an element that is not a lifecycle callback,
                    // stops the loop. Callbacks later in the list are not notified, and one
                    // exception is logged.
                    callbacks.forEach { (it as SmartNotifOSServiceLifecycleCallback).onServiceStart() }
                } catch (e: Exception) {
                    GNCSCoreUtil.logException(
                        "SmartNotificationsModule.smartNotifOSServiceLifecycleCallback.onConnected",
                        e,
                    )
                }
            }
        };
    }

    /** A library object's private field without a getter, read by its name. */
    private fun privateField(ownerClass: Class<*>, owner: Any, name: String): Any? {
        // getDeclaredField finds only fields declared on ownerClass itself, not inherited ones. An
        // unknown name throws NoSuchFieldException.
        val field = ownerClass.getDeclaredField(name)
        // Access checks are switched off for this Field object, so get can read a private field. A
        // null result from get fails at the non-null casts in the callers.
        field.isAccessible = true
        return field.get(owner)
    }
}
