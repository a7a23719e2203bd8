/*
 * Zero-argument click handler that calls the captured one-argument callback with the captured
 * destination. It discards the callback's return value and returns Unit.
 */
package navigationui;

import com.garmin.android.apps.golf.v3.ui.navigation.TopLevelDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TopLevelDestinationClick implements Function0 {
    // Selects which call site this instance stands for; both forward the destination.
    public final int variant;
    /**
     * Receives the destination on each click; nothing else is passed to it.
     */
    public final Function1 onClick;
    /**
     * Fixed at construction, so every click sends the same destination.
     */
    public final TopLevelDestination destination;

    public TopLevelDestinationClick(Function1 onClick, TopLevelDestination destination, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onClick.invoke(this.destination);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.destination);
                return Unit.INSTANCE;
        }
    }
}
