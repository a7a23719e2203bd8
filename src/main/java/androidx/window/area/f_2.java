/*
 * Forwards each value delivered to this Consumer2 to WindowAreaControllerImpl$windowAreaInfos$1.e,
 * together with the controller and producer scope captured at construction.
 */
package androidx.window.area;

import androidx.window.extensions.area.ExtensionWindowAreaStatus;
import androidx.window.reflection.Consumer2;

import kotlinx.coroutines.channels.ProducerScope;

public final class f_2 implements Consumer2 {
    public final WindowAreaControllerImpl a;
    public final ProducerScope b;

    public f_2(WindowAreaControllerImpl windowAreaControllerImpl, ProducerScope producerScope) {
        this.a = windowAreaControllerImpl;
        this.b = producerScope;
    }

    @Override // androidx.window.reflection.Consumer2
    public final void accept(Object value) {
        // The value must be an ExtensionWindowAreaStatus or the cast throws ClassCastException;
        // the same captured pair is passed on every call.
        WindowAreaControllerImpl$windowAreaInfos$1.e(this.a, this.b, (ExtensionWindowAreaStatus) value);
    }
}
