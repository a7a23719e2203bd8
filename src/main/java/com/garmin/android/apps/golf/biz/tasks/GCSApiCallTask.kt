package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import android.text.TextUtils
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.AuthBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import com.garmin.android.library.gcsgolfrestapi.FitFileParseException
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponseListener
import com.garmin.android.library.gcsgolfrestapi.GCSGolfHttpRequest
import com.garmin.android.library.gcsgolfrestapi.GCSServerException
import com.garmin.android.library.gcsgolfrestapi.NetworkNotAvailableException
import com.garmin.android.library.gcsgolfrestapi.ResourceGoneException
import com.garmin.android.library.gcsgolfrestapi.UnprocessableEntityException
import com.garmin.android.library.gcsgolfrestapi.UserNotAuthenticatedException
import com.garmin.android.library.gcsgolfrestapi.UserNotAuthorizedToPerformActionException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.SocketTimeoutException

/**
 * Task class to handle GCS API requests
 */
abstract class GCSApiCallTask(
        context: Context,
        operation: BizOperation<*>,
        builder: GCSGolfAPIRequest.Builder
) : BizOperationTask(operation) {

    companion object{
        private const val TAG: String = "GCSApiCallTask"
    }

    /**
     * Held weakly so the task does not keep a context alive. It may be cleared before executeTask
     * runs.
     */
    private val mContext: WeakReference<Context>
    private var mAuthBizMgr: AuthBizMgr? = null
    private val mHttpRequest: GCSGolfHttpRequest
    /**
     * Must stay declared above init. Kotlin runs initializers in declaration order, so otherwise
     * init would hand a null listener to the request builder.
     */
    private val mAPIResponseListener: GCSGolfAPIResponseListener = GCSGolfAPIResponseListener { apiResponse ->
        handleResponse(apiResponse)
    }

    init{
        mContext = WeakReference(context)
        mHttpRequest = GCSGolfHttpRequest.Builder().also{
            it.request = builder.build()
            it.listener = mAPIResponseListener
        }.build()
    }

    /**
     * Cancels the pending GCS call, if any.
     */
    override fun cancelTask(){
        // call is null until the request has been executed, and then nothing is cancelled.
        val call = mHttpRequest.call

        call?.cancel()
    }

    /**
     * Refreshes the library configuration for the current environment; the GCS call is executed once that succeeds.
     */
    override fun executeTask() {
        // A context that has already been collected ends the task as UNRECOVERABLE.
        val context = mContext.get()
        if (context == null) {
            taskComplete(BizOperation.OperationStatus.UNRECOVERABLE)
            return
        }
        // Kept in a field so the manager stays referenced from the task while the refresh is
        // pending.
        mAuthBizMgr = AuthBizMgr().also {
            it.refreshLibrariesForCurrentEnvironment(context.applicationContext,
                    GarminGolfApplication.getOAuth1ConsumerKey()!!,
                    GarminGolfApplication.getOAuth1ConsumerSecret()!!,
                    mRefreshLibrariesResultListener
            )
        }
    }

    /**
     * Async handler for retrieving the results from the call to refresh the library config.
     */
    private val mRefreshLibrariesResultListener = object : BizOperation.BizOperationResultListener<Any> {
        // Any status other than SUCCESS ends the task as UNRECOVERABLE without making the GCS
        // call.
        override fun onComplete(bizOperationId: Long, status: BizOperation.OperationStatus) {
            Glog.debug2(TAG,
                    "mRefreshLibrariesResultsListener: onComplete - status =$status calling mHttpRequest.execute()"
            )

            status.run{
                when (this){
                    BizOperation.OperationStatus.SUCCESS -> {
                        // After refreshing cached info from the server, then and only then do we proceed to the next
                        // steps of actually executing the GCS call.
                        val context = mContext?.get()
                        if (mHttpRequest != null && context != null) {
                            mHttpRequest.execute(context)
                        } else {
                            taskComplete(BizOperation.OperationStatus.UNRECOVERABLE)
                        }
                    }

                    else -> taskComplete(BizOperation.OperationStatus.UNRECOVERABLE)
                }
            }
        }

        // Only the completion status matters. Results from the refresh are ignored.
        override fun onResults(bizOperationId: Long,
                               resultSource: BizOperation.ResultSource,
                               results: Any
        ) {
        }
    }

    /**
     * Routes the GCS response to success or failure handling.
     * @param apiResponse The GCS response object, may be null.
     */
    fun handleResponse(apiResponse : GCSGolfAPIResponse?){
        when {
            // A null response, or one whose succeeded is false or null, goes to handleFailure.
            apiResponse?.succeeded == true -> onSucceed(apiResponse)
            else -> handleFailure(apiResponse)
        }
    }

    /**
     * Called on success only, and implementations deliver apiResponse to their caller. Failure
     * statuses are set in this base class.
     */
    abstract fun onSucceed(apiResponse: GCSGolfAPIResponse)

    private fun handleFailure(apiResponse : GCSGolfAPIResponse?){
        // Stays null when the exception type is not mapped below. The finally block calls
        // taskComplete exactly once per failure.
        var status: BizOperation.OperationStatus? = null
        try {
            // Returning here still runs the finally block, so a response without an exception
            // completes as UNRECOVERABLE.
            val exception : Exception = apiResponse?.exception ?: return
            // We have a response, but it's failure.  Log it.
            logAPIResponseExceptionMsg(exception)
            // See what kind of exception we got and respond accordingly.
            status = when (exception) {
                is NetworkNotAvailableException,
                is SocketTimeoutException -> BizOperation.OperationStatus.NO_NETWORK

                is UserNotAuthenticatedException,
                is UserNotAuthorizedToPerformActionException -> BizOperation.OperationStatus.USER_NOT_AUTHORIZED

                is GCSServerException,
                is ResourceGoneException,
                is FitFileParseException,
                is UnprocessableEntityException,
                is MalformedURLException -> BizOperation.OperationStatus.UNRECOVERABLE

                else -> {
                    // Unmapped types are logged by class name so they can be told apart in the
                    // log.
                    Glog.error2(
                            TAG,
                            "Fix me developer! I am not handling apiResponse exception ${exception.javaClass.name}")
                    null
                }
            }
        } finally{
            // Unhandled or missing exceptions end the task as unrecoverable
            taskComplete(status ?: BizOperation.OperationStatus.UNRECOVERABLE)
        }
    }

    /**
     * This is a helper to log the response message indicating the cause of the error returned from
     * GCS.
     *
     * @param exception The GCS exception to log.
     */
    private fun logAPIResponseExceptionMsg(exception: Exception) {
        // A null message counts as empty, so such exceptions are neither logged nor sent to
        // Firebase.
        val extraInfo = exception.message.orEmpty()

        if (!TextUtils.isEmpty(extraInfo)) {
            when (exception) {
                is MalformedURLException -> {
                    // Malformed URL: log this to Firebase Analytics.
                    val context = GarminGolfApplication.getAppContext()
                    // The event carries content_type "HTTP Exception" and content set to the
                    // exception message.
                    val params = ScorecardShotsMapCallbacks.newBundleWithPair(
                            2,
                            "content_type",
                            "HTTP Exception",
                            "content",
                            extraInfo)

                    FirebaseLogger.getInstance(context).logAnalyticsEvent(context,
                            FirebaseEvent.CustomFirebaseEventNames.MALFORMED_URL_EVENT,
                            params
                    )
                }
            }

            // Logged for every exception with a non-empty message, including malformed URLs.
            Glog.error2(TAG, "mAPIResponseListener: ${exception.message}")
        }
    }
}
