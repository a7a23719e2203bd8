/*
 * Holds five untyped fields that three interface methods read as different types. attachCompleter
 * reads them as executor, tracer, label, block and live data; subscribe reads them as OAuth2 data,
 * customer info, environment, MFA token and account factory; then reads them as fetch handler, two
 * installation tasks, a date and a map. The typed secondary constructor fills them in the order
 * subscribe needs, so an object built through it is only usable by subscribe. Nothing is mutated
 * after construction. Each method casts on demand, so a mismatch throws a ClassCastException only
 * when that method runs.
 */
package app.remoteconfig

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import androidx.work.Tracer
import app.dispatch.DelegatingCallback
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.biz.GarminAccountFactory
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITBasicCustomerInfo
import com.garmin.android.library.mobileauth.model.MFATokenData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.slf4j.Logger
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function0

public class GarminAccountTask(
    public val oAuth2Data: Any?,
    public val customerInfo: Any?,
    public val environment: Any?,
    public val mfaToken: Any?,
    public val accountFactory: Any?
) : Continuation<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>, SingleOnSubscribe<Any> {

    /**
     * mfaToken is the only nullable argument. It is stored as null and becomes the account's
     * mfaTokenData unchanged.
     */
    public constructor(
        oAuth2Data: OAuth2ITData,
        customerInfo: ITBasicCustomerInfo,
        environment: GarminEnvironment,
        mfaToken: MFATokenData?,
        accountFactory: GarminAccountFactory,
    ) : this(
        oAuth2Data = oAuth2Data as Any,
        customerInfo = customerInfo as Any,
        environment = environment as Any,
        mfaToken = mfaToken as Any?,
        accountFactory = accountFactory as Any
    ) {
        val mode: AuthenticationHelper.Mode = AuthenticationHelper.Mode.DEFAULT
    }

    /**
     * attachCompleter returns at once, and the future stays pending until the executor has run the
     * block.
     */
    public override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Here the fields must be an Executor, a Tracer, a String, a Function0 and a
        // MutableLiveData, in that order.
        // launchOperation's body: the block runs on the executor in a trace section, and its outcome
        // goes to both the live data and the completer.
        val tracer = customerInfo as Tracer
        val label = environment as String
        val block = mfaToken as Function0<*>
        val state = accountFactory as MutableLiveData<Operation.State>
        (oAuth2Data as Executor).execute {
            // isEnabled is read once, so beginSection and endSection stay paired even if tracing
            // is switched during the block.
            val traced = tracer.isEnabled()
            if (traced) tracer.beginSection(label)
            try {
                // Catching Throwable means Errors from the block also fail the future and post
                // FAILURE, instead of escaping on the executor's thread.
                try {
                    block.invoke()
                    state.postValue(Operation.SUCCESS)
                    completer.set(Operation.SUCCESS)
                } catch (t: Throwable) {
                    state.postValue(Operation.State.FAILURE(t))
                    completer.setException(t)
                }
            } finally {
                // The section is ended after either outcome, once the live data and the completer
                // have both been updated.
                if (traced) tracer.endSection()
            }
        }
        // Unit is what CallbackToFutureAdapter receives as this resolver's result.
        return Unit
    }

    /**
     * Builds one GarminAccount from the fields and emits it. The GUID comes from the OAuth2 data's
     * customerId, the name comes from the customer info's fullName, and the credentials wrap only
     * the OAuth2 data.
     */
    public override fun subscribe(emitter: SingleEmitter<Any>) {
        val oAuth2Data_ = oAuth2Data as OAuth2ITData
        val customerInfo_ = customerInfo as ITBasicCustomerInfo
        val mode_: AuthenticationHelper.Mode = AuthenticationHelper.Mode.DEFAULT
        val environment_ = environment as GarminEnvironment
        val mfaTokenData_ = mfaToken as MFATokenData?
        val accountFactory_ = accountFactory as GarminAccountFactory
        // Every failure is logged under getWithITData and sent to
        // onError, so nothing is thrown out of subscribe.
        try {
            val guid: String = oAuth2Data_.customerId

            val fullName: String = customerInfo_.fullName
            val credentials: Credentials = Credentials(
                oAuth2ITData = oAuth2Data_
            )

            // The image URL and connect data are always null here, and isSystemAcctManaged is always true.
            val newAccount = GarminAccount(
                environment = environment_,
                customerGUID = guid,
                customerName = fullName,
                customerImageURL = null,
                connectData = null,
                credentials = credentials,
                isSystemAcctManaged = true,
                mfaTokenData = mfaTokenData_
            )

            // The emitter receives exactly one signal on each path: onSuccess here, or onError
            // below.
            emitter.onSuccess(newAccount)
        } catch (e: Throwable) {
            (accountFactory_.logger as Logger)
                .error("getWithITData", e)
            emitter.onError(e)
        }
    }

    /**
     * The installation ID task is checked first, then the token task. Only when both succeeded
     * does firebaseApp.a run with the ID, token, date and map. A FirebaseRemoteConfigException
     * thrown by a or by f.d is returned as a failed task, while any other exception is thrown out
     * of then.
     */
    public override fun then(task: Task<Any?>): Any? {
        val firebaseApp = oAuth2Data as ConfigFetchHandler
        val firebaseInstallationsTask = customerInfo as Task<*>
        val firebaseInstallationsTokenTask = environment as Task<*>
        val currentTime = mfaToken as Date?
        val customAttributes = accountFactory as HashMap<*, *>?
        var fetchResponseTask: Task<*>
        if (!firebaseInstallationsTask.isSuccessful) {
            fetchResponseTask = Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    firebaseInstallationsTask.exception
                )
            )
        } else if (!firebaseInstallationsTokenTask.isSuccessful) {
            fetchResponseTask = Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    firebaseInstallationsTokenTask.exception
                )
            )
        } else {
            try {
                val installationId = firebaseInstallationsTask.getResult() as String?
                val installationTokenResult: InstallationTokenResult =
                    firebaseInstallationsTokenTask.getResult() as InstallationTokenResult
                // currentTime and customAttributes are passed through as they are, including when
                // they are null.
                val fetchResponse: ConfigFetchHandler.FetchResponse = firebaseApp.a(
                    installationId,
                    installationTokenResult.token,
                    currentTime,
                    customAttributes
                )
                // With a equal to 0, the container in b goes through f.d. Any other value, for
                // example 1, is returned at once as a successful task holding the response, and
                // f.d is never called.
                if (fetchResponse.a != 0) {
                    fetchResponseTask = Tasks.forResult(fetchResponse)
                } else {
                    val container: ConfigContainer = fetchResponse.b
                    // The task from f.d gates the result: onSuccessTask runs the
                    // DelegatingCallback on firebaseApp.c only if that task succeeds, and
                    // otherwise passes its failure through.
                    val successTask =
                        firebaseApp.f.d(container) as Task<Any?>
                    fetchResponseTask =
                        successTask.onSuccessTask(
                            firebaseApp.c,
                            DelegatingCallback(
                                fetchResponse,
                                8
                            )
                        )
                }
            } catch (firebaseRemoteConfigException: FirebaseRemoteConfigException) {
                // This returns directly, so fetchResponseTask is never set on this path.
                return Tasks.forException<Any?>(firebaseRemoteConfigException)
            }
        }
        return fetchResponseTask
    }
}
