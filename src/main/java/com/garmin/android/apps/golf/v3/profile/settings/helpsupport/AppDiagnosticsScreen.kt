/*
 * Renders a scrollable diagnostics screen with three titled sections of app, device and system
 * details, plus a title-bar action that shares a report. AppDiagnosticsScreen holds the only
 * state: a flag that shows NoWifiConnectionAlertDialog when the share action is tapped while
 * ConnectionUtils.isWifiEnabled returns false. When that check returns true, shareReport runs at
 * once. Most rows read fields of the passed AppDiagnosticData. Other rows query UserBizMgr,
 * TelephonyManager, /proc/cpuinfo, StatFs, ActivityManager and the Java runtime directly during
 * composition, and AppDiagnosticData.formatBytes and formatFileSize turn their byte counts into
 * text.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.WindowInsets
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.AppDiagnosticData
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.collections.immutable.persistentListOf

/**
 * View representing App Diagnostic Data, System Info and Device Info
 * @param back callback for when back arrow is pressed
 */
@Composable
fun AppDiagnosticsScreen(
    shareReport: () -> Unit,
    back: () -> Unit,
    appDiagnosticData: AppDiagnosticData = AppDiagnosticData(),
    ) {
    // appDiagnosticData falls back to a new AppDiagnosticData() when the caller passes none, and
    // every section below reads from that same instance.
    val colors = Gds.colors
    val context = LocalContext.current
    // The flag is held with remember so it survives recomposition. Setting it to true makes the
    // block below compose the dialog on the next pass, and onDismiss sets it back to false to
    // remove the dialog.
    val showNoWifiAlertDialog = remember { mutableStateOf(false) }
    if (showNoWifiAlertDialog.value) {
        NoWifiConnectionAlertDialog(
            onDismiss = { showNoWifiAlertDialog.value = false },
            onConfirmShare = shareReport
        )
    }

    // The outer column scrolls vertically and pads for the safe-drawing insets, so the title bar,
    // the three headers and their sections stack from the top.
    Column(
        modifier = Modifier
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor(colors))
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow calls back, and the single menu item, APP_DIAGNOSTICS_EMAIL_LOG, is the
        // share action handled in onMenuItemClick.
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            title = stringResource(id = R.string.pref_app_diagnostics_title),
            onClick = back,
            primaryItems = persistentListOf(
                TitleBarMenuItem(
                    id = "APP_DIAGNOSTICS_EMAIL_LOG",
                    label = stringResource(id = R.string.app_diagnostics_email_logs),
                )
            ),
            onMenuItemClick = remember(shareReport, context) {
                {
                    // The click lambda is remembered keyed on shareReport and context, so a new
                    // callback or context produces a new lambda instead of a stale capture. With
                    // Wi-Fi on, the report is shared straight away; otherwise the flag is raised
                    // and the dialog's confirm button calls the same shareReport.
                    if (ConnectionUtils.isWifiEnabled(context)) {
                        shareReport()
                    } else {
                        showNoWifiAlertDialog.value = true
                    }
                }
            },
        )
        Spacer(
            modifier = Modifier
                .height(Gds.defaultDimensions.spacing.section)
                .fillMaxWidth()
        )
        // Each Header sits directly above the section it titles, and this order is the order shown
        // on screen.
        Header(stringResource(id = R.string.golf_lbl_app_diagnostics_title))
        GolfAppDiagnosticSection(appDiagnosticData)
        Header(stringResource(id = R.string.golf_lbl_android_device_general_title))
        DeviceGeneralSection(appDiagnosticData)
        Header(stringResource(id = R.string.golf_lbl_android_device_system_information))
        SystemInfoSection(appDiagnosticData)
    }
}


/**
 * Shows app-level rows in a fixed order; every row except the two user-name rows takes its
 * subtitle from appDiagnosticData.
 */
@Composable
fun GolfAppDiagnosticSection(appDiagnosticData: AppDiagnosticData) {

    Column(
        modifier = Modifier
            .background(Gds.colors.surface.primary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ListRow.TwoLine(
            title = stringResource(id = R.string.txt_date),
            subtitle = appDiagnosticData.timestamp
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_build_type),
            subtitle = appDiagnosticData.buildType
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_app_version),
            subtitle = appDiagnosticData.appVersion
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_gcs_version),
            subtitle = appDiagnosticData.libraryVersion
        )

        // Both user names come from UserBizMgr's cache rather than appDiagnosticData, and a null
        // from either getter is shown as the not-applicable string.
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_profile_name),
            subtitle = UserBizMgr.getSignedInUserNameFromCache() ?: LocalContext.current.getString(R.string.golf_lbl_not_applicable)
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.lbl_full_name),
            subtitle = UserBizMgr.getSignedInUserFullNameFromCache() ?: LocalContext.current.getString(R.string.golf_lbl_not_applicable)
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_gcs_server),
            subtitle = appDiagnosticData.environment
        )
    }
}

