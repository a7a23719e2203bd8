/*
 * Click handler that opens the store listing for the companion app, then sets the captured state
 * to false and runs the completion callback.
 */
package dialog;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.util.PlayStoreUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayStoreLinkAction implements Function0 {
    // Selects which call site this instance stands for; both open the store the same way.
    public final int variant;
    /**
     * Context used only to launch the store page.
     */
    public final Context context;
    public final MutableState state;
    public final Function0 onDone;

    public PlayStoreLinkAction(Context context, MutableState state, Function0 onDone, int variant) {
        this.variant = variant;
        this.context = context;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The order is store first, then state, then callback, so onDone sees the state
                // already set to false.
                PlayStoreUtil.openPlayStore(this.context, PlayStoreUtil.AppLinkInfo.GARMIN_CONNECT);
                this.state.setValue(false);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                PlayStoreUtil.openPlayStore(this.context, PlayStoreUtil.AppLinkInfo.GARMIN_CONNECT);
                this.state.setValue(false);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
