/*
 * Gathers the app's logs into a zip file on a background coroutine and opens a chooser so the user
 * can send that zip by email. The zip is shared through a FileProvider content URI. The subject
 * joins the app name, a subject suffix and the cached signed-in user name. Mail apps are found by
 * querying a mailto intent, and each one becomes a labeled send intent aimed at that app. The form
 * of the chooser depends on how many mail apps were found and on the platform level.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.connectmobile.settings.LogZipBuilder
import com.garmin.android.apps.golf.EncryptedSharedPreferencesHelper
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class AppDiagnosticViewModel : ViewModel() {

    /**
     * One builder lasts for the view model's lifetime, and its logDirectory is set again on every
     * call.
     */
    private val logZipBuilder = LogZipBuilder()

    fun createZipFileAndShare() {
        val context: Context = GarminGolfApplication.appContext
        // Zipping the logs touches the file system, so the whole flow runs on the IO dispatcher,
        // including the final startActivity.
        viewModelScope.launch(Dispatchers.IO) {
            // Logs are collected and zipped into a folder in internal storage
            val outputDir = File(context.filesDir, "share_log_folder")
            // This must be set before build so that the zip is written inside the internal share
            // folder.
            logZipBuilder.logDirectory = outputDir
            val zipFile = logZipBuilder.build(context)
            val authority = context.packageName + ".provider"
            // getUriForFile throws IllegalArgumentException if no provider with this authority is
            // configured to cover the share folder.
            val zipUri: Uri = FileProvider.getUriForFile(context, authority, zipFile)
            // For example, an app name "App", a suffix "Logs" and a user "user1" produce the
            // subject "App Logs [user1]".
            val subjectHeader = with(StringBuilder()) {
                append(context.getString(R.string.app_name))
                append(" ")
                append(context.getString(R.string.pref_app_diagnostics_email_subject_suffix))
                append(" [")
                append(UserBizMgr.getSignedInUserNameFromCache())
                append("]")
            }.toString()
            // A SENDTO intent with a mailto URI is only used to discover mail apps and is never
            // launched itself.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)).apply {
                putExtra(Intent.EXTRA_SUBJECT, subjectHeader)
            }
            val resolveInfos = context.packageManager.queryIntentActivities(emailIntent, 0)
            val targetedShareIntents = ArrayList<LabeledIntent>()
            for (resolveInfo in resolveInfos) {
                val intent = createEmailIntent(zipUri, subjectHeader).apply {
                    // An explicit component makes each entry open its own app directly.
                    setComponent(ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))
                }
                // The package name, label and icon come from the resolved app, so the chooser
                // shows each entry under that app's own name.
                val labeledIntent = LabeledIntent(intent, resolveInfo.activityInfo.packageName, resolveInfo.labelRes, resolveInfo.icon)
                targetedShareIntents.add(labeledIntent)
            }
            val intent: Intent?
            if (targetedShareIntents.isNotEmpty()) {
                // Above API 28 with three or more mail apps, the targeted list is dropped and a
                // generic send chooser is used. With one or two mail apps, or on API 28 and below,
                // the targeted list is kept.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && targetedShareIntents.size > 2) {
                    intent = Intent.createChooser(
                        createEmailIntent(zipUri,subjectHeader),
                        EncryptedSharedPreferencesHelper.getSecureString(R.string.app_diagnostics_email_logs)
                    )
                } else {
                    // The empty base intent matches no apps, so the chooser lists only the initial
                    // intents.
                    intent = Intent.createChooser(Intent(), EncryptedSharedPreferencesHelper.getSecureString(R.string.app_diagnostics_email_logs))
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray())
                }
            } else {
                // If no mail app was found, this falls back to a generic chooser over any
                // message/rfc822 handler.
                intent = Intent.createChooser(createEmailIntent(zipUri,subjectHeader), EncryptedSharedPreferencesHelper.getSecureString(R.string.app_diagnostics_email_logs))
            }
            // The context is the application context rather than an Activity, so the new-task flag
            // is required. The assignment replaces any earlier flags.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private companion object {
        fun createEmailIntent(uri: Uri?, subject: String?) : Intent {
            return Intent(Intent.ACTION_SEND).apply {
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, "")
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_STREAM, uri)
            }
        }
    }
}
