/*
 * Dispatches a dialog dismissal by action code. Code 0 triggers a back press on the host
 * fragment's activity, 1 invokes the host as a lambda, and any other code finishes a
 * DeleteAccountActivity with RESULT_CANCELED.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.Activity
import android.content.DialogInterface
import com.garmin.android.library.mobileauth.util.runOnFragmentActivity

class ListenerDismissAction constructor(val host: Any, val action: Int) : DialogInterface.OnDismissListener {

    /**
     * Wraps a plain callback with code 1, so callers pass only the function.
     */
    constructor(onOkBttnPressedFunc: () -> Unit) : this(onOkBttnPressedFunc, 1)

    override fun onDismiss(di: DialogInterface) {
        when (action) {
            0 -> {
                val frag = host as MobileAuthAbstractWebFrag
                frag.runOnFragmentActivity { frag.requireActivity().onBackPressed() }
            }
            1 -> (host as Function0<*>).invoke()
            else -> (host as DeleteAccountActivity).finishWithResult(Activity.RESULT_CANCELED)
        }
    }
}
