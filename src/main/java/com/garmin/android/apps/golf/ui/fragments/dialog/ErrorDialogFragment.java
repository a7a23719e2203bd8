package com.garmin.android.apps.golf.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder;
import com.garmin.android.apps.golf.util.AppAuthHelper;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Standard error dialog fragment that is centrally themed and configurable.
 * The message body is a textview; the title is optional.<br>
 * <br>
 * The button text can be overridden for explicit text. The positive button either sends the user back to sign in,
 * when the status requires it, or notifies the ButtonClickListener. The negative button is only shown when its text is given.<br>
 * <br>
 * In the case of method forStatus(), the customization is based on the BizManager operation status.
 */
public class ErrorDialogFragment extends DialogFragment {

    // The callback interface for button clicks
    public interface ButtonClickListener {

        // The positive button click
        public void onPositiveClick();

        // The negative button click
        public void onNegativeClick();

    }

    // For the positive button action we need to log the user out if the session is invalid
    private final static String OPTION_REQUIRES_LOGIN = "dialog_status_requires_login";

    // The callback listener for button clicks
    public ButtonClickListener buttonClickListener;

    // Creates a dialog associated with a BizOperation status, with a default title for that status
    public static ErrorDialogFragment forStatus(@NonNull final BizOperation.OperationStatus status, @StringRes final int mainTextId) {

        // Retry and Cancel are only defaults. Statuses mapped to sign-in replace Retry, and one of
        // them also drops Cancel.
        return create(status, -1, mainTextId, R.string.common_retry, R.string.lbl_cancel);

    }

    // Creates a dialog for the status; -1 as title or main text picks the default for the status
    public static ErrorDialogFragment create(@NonNull final BizOperation.OperationStatus status, @StringRes final int titleId, @StringRes final int mainTextId, @StringRes int positiveButtonId, @StringRes int negativeButtonId) {

        // Default values
        boolean requiresLogin = true;
        // The sign-in title is kept only by the cases that leave requiresLogin true, which are
        // ordinals 5, 6 and 7.
        int titleRsrcId = R.string.golf_lbl_sign_in_again_message;
        int messageRsrcId;

        // Specialized translations based on surfaced status code from BizManager
        switch (status.ordinal()) {

            // The mapping relies on the ordinal positions of OperationStatus constants. Reordering
            // or inserting constants in that enum silently changes which texts and actions a
            // status gets.
            case 1:
            case 2:
                // no connection at all
                titleRsrcId = R.string.common_network_reachability_error;
                messageRsrcId = R.string.golf_lbl_reconnect_internet_alert_message;
                requiresLogin = false;
                break;

            case 3:
                titleRsrcId = R.string.golf_lbl_no_data_available;
                messageRsrcId = R.string.common_no_network_connection_expired_information;
                requiresLogin = false;
                break;

            case 4:
                // server cannot be reached
                titleRsrcId = R.string.mobile_auth_unable_to_connect;
                messageRsrcId = R.string.golf_lbl_server_unavailable_alert_message;
                requiresLogin = false;
                break;

            case 5:
            case 6:
                // session expired/not_logged_in
                messageRsrcId = R.string.common_user_not_authenticated_message;
                positiveButtonId = R.string.settings_sign_in;
                break;

            case 7:
                // no permissions
                messageRsrcId = R.string.common_no_network_connection_permission;
                positiveButtonId = R.string.settings_sign_in;
                // -1 means no negative button at all, so the user can only take the sign-in
                // action.
                negativeButtonId = -1;
                break;

            default:
                // uncaught failure
                titleRsrcId = R.string.common_no_network_connection_generic_error;
                messageRsrcId = R.string.epoch_try_again_msg;
                requiresLogin = false;
                break;
        }

        // Configure the fragment arguments
        final Bundle args = new Bundle(5);
        // A -1 title or main text falls back to the status default. For example, forStatus(status,
        // id) keeps the status title but shows the given body.
        args.putInt("dialog_title", titleId == -1 ? titleRsrcId : titleId);
        args.putInt("dialog_main_text", mainTextId == -1 ? messageRsrcId : mainTextId);
        // Button ids are stored as given, and -1 means onCreateDialog leaves that button out.
        args.putInt("dialog_negative_button_text", negativeButtonId);
        args.putInt("dialog_positive_button_text", positiveButtonId);
        // Keeping the configuration in the arguments bundle lets it survive fragment recreation.
        args.putBoolean(OPTION_REQUIRES_LOGIN, requiresLogin);

        // Return a configured fragment
        final ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Public Methods

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // the passed options
        final int titleId = getArguments().getInt("dialog_title");
        // All these keys are expected. A fragment built without create() reads missing ints as 0
        // and missing booleans as false.
        final int messageBodyId = getArguments().getInt("dialog_main_text");
        final int positiveButtonId = getArguments().getInt("dialog_positive_button_text");
        final int negativeButtonId = getArguments().getInt("dialog_negative_button_text");
        final boolean requiresLogin = getArguments().getBoolean(OPTION_REQUIRES_LOGIN);

        // the dialog builder
        final AlertDialogADABuilder builder = new AlertDialogADABuilder(getActivity(), 0);

        // Inflate a custom layout around dialogs so they're branded and easy to manage
        final View view = getActivity().getLayoutInflater().inflate(R.layout.error_dialog_layout, null, false);

        // Body text
        TextView messageTextView = view.findViewById(R.id.main_text);
        messageTextView.setText(messageBodyId);

        // Set the view on the dialog builder
        builder.setView(view);

        // Set optional title
        if(titleId != -1) {

            builder.setTitle(titleId);

        }

        // Set the positive button
        if(positiveButtonId != -1) {

            builder.setPositiveButton(positiveButtonId, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // logout / kick to login screen
                    if (requiresLogin) {

                        // The login path skips buttonClickListener entirely. The host activity
                        // must be a BaseGolfActivity, or the cast throws ClassCastException.
                        AppAuthHelper.unregisterForPushNotifications();
                        BaseGolfActivity activity = (BaseGolfActivity)getActivity();
                        activity.finishGolfAffinity();

                        return;
                    }
                    if(buttonClickListener != null) {
                        buttonClickListener.onPositiveClick();
                    }

                }
            });

        }

        // Set the negative button, only if specified
        if(negativeButtonId != -1) {

            builder.setNegativeButton(negativeButtonId, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                    if(buttonClickListener != null) {
                        buttonClickListener.onNegativeClick();
                    }

                }
            });

        }

        // Disable cancelable and cancel on touch outside
        Dialog dialog = builder.create();
        // Back and outside touches are blocked, so closing requires a button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }
}
