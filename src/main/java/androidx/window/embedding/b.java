/*
 * Parameterless callback that, by selector, calls the e helper of the embedded-activity or split
 * flow or the f helper of the overlay flow with the stored controller and consumer, and returns
 * that helper's result.
 */
package androidx.window.embedding;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int a;
    public final Object b;
    public final Consumer c;

    public b(Object controller, Consumer consumer, int i) {
        this.a = i;
        this.b = controller;
        this.c = consumer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Both stored references are cast to match the selector, so the controller must be
                // the kind the selector names and the consumer must be an a_2, or invoke() throws
                // ClassCastException.
                return ActivityEmbeddingController$embeddedActivityWindowInfo$1.e((ActivityEmbeddingController) this.b, (a_2) this.c);
            case 1:
                return OverlayController$overlayInfo$1.f((OverlayController) this.b, (a_2) this.c);
            default:
                return SplitController$splitInfoList$1.e((SplitController) this.b, (a_2) this.c);
        }
    }
}
