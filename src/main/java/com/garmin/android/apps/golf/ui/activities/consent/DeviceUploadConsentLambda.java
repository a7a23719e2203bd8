/*
 * Adapts a DeviceUploadConsentActivity to a no-argument Kotlin function. Variant 0 reads a launch
 * flag from the activity's intent, and every other variant forwards to the activity's back-press
 * callback, so several triggers share one back-handling path.
 */
package com.garmin.android.apps.golf.ui.activities.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceUploadConsentLambda implements Function0 {
    // Selects which lambda body runs.
    public final int variant;
    public final DeviceUploadConsentActivity activity;

    public DeviceUploadConsentLambda(DeviceUploadConsentActivity deviceUploadConsentActivity, int i) {
        this.variant = i;
        this.activity = deviceUploadConsentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                DeviceUploadConsentActivity deviceUploadConsentActivity = this.activity;
                // Returns a boxed Boolean rather than Unit, so callers of this variant must treat
                // the result as a flag; it is false when the intent lacks the extra.
                return Boolean.valueOf(deviceUploadConsentActivity.getIntent().getBooleanExtra("EXTRA_HAS_REQUEST_CODE", false));
            case 1:
                this.activity.backPressedCallback.handleOnBackPressed();
                return Unit.INSTANCE;
            case 2:
                this.activity.backPressedCallback.handleOnBackPressed();
                return Unit.INSTANCE;
            default:
                this.activity.backPressedCallback.handleOnBackPressed();
                return Unit.INSTANCE;
        }
    }
}
