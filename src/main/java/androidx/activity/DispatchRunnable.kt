/*
 * Runnable that carries a target, an int code and one argument, and on run casts them by kind to
 * carry out one deferred action. Kinds 0 and 1 hand a result to an ActivityResultRegistry: the
 * value of a synchronous contract, or a cancellation that carries the send-intent exception. Kind
 * 2 reports to a profile writer's diagnostics. Kinds 3 and 4 set a result on an MFA flow activity
 * and finish it, kind 5 forwards to PlayScorecardActivity, and 6 and every other value send an NFC
 * lock end or start message. Nothing is checked before casting, so a target or argument of the
 * wrong type for its kind throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.profileinstaller.DeviceProfileWriter
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardActivity
import com.garmin.android.library.mobileauth.ui.mfa.MFACasFlowActivity
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.function.Consumer
import app.nfc.transfer.TransferStatusConsumer

/** Runs one of several posted callbacks, selected by [kind]. */
public class DispatchRunnable(
    public val target: Any?,
    public val code: Int,
    public val argument: Any?,
    public val kind: Int
) : Runnable {
    /**
     * The consumer is stored as the argument, matching the primary order of target, code,
     * argument, kind.
     */
    public constructor(transfer: NfcTransfer, consumer: Consumer<NfcTransfer.TransferStatus>, code: Int, kind: Int) : this(
        transfer,
        code,
        consumer,
        kind
    )

    @Suppress("UNCHECKED_CAST")
    public override fun run() {
        val kind = this.kind
        // code is a var so that the NFC kinds can lower it before sending.
        var code = this.code
        val argument = this.argument
        val target = this.target
        when (kind) {
            // Kinds 0 to 2 are the libraries' own posted results: the activity's result registry
            // and the profile installer's diagnostics.
            0 -> (target as ActivityResultRegistry).dispatchResult(
                code,
                (argument as ActivityResultContract.SynchronousResult<*>).value
            )

            // The launch is reported as cancelled, and the exception travels in an intent marked
            // as an intent-sender request.
            1 -> (target as ActivityResultRegistry).dispatchResult(
                code,
                Activity.RESULT_CANCELED,
                Intent().setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                    .putExtra(
                        ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION,
                        argument as IntentSender.SendIntentException
                    )
            )

            2 -> (target as DeviceProfileWriter).mDiagnostics.onResultReceived(code, argument)
            3 -> {
                val activity = target as MFACasFlowActivity
                val intent = argument as Intent?
                val companion = MFACasFlowActivity.Companion
                // The intent may be null; finish follows setResult so that the result is the one
                // delivered.
                activity.setResult(code, intent)
                activity.finish()
            }

            4 -> {
                val activity = target as MFAPortalFlowActivity
                val intent = argument as Intent?
                val companion = MFAPortalFlowActivity.Companion
                activity.setResult(code, intent)
                activity.finish()
            }

            // Both target and argument may be null here.
            5 -> PlayScorecardActivity.handlePostedUpdate(target as PlayScorecardActivity?, code, argument as Boolean?)
            6 -> {
                val transfer = target as NfcTransfer
                val consumer = argument as Consumer<NfcTransfer.TransferStatus>
                // The code sent is one below the stored code: a stored 5 sends 4.
                code--
                transfer.sendLockEndMessage(consumer, code)
            }

            else -> {
                // Any kind above 6, and any negative kind, ends here; the argument is cast to
                // TransferStatusConsumer.
                val transfer = target as NfcTransfer
                val callback = argument as TransferStatusConsumer
                code--
                transfer.sendLockStartMessage(callback, code)
            }
        }
    }
}
