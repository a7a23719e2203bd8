/*
 * Opens a fixed web address through a Compose UriHandler when invoked as a no-argument callback.
 * The id given at construction chooses the address. ids 0 to 5 each have their own address, and
 * any other id opens the default one. invoke always returns Unit.INSTANCE.
 */
package app.compose.screens;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UriOpenAction implements Function0<Unit> {

    public final UriHandler handler;
    public final int id;

    /**
     * The id is not checked, so out-of-range values fall through to the default address instead of
     * failing.
     */
    public UriOpenAction(final UriHandler handler, final int id) {
        this.id = id;
        this.handler = handler;
    }

    @Override
    public final Unit invoke() {
        // If the handler is null, the openUri call throws NullPointerException in every branch.
        switch (this.id) {
            case 0: {
                final UriHandler uriHandler = this.handler;
                uriHandler.openUri("https://awesome-golf.com/download/");
                return Unit.INSTANCE;
            }
            case 1: {
                final UriHandler uriHandler = this.handler;
                uriHandler.openUri("https://creativegolf.com/");
                return Unit.INSTANCE;
            }
            case 2: {
                final UriHandler uriHandler = this.handler;
                uriHandler.openUri("https://creativegolf.com/cggarmin/");
                return Unit.INSTANCE;
            }
            case 3: {
                final UriHandler uriHandler = this.handler;
                uriHandler.openUri("https://trugolf.com/pages/e6-apex");
                return Unit.INSTANCE;
            }
            case 4: {
                final UriHandler uriHandler = this.handler;
                uriHandler.openUri("https://e6golf.com/");
                return Unit.INSTANCE;
            }
            case 5: {
                final UriHandler uriHandler = this.handler;
                uriHandler.openUri("https://gsprogolf.com/");
                return Unit.INSTANCE;
            }
            // Reached by any id other than 0 to 5.
            default: {
                final UriHandler uriHandler = this.handler;
                uriHandler.openUri("https://golfsimulatorstore.com/collections/software/products/tgc-2019-simulator-software/");
                return Unit.INSTANCE;
            }
        }
    }
}
