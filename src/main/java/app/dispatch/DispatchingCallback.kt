/*
 * One class implements many single-method callbacks from the app, RxJava, Google Play services
 * tasks, Firebase and AndroidX, and each override casts the constructor's target and argument to
 * the types its caller expects. The creator must therefore pair the right kind, target and
 * argument with the interface the instance is handed to; a wrong pairing fails with
 * ClassCastException only when the callback fires. Only onBitmapReady, execute, attachCompleter
 * and the Task-taking then branch on kind, and the other overrides ignore it. Results mostly flow
 * back into the target's own handlers. The file-level suppression lets Kotlin reference library
 * declarations that are not normally visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.dispatch

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Trace

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.DirectExecutor


import com.garmin.android.apps.golf.biz.operations.GolfCourseDetailsUpdateCheckOperation
import com.garmin.android.apps.golf.biz.tasks.CacheImagesTask
import com.garmin.android.apps.golf.biz.tasks.FetchGolfCourseDetailsTask
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceListFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment
import com.garmin.android.apps.golf.ui.fragments.scorecards.ScorecardShotsMapFragment
import com.garmin.android.apps.golf.ui.widget.ShotsMapView
import com.garmin.android.apps.golf.ui.widget.image.DownloadBitmapListener
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.biz.GarminAcctDeserializer
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.runtimeconfig.FirebaseRemoteConfiguration
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Callback shared by several framework hooks; [kind] selects the behaviour where one
 * interface serves more than one caller, [target] and [argument] are the captured values.
 */
