/*
 * Routes callbacks from many interfaces (Play services task listeners, RxJava single sources, a
 * Retrofit converter, Firebase deferred handlers, transport critical sections, activity results,
 * dialogs and a search view) to one target object held in a field. The only state is the two
 * constructor fields: target is the object each callback acts on, and kind chooses between
 * behaviours when one interface method serves several callers. Every method first casts target to
 * the type it expects, so a target that doesn't match the method being called fails with a
 * ClassCastException only when the callback fires, not at construction. A kind value that no
 * branch names falls through to that method's else branch, and methods without a when ignore kind.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.LongSparseArray
import com.garmin.android.apps.golf.fit.FitScorecard
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.ProduceStateScope
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.garmin.android.apps.golf.biz.GcsHoleShotUpdateTask
import com.garmin.android.apps.golf.deviceInteraction.dialog.BluetoothIsNotOnDialog
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.service.NinePlusNineScorecardUpdater
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.HomePageActivity
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoAccuracyImprovementsViewModel
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.CallbackTransform
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoPlayMenuBottomSheet
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponseListener
import com.garmin.android.library.mobileauth.GoogleIntegrityTokenProvider
import com.garmin.android.library.mobileauth.http.gc.DIOAuth2UsingThisAppGCOAuth1Request
import com.garmin.android.library.mobileauth.http.gc.GCIsMFAEnabled
import com.garmin.android.library.mobileauth.http.gc.GCOAuth1TicketExchanger
import com.garmin.android.library.mobileauth.http.gc.GCOAuth1UserTokenSecretExchanger
import com.garmin.android.library.mobileauth.http.gc.GCOAuth1UserTokenValidator
import com.garmin.android.library.mobileauth.http.gc.GCUserProfileRetriever
import com.garmin.android.library.mobileauth.model.GCUserProfileRetrieverResponse
import com.garmin.android.library.mobileauth.model.GCUserTokenValidatorResponse
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth1ConnectDataWithMFA
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import java.io.IOException
import kotlin.jvm.functions.Function0
import lambdas.LambdaDispatcher
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Shared callback object; [kind] selects which behaviour each callback performs on [target].
 */
