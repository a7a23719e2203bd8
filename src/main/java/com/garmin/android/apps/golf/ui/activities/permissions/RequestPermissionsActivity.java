/*
 * Shows a screen that explains why a set of Android runtime permissions is needed and walks the
 * user through granting them. createIntent packs the permission names, one message per permission
 * keyed by that permission's name, an optional callback and a force-rationale flag, and onCreate
 * unpacks them. Each onResume rebuilds the list of still-denied permissions, closes the screen
 * when none remain, fills the message text and chooses which button to show. Requests go out
 * through requestPendingPermissions, and onRequestPermissionsResult broadcasts the change and runs
 * the callback only when every returned result is granted. The flags rationaleShown and
 * permissionsRequested carry state across resumes, so the OK step appears once and the automatic
 * request is not repeated after a result has come back.
 */
package com.garmin.android.apps.golf.ui.activities.permissions;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.util.AndroidPermission;
import com.garmin.android.apps.golf.util.fonts.RobotoButton;
import com.garmin.android.deviceinterface.utils.BroadcastUtil;

import java.util.ArrayList;

public class RequestPermissionsActivity extends BaseGolfActivity implements View.OnClickListener
{
    /**
     * Intent extra keys. The permission-type key holds the list of permission names, while each
     * message travels under its own permission's name rather than under a fixed key.
     */
    private static final String EXTRA_PERMISSION_TYPE = "GOLF_permissionType";
    private static final String EXTRA_PERMISSIONS_ACCEPTED_OPERATION = "EXTRA_PERMISSIONS_ACCEPTED_OPERATION";
    private static final String EXTRA_FORCE_SHOW_RATIONALE = "EXTRA_FORCE_SHOW_RATIONALE";
    /**
     * Distinguishes this activity's permission results from others, which
     * onRequestPermissionsResult hands to super.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 101;
    /**
     * Used when opening the system app-details screen; returning from it resumes this activity,
     * and onResume then rechecks every grant.
     */
    private static final int REQUEST_CODE_APPLICATION_SETTINGS = 100;

    public TextView messageView;
    public RobotoButton settingsButton;
    public RobotoButton okButton;
    /**
     * Recomputed on each onResume; true when any pending permission should show a rationale.
     */
    public boolean showRationale = false;
    public boolean forceShowRationale = false;
    /**
     * Set once a permission result arrives, so later resumes on the no-rationale path do not ask
     * again automatically.
     */
    public boolean permissionsRequested = false;
    public ArrayList<String> permissionTypes;
    public ArrayList<AndroidPermission> permissionsToRequest;
    /**
     * The first resume in rationale mode shows the OK button and sets this flag, and every later
     * resume shows the Settings button instead.
     */
    public boolean rationaleShown = false;

    @Nullable
    public PermissionsAcceptedOperation acceptedOperation;

    /**
     * Pairs messages with types by index and stops at the shorter list: types [A, B, C] with
     * messages [mA, mB] store mA under A and mB under B, and C gets no message. Messages for names
     * that match no AndroidPermission are all stored under the UNKNOWN entry's name, so a later
     * one overwrites an earlier one.
     */
    public static Intent createIntent(@NonNull Context context,
                                      @NonNull ArrayList<String> permissionTypes,
                                      @NonNull ArrayList<String> permissionMessages,
                                      @Nullable PermissionsAcceptedOperation operation)
    {
        Intent intent = new Intent(context, RequestPermissionsActivity.class);

        intent.putStringArrayListExtra(EXTRA_PERMISSION_TYPE, permissionTypes);
        for (int i = 0; i < permissionTypes.size() && i < permissionMessages.size(); i++)
        {
            String permissionType = permissionTypes.get(i);

            AndroidPermission androidPermission = AndroidPermission.UNKNOWN;
            for (AndroidPermission androidPermissionFromLoop : AndroidPermission.values())
            {
                if (androidPermissionFromLoop.permissionName.equals(permissionType))
                {
                    androidPermission = androidPermissionFromLoop;
                    break;
                }
            }

            intent.putExtra(androidPermission.permissionName, permissionMessages.get(i));
        }

        intent.putExtra(EXTRA_PERMISSIONS_ACCEPTED_OPERATION, operation);
        // Intents built here always set the flag, so such screens start in rationale mode with the
        // OK button.
        intent.putExtra(EXTRA_FORCE_SHOW_RATIONALE, true);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentFrame(R.layout.golf_permission_notification_layout);
        setTitle(R.string.permission_required);

        Intent intent = getIntent();

        if (intent != null)
        {
            permissionTypes = intent.getStringArrayListExtra(EXTRA_PERMISSION_TYPE);

            // May be null; onRequestPermissionsResult then skips the callback.
            acceptedOperation = intent.getParcelableExtra(EXTRA_PERMISSIONS_ACCEPTED_OPERATION);
            forceShowRationale = intent.getBooleanExtra(EXTRA_FORCE_SHOW_RATIONALE, false);
        }

        permissionsToRequest = new ArrayList<>();
        messageView = (TextView) findViewById(R.id.permission_needed_message);
        okButton = (RobotoButton) findViewById(R.id.button_ok);
        settingsButton = (RobotoButton) findViewById(R.id.button_settings);

        okButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Clearing first keeps repeated resumes from adding the same permission twice.
        permissionsToRequest.clear();

        for (String permissionType : permissionTypes)
        {
            AndroidPermission androidPermission = AndroidPermission.UNKNOWN;
            for (AndroidPermission androidPermissionFromLoop : AndroidPermission.values())
            {
                if (androidPermissionFromLoop.permissionName.equals(permissionType))
                {
                    androidPermission = androidPermissionFromLoop;
                    break;
                }
            }

            // Names that match no known permission are skipped, and only permissions not yet
            // granted are kept; with CAMERA granted and LOCATION denied, the list becomes
            // [LOCATION].
            if (androidPermission != AndroidPermission.UNKNOWN &&
                    ContextCompat.checkSelfPermission(this, androidPermission.permissionName) != PackageManager.PERMISSION_GRANTED)
            {
                permissionsToRequest.add(androidPermission);
            }
        }

        // The list is also empty when no listed name matched a known permission.
        if (permissionsToRequest.size() == 0)
        {
            // Nothing left to request: dismiss the notification and close
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(9);

            finish();
        }

        // Decide whether to show the rationale using shouldShowRequestPermissionRationale
        for (AndroidPermission permission : permissionsToRequest)
        {
            // Stops at the first permission that wants a rationale. With an empty list the loop
            // does not run, and the value from the previous resume is kept.
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission.permissionName);
            if (showRationale)
            {
                break;
            }
        }

