/*
 * Builds no-argument callbacks that each write one fixed value into a held Compose MutableState,
 * or read it back. The variant chosen at construction decides what invoke does: write false, write
 * null or write true and return Unit, or, for variant 12, return the current value without
 * writing.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0 {

    public final MutableState state;
    public final int variant;
    /**
     * The state reference is stored as given, so every write lands in the caller's MutableState
     * object.
     */
    public BooleanStateSetter(MutableState mst, int variant) {
        this.variant = variant;
        this.state = mst;
    }

    @Override
    public final Object invoke() {
        final int variant = this.variant;
        final MutableState mst = this.state;

        Unit unit;
        switch(variant) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 9:
            case 11:
            case 14:
            case 17:
            case 18:
            case 20:
            case 24:
            case 25:
            case 26:
            case 27:
                mst.setValue( false );
                unit = Unit.INSTANCE;
                return unit;
            case 12:
                // Variant 12 writes nothing here. It returns the state's value (the context menu
                // provider's layout coordinates) instead of Unit.
                return mst.getValue();
            case 8:
            case 15:
            case 16:
            case 19:
            case 21:
            case 22:
                mst.setValue( null );
                unit = Unit.INSTANCE;
                return unit;
            case 1:
            case 3:
            case 5:
            case 7:
            case 10:
            case 13:
            case 23:
            case 28:
            // Variants not listed, including negative ones and anything above 28, fall through to
            // here and write true.
            default:
                mst.setValue( true );
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
