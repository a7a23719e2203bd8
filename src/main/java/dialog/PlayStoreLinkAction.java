package dialog;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.util.PlayStoreUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the store page, then clears the state flag, and only then calls onDone.
 */
public final class PlayStoreLinkAction implements Function0 {
    // Selects which call site this instance stands for; both open the store the same way.
    public final int variant;
    public final Context context;
    public final MutableState state;
    public final Function0 onDone;

    public PlayStoreLinkAction(Context context, MutableState mutableState, Function0 function0, int i) {
        this.variant = i;
        this.context = context;
        this.state = mutableState;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        MutableState mutableState = this.state;
        Function0 function0 = this.onDone;
        switch (this.variant) {
            case 0:
                PlayStoreUtil.openPlayStore(context, PlayStoreUtil.AppLinkInfo.GARMIN_CONNECT);
                // If openPlayStore throws, the flag stays set and onDone never runs.
                mutableState.setValue(false);
                function0.invoke();
                return Unit.INSTANCE;
            default:
                PlayStoreUtil.openPlayStore(context, PlayStoreUtil.AppLinkInfo.GARMIN_CONNECT);
                mutableState.setValue(false);
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