        StringBuilder messageBuilder = new StringBuilder();
        for (AndroidPermission permission : permissionsToRequest)
        {
            // Reads each message from the launching intent under the permission's name. Missing or
            // empty messages are skipped, and each message shown is followed by a blank line.
            String permissionMessage = getIntent().getStringExtra(permission.permissionName);
            if (!TextUtils.isEmpty(permissionMessage))
            {
                messageBuilder.append(permissionMessage).append("\n\n");
            }
        }
        messageView.setText(messageBuilder.toString());

        // Manage buttons according to the status of showRationale
        if (showRationale || forceShowRationale)
        {
            // Settings will be shown only after the Permission are requested
            if (!rationaleShown)
            {
                // First pass in rationale mode: the user reads the text and taps OK to trigger the
                // system request.
                okButton.setVisibility(View.VISIBLE);
                settingsButton.setVisibility(View.GONE);

                rationaleShown = true;
            }
            else
            {
                // Once the user has been notified, the next step is to send to settings
                okButton.setVisibility(View.GONE);
                settingsButton.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // Settings is shown as the fallback while the system dialog is up or after the user
            // has answered it.
            okButton.setVisibility(View.GONE);
            settingsButton.setVisibility(View.VISIBLE);

            // If the rationale should NOT be shown to the user, then immediately attempt to ask for the permissions
            if (!permissionsRequested)
            {
                requestPendingPermissions();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button_ok:
                requestPendingPermissions();
                break;

            case R.id.button_settings:
                // Opens the application Settings activity
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI makes the settings screen open on this app's own details page.
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_CODE_APPLICATION_SETTINGS);
                break;
        }
    }

    public void requestPendingPermissions()
    {
        // Does nothing when no permission is pending, so a tap on OK after everything is granted
        // sends no request.
        if (permissionsToRequest != null && permissionsToRequest.size() != 0)
        {
            ArrayList<String> permissionNames = new ArrayList<>();

            for (AndroidPermission permission : permissionsToRequest)
            {
                permissionNames.add(permission.permissionName);
            }

            // The zero-length array lets toArray allocate a String array of the right size.
            ActivityCompat.requestPermissions(this, permissionNames.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults)
    {
        switch (requestCode)
        {
            case PERMISSIONS_REQUEST_CODE:
                // Let the service know the permissions have changed.
                permissionsRequested = true;

                // Sent for every result under this request code, whether granted or denied, and
                // restricted to receivers holding the permission returned by BroadcastUtil.
                Intent permissionsIntent = new Intent("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED");
                sendBroadcast(permissionsIntent, BroadcastUtil.getReceivePermission(this));

                // An empty grantResults array, which the platform can return when the request is
                // interrupted, skips the callback.
                if (acceptedOperation != null && grantResults != null && grantResults.length != 0)
                {
                    boolean requiredPermissionsNotRequested = false;
                    // A single non-granted entry blocks the callback: [GRANTED, DENIED] leaves
                    // onAccepted uncalled.
                    for (int result : grantResults)
                    {
                        if (result != PackageManager.PERMISSION_GRANTED)
                        {
                            requiredPermissionsNotRequested = true;
                            break;
                        }
                    }

                    if (!requiredPermissionsNotRequested)
                    {
                        acceptedOperation.onAccepted();
                    }
                }
                break;

            default:
                // Let the activity handle it here an just pass it on
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Parcelable so it can travel as an intent extra. Concrete subclasses must supply the
     * Parcelable methods and a CREATOR so getParcelableExtra can rebuild them.
     */
    public static abstract class PermissionsAcceptedOperation implements Parcelable
    {
        public abstract void onAccepted();
    }
}
