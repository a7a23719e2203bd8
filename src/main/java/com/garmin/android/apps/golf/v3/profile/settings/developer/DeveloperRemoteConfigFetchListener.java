/*
 * Reloads the view model's config state whenever a remote-config fetch task finishes, whether it
 * succeeded, failed or was cancelled; the task's Boolean result is never read.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

public final class DeveloperRemoteConfigFetchListener implements com.google.android.gms.tasks.OnCompleteListener<Boolean> {
    public final DeveloperRemoteConfigViewModel viewModel;

    public DeveloperRemoteConfigFetchListener(DeveloperRemoteConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Boolean> task) {
        viewModel.loadConfigState();
    }
}
