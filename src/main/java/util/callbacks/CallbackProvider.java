/*
 * Supplies a new callback object bound to the stored owner each time it is invoked. Action 0
 * builds one for a DrawablePainter and any other value builds one for a DateReceiver. owner must
 * be of the matching type, or invoke throws ClassCastException.
 */
package util.callbacks;

import com.garmin.android.apps.golf.util.DateReceiver;
import com.garmin.android.apps.golf.util.DateReceiver$timeChangeReceiver$2$1;
import com.google.accompanist.drawablepainter.DrawablePainter;
import com.google.accompanist.drawablepainter.DrawablePainter$callback$2$1;

import kotlin.jvm.functions.Function0;

public final class CallbackProvider implements Function0 {
    public final int action;
    public final Object owner;

    public CallbackProvider(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return new DrawablePainter$callback$2$1((DrawablePainter) this.owner);
            default:
                return new DateReceiver$timeChangeReceiver$2$1((DateReceiver) this.owner);
        }
    }
}
