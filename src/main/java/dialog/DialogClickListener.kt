package dialog

import android.content.DialogInterface

/**
 * A dialog button's click, picked by [caseIndex]. Written from its callers (the consent screens):
 * 3 answers a revoke confirmation's continue button, handing true to the
 * `(Boolean) -> Unit` it holds; 4 runs the `() -> Unit` it holds.
 */
class DialogClickListener(val target: Any, val caseIndex: Int) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (caseIndex) {
            3 -> (target as (Boolean) -> Unit).invoke(true)
            4 -> (target as () -> Unit).invoke()
            else -> throw IllegalArgumentException("No click for case $caseIndex")
        }
    }
}
