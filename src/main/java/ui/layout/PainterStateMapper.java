/*
 * Rewrites an image painter state so that loading and failure states show painters supplied by the
 * caller, and passes every other state through as the same instance. A Loading state is rebuilt
 * around placeholderPainter. An Error state is rebuilt around noDataPainter when its throwable is
 * a NullRequestDataException, and around errorPainter otherwise. A null painter leaves that state
 * untouched. Variant 0 reads the coil3 state classes and any other variant reads the coil classes,
 * with the same logic in both branches.
 */
package ui.layout;

import androidx.compose.ui.graphics.painter.Painter;

import coil3.compose.AsyncImagePainter;
import coil3.request.NullRequestDataException;

import kotlin.jvm.functions.Function1;

/**
 * Replaces the painters of loading and error states with the configured ones.
 * Variant 0 maps Coil 3 states, any other variant maps Coil 2 states.
 */
public final class PainterStateMapper implements Function1 {

    public final int variant;
    public final Painter placeholderPainter;
    public final Painter noDataPainter;
    public final Painter errorPainter;

    /**
     * Parameter order differs from field order: variant comes last here.
     */
    public PainterStateMapper(Painter placeholderPainter, Painter noDataPainter, Painter errorPainter, int variant) {
        this.variant = variant;
        this.placeholderPainter = placeholderPainter;
        this.noDataPainter = noDataPainter;
        this.errorPainter = errorPainter;

    }

    @Override
    public Object invoke(Object o) {
        switch (variant) {
            case 0: {
                AsyncImagePainter.State state = (AsyncImagePainter.State) o;
                AsyncImagePainter.State result = state;
                if (state instanceof AsyncImagePainter.State.Loading) {
                    AsyncImagePainter.State.Loading loading = (AsyncImagePainter.State.Loading) state;
                    // Without a placeholder, the original Loading state is returned unchanged with
                    // its own painter.
                    if (placeholderPainter != null) {
                        loading = new AsyncImagePainter.State.Loading(placeholderPainter);
                    }
                    result = loading;
                } else if (state instanceof AsyncImagePainter.State.Error) {
                    AsyncImagePainter.State.Error error = (AsyncImagePainter.State.Error) state;
                    // Example: a NullRequestDataException throwable with noDataPainter set yields
                    // an Error carrying noDataPainter. The same throwable with noDataPainter null
                    // returns the incoming Error as is.
                    if (error.getResult().getThrowable() instanceof NullRequestDataException) {
                        if (noDataPainter != null) {
                            // The original result is reused, so the throwable and request behind
                            // the error stay intact and only the painter changes.
                            error = new AsyncImagePainter.State.Error(noDataPainter, error.getResult());
                        }
                    } else {
                        if (errorPainter != null) {
                            error = new AsyncImagePainter.State.Error(errorPainter, error.getResult());
                        }
                    }
                    result = error;
                }
                return result;
            }
            default: {
                // The cast means the state must match the variant. A coil3 state handed to a
                // non-zero variant fails with ClassCastException, and so does a coil state in case
                // 0.
                coil.compose.AsyncImagePainter.State state = (coil.compose.AsyncImagePainter.State) o;
                coil.compose.AsyncImagePainter.State result = state;
                if (state instanceof coil.compose.AsyncImagePainter.State.Loading) {
                    coil.compose.AsyncImagePainter.State.Loading loading = (coil.compose.AsyncImagePainter.State.Loading) state;
                    if (placeholderPainter != null) {
                        loading = new coil.compose.AsyncImagePainter.State.Loading(placeholderPainter);
                    }
                    result = loading;
                } else if (state instanceof coil.compose.AsyncImagePainter.State.Error) {
                    coil.compose.AsyncImagePainter.State.Error error = (coil.compose.AsyncImagePainter.State.Error) state;
                    if (error.getResult().getThrowable() instanceof coil.request.NullRequestDataException) {
                        if (noDataPainter != null) {
                            error = new coil.compose.AsyncImagePainter.State.Error(noDataPainter, error.getResult());
                        }
                    } else {
                        if (errorPainter != null) {
                            error = new coil.compose.AsyncImagePainter.State.Error(errorPainter, error.getResult());
                        }
                    }
                    result = error;
                }
                return result;
            }
        }
    }
}
