/*
 * Routes each value from an androidx Consumer to one of three producer-scope handlers, chosen by
 * the selector: embedded activity window info for 0, overlay info for 1, and the split info list
 * for any other value. Each value is cast to the type its handler expects before the hand-off.
 */
package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

public final class a_2 implements Consumer {
    // Selects which of the merged lambda bodies runs
    public final int a;
    public final ProducerScope b;

    /**
     * Arguments come scope first and selector second, the reverse of the field order.
     */
    public a_2(ProducerScope producerScope, int selector) {
        this.a = selector;
        this.b = producerScope;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                ActivityEmbeddingController$embeddedActivityWindowInfo$1.f(this.b, (EmbeddedActivityWindowInfo) value);
                return;
            case 1:
                OverlayController$overlayInfo$1.e(this.b, (OverlayInfo) value);
                return;
            default:
                SplitController$splitInfoList$1.f(this.b, (List) value);
                return;
        }
    }
}
