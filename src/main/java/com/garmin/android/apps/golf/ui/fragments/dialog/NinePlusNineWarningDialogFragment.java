package com.garmin.android.apps.golf.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dialog.DismissDialogListener;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder;

/**
 * This is a warning dialog with a single OK button. The title and body come from the arguments as
 * resource ids.
 */
public class NinePlusNineWarningDialogFragment extends DialogFragment {

    public DialogInterface.OnClickListener positiveClickListener;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // the passed options
        final int titleId = getArguments().getInt("dialog_title");
        final int messageBodyId = getArguments().getInt("dialog_main_text");


        final View view = getActivity().getLayoutInflater().inflate(R.layout.nine_plus_nine_warning_dialog_layout, null, false);

        // Body text
        TextView messageTextView = view.findViewById(R.id.main_text);
        messageTextView.setText(messageBodyId);

        // the dialog builder
        final AlertDialogADABuilder builder = (AlertDialogADABuilder) new AlertDialogADABuilder(getActivity(), 0).setView(view);

        builder.setTitle(titleId);
        // positiveClickListener is read only while the dialog is built. Without it, OK falls back
        // to DismissDialogListener.
        if (positiveClickListener == null) {
            builder.setPositiveButton(R.string.lbl_ok, new DismissDialogListener(2));
        } else {
            builder.setPositiveButton(R.string.lbl_ok, positiveClickListener);
        }

        // Disable cancelable and cancel on touch outside. The fragment's flag is the one that holds:
        // DialogFragment sets it on its dialog when the dialog is shown.
        Dialog dialog = builder.create();
        // OK is the only way out, because back and outside touches are disabled.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