@Composable
fun DeviceGeneralSection(appDiagnosticData: AppDiagnosticData) {

    Column(
        modifier = Modifier
            .background(Gds.colors.surface.primary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ListRow.TwoLine(
            title = stringResource(id = R.string.lbl_name),
            subtitle = appDiagnosticData.buildUser
        )

        // The carrier name is read from TelephonyManager on each composition. An empty operator
        // name, or any Throwable thrown by the cast or the lookup, ends in the not-applicable
        // string, so this row does not abort the section; the stack trace is printed first.
        val context = LocalContext.current
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_carrier_name),
            subtitle = try {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName.ifEmpty {
                    context.getString(R.string.golf_lbl_not_applicable)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                context.getString(R.string.golf_lbl_not_applicable)
            }
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_language),
            subtitle = appDiagnosticData.language
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_region),
            subtitle = appDiagnosticData.country
        )
    }
}

@Composable
fun SystemInfoSection(appDiagnosticData: AppDiagnosticData) {

    val context = LocalContext.current
    // The nullable cast lets a missing service give null; the rows that call am?.getMemoryInfo
    // then format whatever the new MemoryInfo holds without it being filled in.
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

    Column(
        modifier = Modifier
            .background(Gds.colors.surface.primary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_system_name),
            subtitle = appDiagnosticData.deviceName
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_os_version),
            subtitle = appDiagnosticData.osVersion
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_device_family),
            subtitle = appDiagnosticData.osName
        )

        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_model),
            subtitle = appDiagnosticData.deviceModel
        )

        run {
            // Parses "key : value" lines of /proc/cpuinfo; "model name" is stored as "cpu_model"
            val cpuModel = BufferedReader(InputStreamReader(Runtime.getRuntime().exec("cat /proc/cpuinfo").inputStream)).use {
                it.lineSequence().map {
                    it.split(":".toRegex()).let {
                        if (it.size > 1) {
                            (it[0].trim({ it <= ' ' }).replace(" ", "_").let { if (it == "model_name") "cpu_model" else it }
                                    to it[1].trim({ it <= ' ' }))
                        } else null
                    }
                }.filterNotNull().let {
                    // toMap keeps the last value for a repeated key, so when several blocks list
                    // the same key the final one wins.
                    it.toMap()
                }["cpu_model"]
            }

            // When no cpu_model key exists the lookup gives null and the CPU row is left out
            // entirely.
            cpuModel?.let {
                ListRow.TwoLine(
                    title = stringResource(id = R.string.golf_lbl_cpu),
                    subtitle = cpuModel
                )
            }
        }

        // Total capacity of the data partition is block size times block count, e.g. 4,096 bytes ×
        // 1,000,000 blocks = 4,096,000,000 bytes before formatBytes renders it.
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_capacity),
            subtitle = AppDiagnosticData.formatBytes(StatFs(Environment.getDataDirectory().getPath()).let {
                it.blockSizeLong * it.blockCountLong
            })
        )

        // Uses availableBlocksLong, the blocks available to this app, on the same data-directory
        // path as the capacity row.
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_available),
            subtitle = AppDiagnosticData.formatBytes(StatFs(Environment.getDataDirectory().getPath()).let {
                it.blockSizeLong * it.availableBlocksLong
            })
        )

        // A new MemoryInfo is filled by getMemoryInfo, and totalMem is the device's total memory
        // as the system reports it.
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_memory),
            subtitle = AppDiagnosticData.formatFileSize(ActivityManager.MemoryInfo().apply {
                am?.getMemoryInfo(this)
            }.totalMem)
        )

        // This is Java heap in use by this process: the runtime's allocated heap minus its free
        // part, e.g. 64 MB − 20 MB = 44 MB.
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_user_memory),
            subtitle = AppDiagnosticData.formatFileSize(Runtime.getRuntime().let {
                it.totalMemory() - it.freeMemory()
            })
        )

        // availMem is the memory the system reports as available, read from its own new
        // MemoryInfo.
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_free_memory),
            subtitle = AppDiagnosticData.formatFileSize(ActivityManager.MemoryInfo().apply {
                am?.getMemoryInfo(this)
            }.availMem)
        )
        // Used memory is derived as total minus available from one MemoryInfo, e.g. 8,000,000,000
        // − 3,000,000,000 = 5,000,000,000 bytes.
        ListRow.TwoLine(
            title = stringResource(id = R.string.golf_lbl_used_memory),
            subtitle = AppDiagnosticData.formatFileSize(ActivityManager.MemoryInfo().apply {
                am!!.getMemoryInfo(this)
            }.let {
                it.totalMem - it.availMem
            })
        )
    }
}


/**
 * Wraps Dialog.simpleAlertDialog with the non-Wi-Fi share texts. Each callback is wrapped in a
 * lambda remembered on that callback, so the dialog receives the same lambda object until the
 * caller passes a new one.
 */
@Composable
fun NoWifiConnectionAlertDialog(onDismiss: () -> Unit, onConfirmShare: () -> Unit) {
    Dialog.simpleAlertDialog(
        title = stringResource(R.string.title_share_file),
        message = stringResource(R.string.msg_share_file_non_wifi_connection),
        onConfirm = remember(onConfirmShare) { { onConfirmShare.invoke() } },
        confirmButtonText = stringResource(R.string.lbl_ok),
        onDismiss = remember(onDismiss) { { onDismiss.invoke() } },
        cancelText = stringResource(R.string.lbl_cancel)
    )
}
