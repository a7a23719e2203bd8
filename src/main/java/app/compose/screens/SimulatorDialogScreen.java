/*
 * Repeats one of five composable calls when invoked with a Composer and an Integer. Every target
 * takes a changed-flags mask, a Composer, a String and two Function0 callbacks. Both constructors
 * store the same four values and an id, and they differ only in parameter order, so callers can
 * pass the String first or last. invoke picks the target by id: ids 0 to 3 each name one, and
 * every other id falls to the default. The stored values are always forwarded in the same fixed
 * order.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6ConnectionSuccessfulScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.PlayOnPCLandingScreenKt;
import com.garmin.android.apps.golf.v3.ui.dialog.DeviceRemoveAlertDialogKt;
import com.garmin.android.apps.golf.v3.ui.dialog.RemoveDeviceDialogKt;
import com.garmin.android.apps.ui.catalog.CatalogTopAppBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes one of several screens that take a text and two callbacks.
public final class SimulatorDialogScreen implements Function2 {
    public final int id;
    public final String deviceId;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * String-first form. It fills the same fields as the other constructor.
     */
    public SimulatorDialogScreen(final String deviceId, final Function0 onConfirm, final Function0 onDismiss, final int changedFlags, final int id) {
        this.id = id;
        this.deviceId = deviceId;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    public SimulatorDialogScreen(final Function0 onConfirm, final Function0 onDismiss, final String deviceId, final int changedFlags, final int id) {
        this.id = id;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.deviceId = deviceId;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // The cast happens once before the switch, so a null or non-Integer second argument throws
        // whatever the id. The value is never used for the flags.
        final Integer changed = (Integer) p2;
        switch (this.id) {
            case 0: {
                changed.intValue();
                // Every target takes the flags first and the Composer second. The stored mask gets
                // bit 0 set, so a mask of 0 becomes 1.
                E6ConnectionSuccessfulScreenKt.E6ConnectionSuccessfulScreen(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), composer, this.deviceId, this.onConfirm, this.onDismiss);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                PlayOnPCLandingScreenKt.PlayOnPCLandingScreen(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), composer, this.deviceId, this.onConfirm, this.onDismiss);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                DeviceRemoveAlertDialogKt.DeviceRemoveAlertDialog(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), composer, this.deviceId, this.onConfirm, this.onDismiss);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                RemoveDeviceDialogKt.RemoveDeviceDialog(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), composer, this.deviceId, this.onConfirm, this.onDismiss);
                return Unit.INSTANCE;
            }
            // Any id other than 0 to 3, including a negative one, ends up here.
            default: {
                changed.getClass();
                CatalogTopAppBarKt.CatalogTopAppBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), composer, this.deviceId, this.onConfirm, this.onDismiss);
                return Unit.INSTANCE;
            }
        }
    }
}
