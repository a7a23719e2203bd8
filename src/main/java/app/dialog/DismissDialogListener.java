/*
 * Dialog click listener that dismisses the dialog whatever button was pressed; the selector fixed
 * at construction only picks a switch case, and every case, default included, dismisses and
 * returns.
 */
package app.dialog;

import android.content.DialogInterface;


public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int selector;

    public DismissDialogListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                {
                    dialog.dismiss();
                    return;
                }
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
