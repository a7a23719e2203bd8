/*
 * Works in two stages. Init queues only the credential fetch task. If that task succeeds with
 * non-null OAuth1 data, its callback sets the TransactionKeyManager environment by name and builds
 * the three library init tasks with the user token and secret. It queues them together as one task
 * unit and only then completes the fetch task. A failure, or success with null data, completes the
 * fetch task as UNRECOVERABLE and queues nothing more.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.FetchOAuth1ConnectCredentialsTask
import com.garmin.android.apps.golf.biz.tasks.InitConnectRestApiLibraryTask
import com.garmin.android.apps.golf.biz.tasks.InitGCSGolfRestApiLibraryTask
import com.garmin.android.apps.golf.biz.tasks.InitOMTGolfRestApiLibraryTask
import com.garmin.android.apps.golf.gcsobn.core.TransactionKeyManager
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.connectenvironment.ConnectEnvironment
import java.util.ArrayList

/**
 * When this operation is executed, the OAuth1 Connect credentials are fetched and then the
 * Connect, GCS Golf and OMT Golf REST API libraries are initialized/refreshed.
 */
class RefreshLibrariesOperation(
    val context: Context,
    val environment: ConnectEnvironment,
    val connectConsumerKey: String,
    val connectConsumerSecret: String,
    listener: BizOperation.BizOperationListener
) : BizOperation<Any>(BizOperation.Priority.HIGH_PRIORITY, listener) {

    private val mTask1Callback = object : FetchOAuth1ConnectCredentialsTask.TaskCallback {
        override fun onTaskFailure() {
            debug(TAG, "FetchOAuth1CredentialsTask.onTaskFailure")
            taskComplete(mTask1, OperationStatus.UNRECOVERABLE) // If we cannot fetch OAuth credentials fail this operation.
        }

        override fun onTaskSucceed(oAuth1ConnectData: OAuth1ConnectData?) {
            oAuth1ConnectData?.let {
                // valueOf needs an Environment constant whose name exactly matches
                // environment.name; if there is none, it throws IllegalArgumentException.
                TransactionKeyManager.environment = TransactionKeyManager.Environment.valueOf(environment.name)
                Glog.debug2("TransactionKeyManager", "initAppLevelInstances - mEnvironment:${TransactionKeyManager.environment.name}")

                // The lateinit task fields are first assigned here, and the callbacks for tasks 2
                // to 4 read them when they fire.
                mTask2 = InitConnectRestApiLibraryTask(context, environment, connectConsumerKey,
                        connectConsumerSecret, it.userToken, it.userSecret, this@RefreshLibrariesOperation,
                        mTask2Callback)
                mTask3 = InitGCSGolfRestApiLibraryTask(context, environment, connectConsumerKey,
                        connectConsumerSecret, it.userToken, it.userSecret, this@RefreshLibrariesOperation,
                        mTask3Callback)
                mTask4 = InitOMTGolfRestApiLibraryTask(context, environment, this@RefreshLibrariesOperation,
                        mTask4Callback)

                // Capacity and explicit indices 0 to 2 fix the order of the Connect, GCS Golf and
                // OMT Golf tasks inside the unit.
                val taskUnit = ArrayList<BizOperationTask>(3)
                taskUnit.add(0, mTask2)
                taskUnit.add(1, mTask3)
                taskUnit.add(2, mTask4)
                addTaskUnit(taskUnit)
                // Reported only after addTaskUnit, so the three init tasks are already queued when
                // the fetch task is marked complete.
                taskComplete(mTask1, OperationStatus.SUCCESS)
            } ?: run {
                error(TAG, "Failed to fetch oAuth1 Credentials.")
                taskComplete(mTask1, OperationStatus.UNRECOVERABLE) // If we cannot fetch OAuth credentials fail this operation.
            }
        }
    }

    /**
     * Each of these callbacks takes no arguments and only reports SUCCESS for its own task. It
     * reads its task field when invoked, so it must not fire before onTaskSucceed has assigned
     * that field.
     */
    @JvmField internal val mTask2Callback: InitConnectRestApiLibraryTask.TaskCallback =
        InitConnectRestApiLibraryTask.TaskCallback { taskComplete(mTask2, OperationStatus.SUCCESS) }

    @JvmField internal val mTask3Callback: InitGCSGolfRestApiLibraryTask.TaskCallback =
        InitGCSGolfRestApiLibraryTask.TaskCallback { taskComplete(mTask3, OperationStatus.SUCCESS) }

    @JvmField internal val mTask4Callback: InitOMTGolfRestApiLibraryTask.TaskCallback =
        InitOMTGolfRestApiLibraryTask.TaskCallback { taskComplete(mTask4, OperationStatus.SUCCESS) }

    /**
     * The credential fetch task is assigned in init, while the other three are assigned only when
     * the fetch succeeds, so they stay uninitialized if it fails.
     */
    private lateinit var mTask1: FetchOAuth1ConnectCredentialsTask
    private lateinit var mTask2: InitConnectRestApiLibraryTask
    private lateinit var mTask3: InitGCSGolfRestApiLibraryTask
    private lateinit var mTask4: InitOMTGolfRestApiLibraryTask

    init {
        // mTask1Callback is declared earlier in the class, so it is already initialized when it is
        // passed here.
        mTask1 = FetchOAuth1ConnectCredentialsTask(this, mTask1Callback)
        addTask(mTask1)
    }

    companion object {
        private const val TAG = "RefreshLibsOp"
    }

}
