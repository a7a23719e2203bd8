/*
 * Forwards a dialog button click to the stored action; every kind, unknown ones included, passes
 * the dialog and the clicked button index through unchanged.
 */
package app.golf.click

import android.content.DialogInterface

class DialogClickListener(
    val kind: Int,
    val action: Function2<DialogInterface, Int, Unit>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                action.invoke(dialog, which)
            }
            1 -> {
                action.invoke(dialog, which)
            }
            2 -> action.invoke(dialog, which)
            3 -> action.invoke(dialog, which)
            4 -> action.invoke(dialog, which)
            5 -> action.invoke(dialog, which)
            else -> action.invoke(dialog, which)
        }
    }
}
