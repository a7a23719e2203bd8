/*
 * Handles the device's reply to an instant-input request, with the branch fixed by the variant
 * given at construction. The cancel and confirm branches share one path. On success they clear the
 * service's current session; on failure they flag the captured session's busy dialog. Both then
 * refresh the view with code 1 and clear endRequestPending. Other variants acknowledge the request
 * to the device, make the captured session current, drop the pending request and refresh with code
 * 7.
 */
package app.golf.factory;

import com.garmin.android.apps.golf.instantinput.InstantInputService;
import com.garmin.android.apps.golf.instantinput.SessionInfo;
import com.garmin.android.apps.golf.instantinput.biz.InstantInputBizManager;
import com.garmin.android.apps.golf.instantinput.biz.OnEndResponseListener;
import com.garmin.android.apps.golf.util.GlogKtKt;
import com.garmin.proto.generated.GDIInstantInput;

public final class InstantInputEndListener implements OnEndResponseListener {
    // 0 handles a cancel, 1 a confirm, anything else a successful start.
    public final int variant;
    public final InstantInputService service;
    public final SessionInfo session;

    /**
     * Note the argument order: service and session come first and the variant comes last.
     */
    public InstantInputEndListener(InstantInputService instantInputService, SessionInfo sessionInfo, int i) {
        this.variant = i;
        this.service = instantInputService;
        this.session = sessionInfo;
    }

    @Override
    public final void onEndResponse(boolean z) {
        switch (this.variant) {
            case 0: {
                GlogKtKt.debug("InstantInputService", "cancelInstantInput isSucceeded = " + z);
                InstantInputService instantInputService = this.service;
                // Both outcomes end in updateView(1). Success clears the session first; failure
                // leaves it current with its busy dialog flag set.
                if (z) {
                    instantInputService.setCurrentSession(null);
                    instantInputService.updateView(1);
                } else {
                    this.session.busyDialogShown = true;
                    instantInputService.updateView(1);
                }
                // Reset after either outcome, so the flag never stays set once a reply has
                // arrived.
                instantInputService.endRequestPending = false;
                return;
            }
            // Same steps as the cancel branch; only the log text differs.
            case 1: {
                GlogKtKt.debug("InstantInputService", "confirmInstantInput isSucceeded = " + z);
                InstantInputService instantInputService = this.service;
                if (z) {
                    instantInputService.setCurrentSession(null);
                    instantInputService.updateView(1);
                } else {
                    this.session.busyDialogShown = true;
                    instantInputService.updateView(1);
                }
                instantInputService.endRequestPending = false;
                return;
            }
            default: {
                // The outcome flag is not read: SUCCESS is always reported for the captured
                // device and request ids before the session becomes current.
                InstantInputService instantInputService = this.service;
                InstantInputBizManager manager = instantInputService.getBizManager();
                SessionInfo sessionInfo = this.session;
                manager.replyStartOrEndResponse(sessionInfo.getDeviceId(), sessionInfo.requestId, GDIInstantInput.CommandResult.SUCCESS);
                // The reply goes out before the session becomes current and the pending request is
                // dropped, so the code 7 refresh runs with the new session already in place.
                instantInputService.setCurrentSession(sessionInfo);
                instantInputService.setPendingRequest(null);
                instantInputService.updateView(7);
                return;
            }
        }
    }
}
