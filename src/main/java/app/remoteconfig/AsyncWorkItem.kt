/*
 * Adapts several callback interfaces from different libraries onto one object whose three untyped
 * fields take different types depending on which interface method runs and, for attachCompleter
 * and then, on kind. Each method casts owner, task and extra to the types it needs. It then either
 * forwards them to a library's private lambda through callPrivate or does the work inline on Play
 * services Tasks. The fields are the only state, and nothing here changes them. A field that does
 * not match the method being called fails with a ClassCastException at call time, not at
 * construction.
 */
package app.remoteconfig

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition
import app.rollouts.StateNotifyRunnable
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.device.pairing.util.Cancellable
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import retrofit2.Call

// kind selects the branch used by attachCompleter and then
public class AsyncWorkItem(
    public val owner: Any?,
    public val task: Any?,
    public val extra: Any?,
    public val kind: Int
) : Continuation<Any?, Any?>, OnSuccessListener<Any?>, CancellationSignal.OnCancelListener,
    CallbackToFutureAdapter.Resolver<Any?>, Cancellable, SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Kind 3 reads the fields as Executor, String and Function0. Every other kind, including 0,
     * reads them as CoroutineContext, CoroutineStart and Function2. Whatever the reflected lambda
     * returns is handed back to CallbackToFutureAdapter as this resolver's result.
     */
    public override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            // WorkManager's executeAsync resolver (its private lambda, by reflection).
            3 -> callPrivate(
                Class.forName("androidx.work.ListenableFutureKt"), "executeAsync\$lambda\$4", null,
                (owner as Executor),
                (task as String),
                (extra as Function0<*>),
                completer
            )
            else -> {
                // These casts run before the reflective call, so a wrong field type fails here
                // rather than inside the library.
                val context = owner as CoroutineContext
                val start: CoroutineStart = task as CoroutineStart
                val block = extra as Function2<*, *, *>
                // WorkManager's launchFuture resolver (its private lambda, by reflection).
                callPrivate(Class.forName("androidx.work.ListenableFutureKt"), "launchFuture\$lambda\$1", null, context, start, block, completer)
            }
        }
    }

    /**
     * Here owner is the list of Retrofit calls, task is a coroutine Job and extra is a Ref holding
     * another Job. The Retrofit calls are cancelled first, then the Job, then the Job held in the
     * Ref. An empty list skips straight to the Job cancellations.
     */
    public override fun cancel() {
        val calls = owner as ArrayList<Call<Any?>>
        val job = task as Job
        val registeredDevicesCall = extra as Ref.ObjectRef<Job?>

        val e: PairingException? = PairingRetrofitServerDelegate.DEFAULT_ERROR

        for (call: Call<Any?> in calls) {
            call.cancel()
        }

        job.cancel(null)
        // The safe call skips the Ref's Job when the Ref holds null, so cancel works whether or
        // not that Job has been set.
        registeredDevicesCall.element?.cancel(null)
        return
    }

    /**
     * Runs as a SynchronizationGuard critical section, so the reflected lambda executes while the
     * guard is held. Its return value is what the guard passes back to its caller.
     */
    public override fun execute(): Any? {
        val scheduler = owner as DefaultScheduler
        val transportContext = task as TransportContext
        val eventInternal = extra as EventInternal
        // The scheduler's critical section (its private lambda, by reflection): the event is stored,
        // then the work scheduler is asked to upload for the same context with attempt 1.
        return callPrivate(DefaultScheduler::class.java, "lambda\$schedule\$0", scheduler, transportContext, eventInternal)
    }

    /**
     * The lambda is static, so it gets a null target, and the fields are passed in the order
     * owner, task, extra.
     */
    public override fun onCancel() {
        // The transition support's end-of-transition cancel handler (its private lambda, by reflection).
        callPrivate(
            FragmentTransitionSupport::class.java, "lambda\$setListenerForTransitionEnd\$0", null,
            (owner as Runnable), (task as Transition), (extra as Runnable)
        )
    }

    /**
     * The RolloutsState is built from task's result, not from value. A null result means no
     * subscriber is notified.
     */
    public override fun onSuccess(value: Any?) {
        val subscription = owner as RolloutsStateSubscriptionsHandler
        val callbackExecutor = extra as RolloutsStateSubscriber
        val fetchedConfig = value as ConfigContainer?

        try {
            // A task that is unfinished or failed makes getResult throw an exception that is not a
            // FirebaseRemoteConfigException, so it escapes onSuccess instead of being logged.
            val activatedConfig: ConfigContainer? = (task as Task<*>).getResult() as ConfigContainer?

            if (activatedConfig != null) {
                // The state is handed to the subscriber inside a StateNotifyRunnable, with 0 as
                // its third argument, executed on subscription.c. The subscriber's callback
                // therefore runs wherever that executor runs it, not necessarily on this thread.
                val rolloutsState: RolloutsState = subscription.b.a(activatedConfig)
                subscription.c.execute(StateNotifyRunnable(callbackExecutor, rolloutsState, 0))
            }
        } catch (e: FirebaseRemoteConfigException) {
            // A FirebaseRemoteConfigException drops the notification and is logged; other
            // exceptions propagate.
            Log.w("AsyncWorkItem", "Exception publishing RolloutsState to subscribers.", e)
            return
        }
    }

    /**
     * Both branches work on the two tasks held in task and extra, so those must already be
     * complete when this runs. Kind 0 returns a Task of an HttpURLConnection; any other kind
     * returns either a Task of false or the task built from remoteConfig.e.d.
     */
    public override fun then(task: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                val configClient = owner as ConfigRealtimeHttpClient
                val installationsTokenTask = this.task as Task<*>
                val installationsTask = extra as Task<*>

                val backoffIntervals: IntArray = ConfigRealtimeHttpClient.p

                // The token task is checked before the ID task, so when both have failed, the
                // error names the auth token.
                if (!installationsTokenTask.isSuccessful()) {
                    return Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            installationsTokenTask.getException()
                        )
                    )
                }

                if (!installationsTask.isSuccessful()) {
                    return Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            installationsTask.getException()
                        )
                    )
                }

                // An IOException from opening the connection or from configClient.i is wrapped in
                // a failed task. Any other exception is thrown out of then.
                return try {
                    val baseUrl: URL = configClient.c()
                    val urlConnection = baseUrl.openConnection() as HttpURLConnection
                    val installationTokenResult: InstallationTokenResult = installationsTokenTask.getResult() as InstallationTokenResult
                    val installationId = installationsTask.getResult() as String?
                    configClient.i(urlConnection, installationId, installationTokenResult.token)
                    Tasks.forResult(urlConnection)
                } catch (e: IOException) {
                    Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Failed to open HTTP stream connection",
                            e
                        )
                    )
                }
            }
            else -> {
                val remoteConfig = owner as FirebaseRemoteConfig
                val fetchedContainerTask = this.task as Task<*>
                val activatedContainerTask = extra as Task<*>

                // For example, a fetched container with no usable activated container gives true,
                // and a failed or null fetched task gives false whatever the activated task holds.
                val shouldFetch: Boolean =
                    if (!fetchedContainerTask.isSuccessful() || fetchedContainerTask.getResult() == null) {
                        false
                    } else {
                        val fetchedContainer = fetchedContainerTask.getResult() as ConfigContainer
                        if (!activatedContainerTask.isSuccessful() || activatedContainerTask.getResult() == null) {
                            true
                        } else {
                            val activatedContainer = (activatedContainerTask.getResult() as ConfigContainer)
                            // With both containers present, they are compared only on their c
                            // fields, so equal c values count as no change.
                            !fetchedContainer.c.equals(activatedContainer.c)
                        }
                    }

                // When nothing differs, the result is a task of false and remoteConfig.e.d is
                // never called.
                if (!shouldFetch) {
                    return Tasks.forResult(false)
                }

                // Here getResult cannot return null, because shouldFetch is only true when the
                // fetched task succeeded with a non-null container.
                var updateTask: Task<*> = remoteConfig.e.d(fetchedContainerTask.getResult() as ConfigContainer)

                // The continuation from a_2 runs on remoteConfig.c once the task from e.d
                // finishes, and its outcome becomes the outcome of the returned task.
                updateTask = updateTask.continueWith(
                    remoteConfig.c,
                    com.google.firebase.remoteconfig.a_2(remoteConfig))

                return updateTask
            }
        }

    }

    /** A library's private method (the lambda body the app's build split out), called by reflection: the library has no public way to it. */
    private fun callPrivate(owner: Class<*>, name: String, target: Any?, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(target, *args)
}