class DispatchingCallback(val kind : Int,
        val target : Any?, val argument: Any?) : FetchGolfCourseDetailsTask.TaskCallback,
    DownloadBitmapListener,
    SingleOnSubscribe<Any>,
    DoNotShowAgainDialogFragment.IConfirmationListener,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>,
    Deferred.DeferredHandler<Any?>, SynchronizationGuard.CriticalSection<Any?>, ComponentFactory<Any?>,
    CallbackToFutureAdapter.Resolver<Any?> {


    /**
     * Passes the result on unchanged, null included, together with the captured context to the
     * operation's static handler.
     */
    override fun onSucceed(jsonResult: Any?) = GolfCourseDetailsUpdateCheckOperation.handleCourseDetails(target as GolfCourseDetailsUpdateCheckOperation, argument as Context, jsonResult)

    override fun onBitmapReady(bitmap: Bitmap?) {
        // Kind 13 hands the bitmap, possibly null, to the cache task with the captured string.
        // Every other kind treats the target as a map view whose context must be an Activity.
        when (kind) {
            13 -> (target as CacheImagesTask).handleBitmapResult(argument as String, bitmap)
           else -> {
               val view =  target as ShotsMapView
               val context =  argument as Context
               // A null bitmap is the failure case: the view is marked as not loaded and a
               // listener, if present, hears false. The listener must be a
               // ScorecardShotsMapFragment or the cast throws.
               if (bitmap == null) {
                   Glog.debug2("ShotsMapView", "ImageLoader download bitmap failed : " + view.imageUrl)
                   view.mapImageLoaded = false
                   val listener = view.mapInteractListener
                   if (listener != null) {
                       (listener as ScorecardShotsMapFragment).onMapImageLoaded(false)
                   }
               }
               else {
                   // On success the bitmap goes to the activity's UI thread, whereas the failure
                   // path above stays on the calling thread.
                   Glog.debug2("ShotsMapView", "ImageLoader download bitmap success : " + view.imageUrl)
                   (context as Activity).runOnUiThread(TaskRunnable(26, view, bitmap))
               }
           }
        }
    }

    /**
     * Any exception becomes onError, so subscribers see an error instead of a crash. Success emits
     * the byte 1, which serves only as a completion value.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val activity = target as AuthenticationActivity
        val intent = argument as Intent
        try {
            // A missing extra makes the !! throw NullPointerException, which the catch below turns
            // into onError. The same holds when no system account exists.
            val serializedAccount = intent.getStringExtra("serialized.garmin.account")!!
            activity.garminAccount = GarminAcctDeserializer(false, serializedAccount).deserialize()
            val account = SystemAcctMgr.getSystemAccount(activity)!!
            val manager = AccountManager.get(activity)
            // Stores the account's tokens in the system account and signs this app in on it.
            SystemAcctMgr.updateSystemAccount(activity, activity.garminAccount!!, account, manager!!)
            emitter.onSuccess(1.toByte())
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * Forwards the captured device record to the fragment's static confirmation handler.
     */
    override fun onConfirmed() = DeviceListFragment.handleDeviceConfirmation(target as DeviceListFragment, argument as DeviceDatabaseRecord)

    override fun onComplete(pTask: Task<Any?>) {
        // The fetch's end as FirebaseRemoteConfiguration handles it (observers hear of it, failed
        // fetches too). The stand-in's fetch activates as it fetches.
        FirebaseRemoteConfiguration.onFetchComplete(target as FirebaseRemoteConfiguration, pTask)
    }

    /**
     * Fans one provider out to two handlers in order. If the first throws, the second never runs.
     */
    override fun handle(provider: Provider<Any?>) {
        val first = target as Deferred.DeferredHandler<Any?>
        val second = argument as Deferred.DeferredHandler<Any?>
        first.handle(provider)
        second.handle(provider)
    }

    override fun execute(): Any? {
        // Both branches reach the uploader's private stores by reflection and return null.
        when (kind) {
            // The uploader's stores are private fields without getters, read here by their names.
            0 -> (uploaderStore("eventStore") as EventStore).recordSuccess(argument as Iterable<com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent>)
            else -> {
                // The map's values are counts. An empty map records nothing.
                val map = argument as HashMap<String, Int>
                val it = map.entries.iterator()
                while (it.hasNext()) {
                    // For example, the entry "a"=3 becomes recordLogEventDropped(3L,
                    // INVALID_PAYLOD, "a").
                    val (first, second) = it.next()
                    (uploaderStore("clientHealthMetricsStore") as ClientHealthMetricsStore).recordLogEventDropped(second.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, first)
                }
            }
        }
        return null
    }

    /** The [Uploader] target's store field of the given name. */
    private fun uploaderStore(name: String): Any? {
        // getDeclaredField looks only at fields declared on Uploader itself and throws
        // NoSuchFieldException for an unknown name.
        val field = Uploader::class.java.getDeclaredField(name)
        // This step is needed because the fields are private; without it get throws
        // IllegalAccessException.
        field.isAccessible = true
        // The target must be an Uploader, otherwise the cast fails before the read.
        return field.get(target as Uploader)
    }

    /**
     * Wraps the component's own factory in a trace section named by the target string.
     */
    override fun create(componentContainer: ComponentContainer): Any? {
        val name = target as String
        val component = argument as Component<Any?>
        try {
            Trace.beginSection(name)
            return component.factory.create(componentContainer)
        } finally {
            // Running this in finally keeps begin and end paired on the thread even when the
            // factory throws.
            Trace.endSection()
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        // The deferred's outcome completes the future: its value, its failure, or a cancellation.
        // The tag in argument names the future.
        9 -> {
            val deferred = target as kotlinx.coroutines.Deferred<Any?>
            deferred.invokeOnCompletion { cause ->
                if (cause != null) {
                    // Coroutine cancellation throws java.util.concurrent.CancellationException,
                    // which Kotlin aliases, so a cancelled deferred cancels the future rather than
                    // failing it.
                    if (cause is java.util.concurrent.CancellationException) completer.setCancelled() else completer.setException(cause)
                } else {
                    // getCompleted is valid here because a null cause means the deferred finished
                    // normally. It is an experimental API, hence the file's OptIn.
                    completer.set(deferred.getCompleted())
                }
            }
            argument
        }
        // WorkManager's future on an executor: the block runs unless the future was cancelled
        // first, and its result or failure completes the future.
        else -> {
            val executor = target as Executor
            val block = argument as Function0<Any?>
            // The flag is atomic because the cancellation listener and the executor task may run
            // on different threads.
            val cancelled = AtomicBoolean(false)
            // The direct executor runs the listener on whichever thread cancels the future.
            completer.addCancellationListener({ cancelled.set(true) }, DirectExecutor.INSTANCE)
            executor.execute {
                // Cancellation is checked only before the block starts. A cancel that arrives
                // later does not stop the block, and the completer ignores the later set on a
                // future that is already cancelled.
                if (!cancelled.get()) {
                    try {
                        completer.set(block())
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }
            // The label returned for this future is Unit.
            Unit
        }
    }

    override fun then(task: Task<Any?>): Any? = when (kind) {
        // Kind 4 passes the task on with 0L and the captured string map, and that call's return
        // value becomes this continuation's result.
        4 ->  (target as ConfigFetchHandler).b(task, 0L, argument as HashMap<String, String>)
        5 ->  {
                val configFetchHandler = target as ConfigFetchHandler
                val date = argument as Date
                // Kind 5 records the fetch outcome under the metadata's lock: -1 plus a time on
                // success, 2 for a throttled failure and 1 for any other failure.
                if (task.isSuccessful) {
                    val metadata = configFetchHandler.h
                    synchronized(metadata.b) {
                        // The stored time is the captured date's milliseconds, not the moment the
                        // task completed.
                        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.time).apply()
                    }
                } else {
                    val exception = task.exception
                    // A failed task with no exception writes no status at all.
                    if (exception != null) {
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            val metadata = configFetchHandler.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadata = configFetchHandler.h
                            synchronized(metadata.b) { metadata.a.edit().putInt("last_fetch_status", 1).apply() }
                        }
                    }
                }
                // The same task is returned, so later continuations see the fetch's own result.
                task
        }
        else ->  {

                val configRealtimeHttpClient = target as ConfigRealtimeHttpClient
                val connectionTask = argument as Task<HttpURLConnection>
                var statusCode: Int? = null
                var urlConnection: HttpURLConnection? = null
                try {
                    // A failed connection task is rethrown as IOException and caught below, which
                    // leaves statusCode null.
                    if (!connectionTask.isSuccessful) {
                        throw IOException(connectionTask.exception)
                    }
                    synchronized(configRealtimeHttpClient) { configRealtimeHttpClient.b = true }
                    urlConnection = connectionTask.result as HttpURLConnection
                    // Reading the code can also throw IOException; statusCode then stays null.
                    val responseCode = urlConnection.responseCode
                    statusCode = responseCode
                    // Only 200 takes these extra steps. Every other code goes straight to the
                    // finally block.
                    if (responseCode == 200) {
                        synchronized(configRealtimeHttpClient) {
                            configRealtimeHttpClient.c = 8
                        }
                        configRealtimeHttpClient.o.d(0, ConfigMetadataClient.f)
                        configRealtimeHttpClient.j(urlConnection).c()
                    }
                } catch (ignored: IOException) {
                    // An I/O failure ends the stream like a normal close; retry or error is decided below.
                } finally {
                    // Close the stream, then either retry or report the HTTP error; other throwables still propagate.
                    ConfigRealtimeHttpClient.b(urlConnection)
                    synchronized(configRealtimeHttpClient) { configRealtimeHttpClient.b = false }
                    // A null status code always counts as a retry. Otherwise the static check on
                    // the code decides.
                    val retry = statusCode == null || ConfigRealtimeHttpClient.d(statusCode)
                    if (retry) {
                        configRealtimeHttpClient.k(Date(configRealtimeHttpClient.n.currentTimeMillis()))
                    }
                    // A retry also falls through to the else branch. For example, a 500 that the
                    // check rejects is reported with the formatted message naming 500.
                    if (!retry && statusCode != 200) {
                        val errorString =
                            String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                statusCode
                            )
                        // The connection is non-null here, because statusCode is set only after
                        // the connection was assigned.
                        val errorMessage = if (statusCode == 403) {
                            ConfigRealtimeHttpClient.f(urlConnection!!.errorStream)
                        } else {
                            errorString
                        }
                        // statusCode cannot be null here, since a null code forces retry.
                        configRealtimeHttpClient.g(FirebaseRemoteConfigServerException(statusCode!!, errorMessage, 0))
                    } else {
                        configRealtimeHttpClient.h()
                    }
                }
                // The continuation always resolves to a completed null task, whatever happened to
                // the stream.
                Tasks.forResult(null)
            }
    }

    /**
     * Ignores its input and caches a completed task holding the captured container under the
     * client's lock. It returns a separate completed task holding the same container.
     */
    override fun then(task: Any?): Task<Any?> {
        val configCacheClient = target as ConfigCacheClient
        val configContainer = argument as ConfigContainer
        synchronized(configCacheClient) { configCacheClient.c = Tasks.forResult(configContainer) }
        return Tasks.forResult(configContainer)
    }

}
