/*
 * Wires the Connect upload and download agents into the core transfer configuration and answers
 * its service and failure callbacks. The Connect uploader is the only upload destination. Download
 * sources start with the Connect downloader, followed by any extra sources in their given order.
 * The background scheduler is rebuilt on every read so flagged types stay current, while preferred
 * and silent types are collected once from the upload destinations. The lifecycle and failure
 * hooks are final no-ops, so subclasses customise through isUploadFlagEnabled, doPostSetup and
 * getClientId.
 */
package com.garmin.device.filetransfer.gc

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.IndexedSupplier
import com.garmin.android.apps.golf.deviceInteraction.GolfNetworkService
import com.garmin.device.filetransfer.core.CoreTransferConfiguration
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.agent.DownloadSourceAgent
import com.garmin.device.filetransfer.core.background.BackgroundTransferScheduler
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.gc.device.ConnectTransferServiceDelegate
import com.garmin.device.filetransfer.gc.download.ConnectDownloadAgent
import com.garmin.device.filetransfer.gc.upload.ConnectUploadAgent
import com.garmin.device.filetransfer.gc.util.asConnectConfiguration
import com.garmin.gfdi.DeviceInfo
import com.garmin.net.omtanalytics.OmtAnalytics
import com.garmin.sync.retrofit.SyncRetrofitDelegate
import java.util.concurrent.atomic.AtomicLong

/**
 * Base class for framework configuration.  Client should extend base class and override the config
 * that needs to be different for the client app.
 */
open class ConnectTransferConfiguration(
    serviceFactory: GolfNetworkService,
    val gcUpload: ConnectUploadAgent,
    val gcDownload: ConnectDownloadAgent,
    context: Context?,
    isAppVisible: IndexedSupplier,
    otherDownloadSources: List<DownloadSourceAgent>,
) : CoreTransferConfiguration(
    uploadDestinations = listOf(gcUpload),
    downloadSources = listOf(gcDownload, *otherDownloadSources.toTypedArray()),
    context = context,
    isAppVisible = { isAppVisible() == true },
    batchConfig = CoreTransferConfiguration.DataTypeAggregationConfig(),
), ConnectTransferServiceDelegate, CoreTransferConfiguration.FailureConfig {

    private companion object {
        /**
         * Reads the client id from whatever configuration the TransferHelper singleton holds at
         * call time, not from this instance.
         */
        val createOmtFirmwareAgent: () -> String = { TransferHelper.getInstance().asConnectConfiguration().getClientId() }
    }

    val remoteConfig = TransferRemoteConfig()
    val serverDelegate = SyncRetrofitDelegate(loggingPrefix = "GCFT#", networkServiceFactory = serviceFactory)
    // A thread-safe counter starting at zero.
    val requestCounter = AtomicLong(0)

    override fun isServiceEnabled(): Boolean = true

    /**
     * Whether the files' upload flags are honoured; when false, uploads ignore the FIT flags.
     */
    open fun isUploadFlagEnabled(): Boolean = true

    final override fun onStart() {
    }

    final override fun onStop() {
    }

    // Returns a new scheduler on each read. Its neverDelay lambda prefers the first
    // ConnectUploadAgent's flaggedTypes, read under that agent's lock, and falls back to the
    // cached preferred types only when no such agent exists.
    final override val backgroundScheduler: BackgroundTransferScheduler get() {
        // Fetch flaggedTypes each time we need an update
        return BackgroundTransferScheduler(
            neverDelayDataTypes = {
                val agent = uploadDestinations.firstOrNull { it is ConnectUploadAgent } as? ConnectUploadAgent
                if (agent != null) {
                    synchronized(agent.lock) { agent.flaggedTypes }
                } else {
                    neverDelayDataTypes
                }
            },
            silentDataTypes = { silentDataTypes },
        )
    }

    // Computed on first use and kept, so later changes to the destinations' preferred types are
    // not seen.
    private val neverDelayDataTypes by lazy {
        BackgroundTransferScheduler.collectPreferredTypes(*uploadDestinations.toTypedArray())
    }
    private val silentDataTypes by lazy {
        BackgroundTransferScheduler.collectSilentTypes(*uploadDestinations.toTypedArray())
    }

    open suspend fun doPostSetup() {
        // No post setup work by default
    }

    final override fun onRetry() {
    }

    final override fun onMetadataFailed(metadata: FileMetadata, device: DeviceInfo) {
    }

    // Throws IllegalArgumentException with this message if the analytics delegate, client info or
    // client name is missing.
    open fun getClientId(): String {
        val clientKey = OmtAnalytics.delegate?.clientInfo?.clientName
        requireNotNull(clientKey) {
            "Sync 1.0 defaulted to ConnectMobile. App must supply value with OmtAnalytics/OmtAnalyticsProvider or override omtClientId"
        }
        return clientKey
    }
}