class DelegatingCallback(val target: Any, val kind: Int) :
    SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>,
    Converter<Any?, Any?>,
    GCSGolfAPIResponseListener,
    SuccessContinuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    DoNotShowAgainDialogFragment.IConfirmationListener,
    SupportSQLiteOpenHelper.Factory,
    Consumer<Any?>,
    NinePlusNineScorecardUpdater.Callback,
    BluetoothIsNotOnDialog.Callback,
    SearchView.OnCloseListener,
    ActivityResultCallback<Any?>,
    OnCompleteListener<Any?>,
    OnFailureListener,
    SingleOnSubscribe<Any?> {
    override fun onComplete(response: GCSGolfAPIResponse?) {
        // As the task's own listener: a null response never reaches the callback.
        if (response != null) (target as GcsHoleShotUpdateTask).callback.onApiResponse(response)
    }

    /**
     * Play services task completion: kind 21 runs a no-argument function and ignores whether the
     * task succeeded; every other kind publishes the task result into a Compose produceState
     * scope.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            21 -> {
                val function = target as Function0<kotlin.Unit>
                function.invoke()
            }

            else -> {
                val state = target as ProduceStateScope<Any?>
                // Only a successful task writes its result, so a failed task leaves the state's
                // current value unchanged and only logs a warning.
                if (task.isSuccessful) {
                    state.value = task.result
                } else {
                    warn(
                        "FeedbackSelectionScreen",
                        "Failed to request review flow."
                    )
                }
            }
        }
    }

    /**
     * Opens the system dialog that asks the user to enable Bluetooth, started from the home page
     * activity held as the target.
     */
    fun onTurnOnBluetooth() {
        val homePageActivity = target as HomePageActivity
        // From API 31, BLUETOOTH_CONNECT is a runtime permission, and checkSelfPermission returns
        // 0 only when it is granted. Without it the method returns and shows nothing; below API 31
        // no check is made.
        if (Build.VERSION.SDK_INT >= 31
            && ContextCompat.checkSelfPermission(
                homePageActivity,
                "android.permission.BLUETOOTH_CONNECT"
            ) != 0
        ) return

        homePageActivity
            .startActivity(
                Intent(
                    android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE
                )
            )
    }

    /**
     * Hands the value to the target's invoke unchanged, whatever kind is.
     */
    override fun accept(objectId: Any?) {
        val function = target as androidx.navigation.internal.a_2
        function.invoke(objectId)
    }

    /**
     * Starts one of the mobile auth requests when an RxJava Single is subscribed: kinds 24 to 28
     * and the else branch each set the emitter on the target request and then call execute.
     */
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(m: SingleEmitter<Any?>) {
        when (kind) {
            24 -> {
                val dIOAuth2UsingThisAppGCOAuth1Request =
                    target as DIOAuth2UsingThisAppGCOAuth1Request
                // The emitter is assigned before execute runs, so it is already set when the
                // request does its work. The cast is unchecked, because generic types are erased
                // at runtime.
                try {
                    dIOAuth2UsingThisAppGCOAuth1Request.emitter = m as SingleEmitter<OAuth2DIData>
                    dIOAuth2UsingThisAppGCOAuth1Request.execute()
                } catch (e: Exception) {
                    // An exception thrown synchronously by the cast or by execute goes to the
                    // subscriber as onError instead of escaping subscribe. The same pattern
                    // repeats in each branch below.
                    m.onError(e)
                }
            }

            25 -> {
                val gCIsMFAEnabled = target as GCIsMFAEnabled
                try {
                    gCIsMFAEnabled.emitter = m as SingleEmitter<Boolean>
                    gCIsMFAEnabled.execute()
                } catch (e: Exception) {
                    m.onError(e)
                }
            }

            26 -> {
                val gCOAuth1TicketExchanger =
                    target as GCOAuth1TicketExchanger
                try {
                    gCOAuth1TicketExchanger.emitter = m as SingleEmitter<OAuth1ConnectDataWithMFA>
                    gCOAuth1TicketExchanger.execute()
                } catch (e: Exception) {
                    m.onError(e)
                }
            }

            27 -> {
                val gCOAuth1UserTokenSecretExchanger =
                    target as GCOAuth1UserTokenSecretExchanger
                try {
                    gCOAuth1UserTokenSecretExchanger.emitter = m as SingleEmitter<OAuth1ConnectData>
                    gCOAuth1UserTokenSecretExchanger.execute()
                } catch (e: Exception) {
                    m.onError(e)
                }
            }

            28 -> {
                val oAuth1UserTokenValidator =
                    target as GCOAuth1UserTokenValidator
                try {
                    oAuth1UserTokenValidator.emitter = m as SingleEmitter<GCUserTokenValidatorResponse>
                    oAuth1UserTokenValidator.execute()
                } catch (e: Exception) {
                    m.onError(e)
                }
            }

            else -> {
                // Any kind other than 24 to 28, including values never used, treats the target as
                // a profile retriever.
                val gCUserProfileRetriever = target as GCUserProfileRetriever

                try {
                    gCUserProfileRetriever.emitter = m as SingleEmitter<GCUserProfileRetrieverResponse>
                    gCUserProfileRetriever.execute()
                } catch (e: Exception) {
                    m.onError(e)
                }
            }
        }
    }

    /**
     * Wraps another Retrofit converter so that an empty body turns into null instead of being
     * parsed.
     */
    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        val converter = target as Converter<ResponseBody, Any?>
        val responseBody = value as ResponseBody
        // Only an exact length of 0 short-circuits. OkHttp reports an unknown length as -1, so
        // such a body is still passed to the wrapped converter.
        if (responseBody.contentLength() == 0L) {
            return null
        }
        return converter.convert(responseBody)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // WorkManager's database helper: the framework helper without backup, allowing data
        // loss on recovery.
        val configBuilder = SupportSQLiteOpenHelper.Configuration.builder(target as Context)
        // Only the name and callback are copied from the requested configuration; the context
        // comes from the target, and the two flags are fixed here.
        configBuilder.name(configuration.name)
            .callback(configuration.callback)
            .noBackupDirectory(true)
            .allowDataLossOnRecovery(true)
        // A new framework factory is built on every call, so each create returns its own helper.
        return FrameworkSQLiteOpenHelperFactory().create(configBuilder.build())
    }

    override fun onConfirmed() {
        // As the Bluetooth-off dialog's callback the target is the home page, which asks to turn Bluetooth on.
        if (target is HomePageActivity) return onTurnOnBluetooth()
        // Any target other than the home page must be a FragmentActivity, which opens the app
        // gateway with these fixed arguments.
        GolfUtility.launchGcmAppGateway(0, -1L, target as FragmentActivity)
    }

    /**
     * Runs when a Firebase deferred dependency becomes available. Kind 4 hands the native
     * component to the proxy; any other kind subscribes the Crashlytics listener to rollout state
     * changes under the "firebase" key.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            4 -> {

                (target as CrashlyticsNativeComponentDeferredProxy).b.set(
                    (provider.get() as CrashlyticsNativeComponent))
                return
            }
            else -> {
                val crashlyticsRemoteConfigListener =
                    target as CrashlyticsRemoteConfigListener

                ((provider.get() as FirebaseRemoteConfigInterop)
                    .registerRolloutsStateSubscriber("firebase", crashlyticsRemoteConfigListener));
                return
            }


        }
    }

    /**
     * The body of a SynchronizationGuard critical section for the transport runtime. Kinds 0 and 1
     * return the store's result; kind 2 and any other kind return null.
     */
    override fun execute(): Any? {
        when (kind) {
            0 -> {
                // The uploader's metrics read.
                return (target as ClientHealthMetricsStore).loadClientMetrics()
            }
            1 -> {
                // The uploader's store clean-up (eventStore::cleanUp).
                return (target as EventStore).cleanUp()
            }
            2 -> {
                val uploader = target as Uploader
                // The uploader's metrics reset (clientHealthMetricsStore::resetClientMetrics); the store is
                // the uploader's private field, which has no public getter.
                val storeField = Uploader::class.java.getDeclaredField("clientHealthMetricsStore")
                storeField.isAccessible = true
                (storeField.get(uploader) as ClientHealthMetricsStore).resetClientMetrics()

                return null
            }

            else -> {
                val workInitializer = target as WorkInitializer
                // Schedules every active context, as the initializer's own critical section does.
                workInitializer.ensureContextsScheduled()
                return null
            }

        }
    }

    /**
     * Handles an activity result. Kind 17 is the startup activity's authentication result; any
     * other kind is the weather condition picker of the play menu bottom sheet.
     */
    override fun onActivityResult(result: Any?) {

        when (kind) {
            17 -> {
                val startupActivity = target as StartupActivity
                val activityResult = result as ActivityResult

                var resultCode: Int = activityResult.resultCode
                Glog.debug2("StartupActivity", "AuthenticationActivity resultCode: " + resultCode)
                // Only the result code 32025 finishes the startup activity; any other code is just
                // logged and the activity stays open.
                if (resultCode == 32025) {
                    startupActivity.finish()
                }
            }
            else -> {
                val solriNoPlayMenuBottomSheet =
                    target as SolriNoPlayMenuBottomSheet


                val activityResult = result as ActivityResult

                // -1 is Activity.RESULT_OK, so cancelled or other results leave the sheet's
                // weather selection unchanged.
                if (activityResult.resultCode == -1) {
                    val data: android.content.Intent? = activityResult.data

                    if (data != null) {
                        var weatherConditionsDTOOfSelectedCondition: WeatherConditionsDTO? =
                            data.getParcelableExtra<WeatherConditionsDTO?>(
                                "EXTRA_KEY_SELECTED_WEATHER_CONDITION"
                            )

                        // Both the intent and the extra must be present. Otherwise nothing changes
                        // and the changed flag is not set.
                        if (weatherConditionsDTOOfSelectedCondition != null) {
                            solriNoPlayMenuBottomSheet.selectedWeatherConditions =
                                weatherConditionsDTOOfSelectedCondition

                            // Setting the field first and then passing it keeps the sheet's field
                            // and the view model's current conditions the same.
                            val solriNoAccuracyImprovementsViewModel =
                                solriNoPlayMenuBottomSheet.accuracyImprovementsViewModelLazy.value
                                        as SolriNoAccuracyImprovementsViewModel


                            solriNoAccuracyImprovementsViewModel.updateCurrentConditions(
                                solriNoPlayMenuBottomSheet.selectedWeatherConditions
                            )

                            // Set only after an actual selection, so it marks that the user picked
                            // a new condition in this sheet session.
                            solriNoPlayMenuBottomSheet.weatherConditionsChanged = true
                        }
                    }
                }
            }


        }
    }

    /**
     * When the course search view is closed with a blank query, clears the same-club search flag
     * and reloads the data. It always returns false.
     */
    override fun onClose(): Boolean {
        val searchForCourseActivity = target as SearchForCourseActivity
        val mSearchView = searchForCourseActivity.mSearchView

        if (mSearchView != null) {

            // A null query counts as empty, the same as a query that is blank after trimming.
            val scorecard = mSearchView.getQuery()

            var content: String

            if (scorecard != null) {
                val text = scorecard.toString()

                // Strip leading and trailing characters up to and including space
                var startIndex = 0
                // For an empty query endIndex starts at -1, so the loop is skipped and
                // subSequence(0, 0) gives an empty string.
                var endIndex = text.length - 1
                var startFound = false

                // Moves startIndex forward past leading characters at or below a space, then moves
                // endIndex back past trailing ones. For "  ab " startIndex stops at 2 on 'a' and
                // endIndex goes from 4 to 3 on 'b', giving "ab".
                while (startIndex <= endIndex) {

                    val index = if (!startFound) startIndex else endIndex

                    // A comparison by character code, so every control character counts as space
                    // too, the same rule as Java's String.trim.
                    val match = text[index].code <= ' '.code

                    if (!startFound) {
                        if (!match) {
                            startFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        endIndex--
                    }
                }

                // For an all-space query such as "   " startIndex ends at 3 and endIndex at 2, so
                // subSequence(3, 3) gives an empty string and a reload follows.
                content = text.subSequence(startIndex, endIndex + 1).toString()
            } else {
                content = ""
            }

            // A query that is not blank leaves the search state unchanged.
            if (content.length == 0) {
                searchForCourseActivity.mInSameClubSearch = false
                searchForCourseActivity.fetchData()
            }
        }

        // Returning false lets the SearchView do its default close handling after this runs.
        return false
    }

    /**
     * Fails the integrity token provider's deferred with the task's exception, so anything waiting
     * on it gets the error instead of a token.
     */
    override fun onFailure(e: Exception) {
        (target as GoogleIntegrityTokenProvider)
            .deferred
            .completeExceptionally(e)
    }

    /**
     * Forwards a successful task result to the target's invoke: kind 9 to a CallbackDispatcher,
     * kind 19 to a LambdaDispatcher, any other kind to a CallbackTransform.
     */
    override fun onSuccess(objectId: Any?) {
        when (kind) {
            9 -> {

                (target as CallbackDispatcher).invoke(objectId)
            }

            19 -> {
                (target as LambdaDispatcher).invoke(objectId)

            }
            else -> {
                (target as CallbackTransform).invoke(objectId)
            }
        }
    }

    /**
     * Passes both scorecard arrays, in the same order, to the scorecard service's handler for
     * received FIT scorecards.
     */
    override fun onUpdateComplete(array: LongSparseArray<FitScorecard>, array1: LongSparseArray<FitScorecard>) {
        (target as ScorecardService)._lambda_backgroundTaskFITScorecardReceived(array, array1)
    }

    /**
     * Continues a remote config fetch task by returning an already completed task whose result is
     * the fetch response held as the target.
     */
    override fun then(value: Any?): Task<Any?> {
        val fetchResponse = target as ConfigFetchHandler.FetchResponse

        val container = value as ConfigContainer
        // Tasks.forResult makes a task that has already succeeded, so the continuation finishes at
        // once without extra work.
        return Tasks.forResult<Any?>(fetchResponse)
    }
}
