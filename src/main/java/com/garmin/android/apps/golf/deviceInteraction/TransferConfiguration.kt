package com.garmin.android.apps.golf.deviceInteraction

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.IndexedSupplier
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.consent.GarminConsent
import com.garmin.device.filetransfer.FilterOptions
import com.garmin.device.filetransfer.core.agent.adhoc.AdHocTransferAgent
import com.garmin.device.filetransfer.gc.ConnectTransferConfiguration
import com.garmin.device.filetransfer.gc.download.ConnectDownloadAgent
import com.garmin.device.filetransfer.gc.upload.ConnectUploadAgent

/**
 * This class is created to provide customized agent for connect transfer manager
 *
 * @param appContext instance of the current context
 */
class TransferConfiguration(appContext: Context) : ConnectTransferConfiguration(
    GolfNetworkService.getInstance(),
    ConnectUploadAgent(perDataTypePriority = ConnectUploadAgent.defaultPriorities, blockedDataTypes = FilterOptions.EMPTY_SET),
    ConnectDownloadAgent(),
    appContext,
    IndexedSupplier(14),
    listOf(AdHocTransferAgent())
) {

    /**
     * Evaluated on every call, not cached here, so the value reflects UserBizMgr at call time.
     */
    override fun isServiceEnabled() = UserBizMgr.getUserUploadConsentPreference()

    override fun getClientId(): String = "garmin-golf"

    /**
     * The log line runs before GarminConsent.fetchDeviceUploadConsent(), so the trace still appears if that call
     * throws.
     */
    override suspend fun doPostSetup() {
        debug(TAG, "refreshShouldUploadFiles()")

        GarminConsent.fetchDeviceUploadConsent()
    }

    companion object {

        private val TAG = TransferConfiguration::class.java.simpleName
    }
}
