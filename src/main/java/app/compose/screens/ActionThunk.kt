/*
 * Runs one of many deferred actions on a single [target], with [kind] picking the action. Each
 * case casts [target] to the type it needs, so a mismatched pairing fails with ClassCastException
 * only when invoked. Cases either run a side effect and return Unit or return a built object.
 * These cover app callbacks, Compose node invalidation and snapshot notification, WorkManager
 * rescheduling, a Coil memory cache sized from the heap, and app dialogs. The file-level
 * suppression lets the code reach members those libraries hide. Nothing is kept between calls, so
 * each invoke() repeats its action.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.screens

import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.core.content.ContextCompat
import androidx.navigation.NavBackStackEntry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.window.core.Version
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.Schedulers
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.PreferenceUtils
import coil.compose.AsyncImagePainter
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.memory.MemoryCache
import coil3.memory.RealMemoryCache
import coil3.memory.RealStrongMemoryCache
import coil3.memory.RealWeakMemoryCache
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.golfsimulator.setup.DismissDialogClickListener
import com.garmin.android.apps.golf.service.ConnectedGPSService
import com.garmin.android.apps.golf.ui.activities.FindMyPhoneActivity
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearActivity
import com.garmin.android.apps.golf.ui.activities.settings.IUpdateBirthdateViewModel
import com.garmin.android.apps.golf.ui.activities.settings.UpdateBirthdayActivity
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.RemoveDeviceCallback
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6ScreenData
import com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView
import app.golf.click.DialogClickListener2
import app.memory.HeapLimitProvider
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlin.reflect.KType
import org.joda.time.LocalDate

// Deferred action on [target]; [kind] selects which one runs.
class ActionThunk(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as E6ScreenData).onPrimaryButtonClick.invoke()
                return Unit
            }
            // With no callback set, this does nothing and still returns Unit.
            1 -> {
                (target as InfoBannerView).callback?.onClose()
                return Unit
            }
            // Cases 2 to 19 are the libraries' own deferred actions, written with their members.
            2 -> return (target as TextAnnotatedStringNode).run { clearSubstitution(); invalidateForTranslate(); true }
            // Drops the substituted text, then marks the node for a translation redraw, and
            // returns true.
            3 -> return (target as TextStringSimpleNode).run { clearSubstitution(); invalidateForTranslate(); true }
            // Flipping the tick changes a value read during drawing, which forces a redraw. The
            // assignment makes this case return Unit.
            4 -> return (target as AndroidRippleIndicationInstance).run { invalidateTick = !invalidateTick }
            5 -> return (target as AndroidRippleNode).invalidateDraw()
            // Holding the lock, it notifies every scope map unless a notification pass is already
            // running. A nested call on the same thread sees the flag and skips. The finally
            // clears the flag even if a notification throws, so later passes are not blocked. The
            // loop repeats while drainChanges reports more work, so changes that arrive during
            // notification are handled in the same call.
            6 -> {
                val observer = target as SnapshotStateObserver
                do {
                    synchronized(observer.observedScopeMapsLock) {
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                observer.observedScopeMaps.forEach { it.notifyInvalidatedScopes() }
                            } finally {
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                return Unit
            }
            7 -> {
                // Expects the adapter's first child to be a ComposeView and throws otherwise. The
                // root below it is optional.
                val composeView = (target as ComposeViewAdapter).getChildAt(0) as ComposeView
                (composeView.getChildAt(0) as? ViewRootForTest)?.invalidateDescendants()
                // Called after invalidation, this pushes pending snapshot writes out to their
                // observers.
                Snapshot.sendApplyNotifications()
                return Unit
            }
            8 -> return (target as NavBackStackEntry).savedStateHandle
            // Creates a new controller on each call.
            9 -> return SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            10 -> return (target as Version).bigInteger
            11 -> return EnqueueRunnable.enqueue(target as WorkContinuationImpl)
            12 -> return (target as PreferenceUtils).lastCancelAllTimeMillis
            13 -> {
                // The order matters. First every system job in all namespaces is cancelled. Then
                // the stored specs lose their scheduled mark, so the last step schedules them
                // again as unscheduled work.
                val workManager = target as WorkManagerImpl
                SystemJobScheduler.cancelAllInAllNamespaces(workManager.applicationContext)
                workManager.workDatabase.workSpecDao().resetScheduledState()
                Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                return Unit
            }
            14 -> {
                // The serializer's own descriptor (its base class as context, so descriptors
                // for different base types stay distinct).
                return (target as PolymorphicSerializer<*>).descriptor
            }
            // Reads the first element of the target list, so an empty list throws.
            15 -> return ((target as ArrayList<*>)[0] as KType).classifier
            16 -> return (target as AsyncImagePainter).request
            // A one-element list holding the pair.
            17 -> return listOf(target as Pair<*, *>)
            18 -> {
                // Sizes a Coil memory cache at 20% of the heap limit, or 15% on a low-RAM device.
                // Any exception from the service lookup, including the one thrown by the !! on a
                // missing service, keeps 20%.
                val builder = target as ImageLoader.Builder
                val memoryCacheBuilder = MemoryCache.Builder()
                val context: Context = builder.application
                var percent = 0.2
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // Written with negations so that NaN is rejected as well.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                memoryCacheBuilder.maxSizeBytesFactory = HeapLimitProvider(percent, context)
                val weakMemoryCache = RealWeakMemoryCache()
                val factory = memoryCacheBuilder.maxSizeBytesFactory
                    ?: throw IllegalStateException("maxSizeBytesFactory == null")
                val maxSize = (factory.invoke() as Number).toLong()
                // The same weak cache goes into both the strong cache and the returned cache.
                val strongMemoryCache = RealStrongMemoryCache(maxSize, weakMemoryCache)
                return RealMemoryCache(strongMemoryCache, weakMemoryCache)
            }
            // Reading the lazy value creates the memory cache on first access, and later calls get
            // the same instance.
            19 -> return (target as RealImageLoader).options.memoryCacheLazy.value
            // A new 2048-byte array on every call.
            20 -> return ByteArray(2048)
            21 -> return ConnectedGPSService.buildForegroundNotification(target as ConnectedGPSService)
            22 -> {
                (target as FindMyPhoneActivity).stopFindMyPhone()
                return Unit
            }
            // Offers two choices, 9 holes and 18 holes. Cancel dismisses the dialog, and item
            // clicks go to the listener with this activity as context. The dialog is created but
            // not shown, so the caller must show it.
            23 -> {
                val context: Context = target as SearchForCourseActivity
                val labels = arrayOf<CharSequence>(
                    context.getString(R.string.golf_holes_to_play, 9),
                    context.getString(R.string.golf_holes_to_play, 18),
                )
                val dialog: AlertDialog = AlertDialogADABuilder(context, R.style.AlertDialogTheme)
                    .setNegativeButton(R.string.lbl_cancel, DismissDialogClickListener(4))
                    .setItems(labels, DialogClickListener2(context, 1))
                    .create()
                return dialog
            }
            24 -> {
                (target as FindMyGearActivity).hideLoadingIndicator(0)
                return Unit
            }
            25 -> return mutableStateOf(target as LocalDate)
            26 -> {
                (target as IUpdateBirthdateViewModel).loadUserSettings()
                return Unit
            }
            27 -> {
                (target as UpdateBirthdayActivity).onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            else -> {
                (target as RemoveDeviceCallback).invoke()
                return Unit
            }
        }
    }
}
