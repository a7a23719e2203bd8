package app.dispatch;

import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDetailsFragment;
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Two unrelated roles share this class. The constructor used decides which interface method may
 * run, since each method casts first and second to that constructor's types.
 */
public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection, DoNotShowAgainDialogFragment.IConfirmationListener {

    public final Object first;

    public final Object second;

    public final int number;

    public UploadCriticalSection(Uploader uploader, TransportContext transportContext, int number) {
        this.first = uploader;
        this.second = transportContext;
        this.number = number;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Uploader uploader = (Uploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        // Hands uploader.d.b the next attempt number, e.g. 0 becomes 1; returns null because the
        // section yields no value.
        uploader.d.b(transportContext, this.number + 1);
        return null;
    }

    @Override // com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment.IConfirmationListener
    public final void onConfirmed() {
        FragmentActivity fragmentActivity = (FragmentActivity) this.first;
        DeviceDetailsFragment deviceDetailsFragment = (DeviceDetailsFragment) this.second;
        // Valid only for instances built with the activity constructor; otherwise the casts throw.
        DeviceDetailsFragment.openGcmFeature(fragmentActivity, this.number, deviceDetailsFragment);
    }

    public UploadCriticalSection(FragmentActivity fragmentActivity, int number, DeviceDetailsFragment deviceDetailsFragment) {
        this.first = fragmentActivity;
        this.number = number;
        this.second = deviceDetailsFragment;
    }
}
