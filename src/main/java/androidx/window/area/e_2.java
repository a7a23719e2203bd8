/*
 * Forwards each value delivered to this Consumer2 to WindowAreaControllerImpl$windowAreaInfos$1.f,
 * together with the controller and producer scope captured at construction.
 */
package androidx.window.area;

import androidx.window.reflection.Consumer2;

import kotlinx.coroutines.channels.ProducerScope;

public final class e_2 implements Consumer2 {
    public final WindowAreaControllerImpl a;
    public final ProducerScope b;

    public e_2(WindowAreaControllerImpl windowAreaControllerImpl, ProducerScope producerScope) {
        this.a = windowAreaControllerImpl;
        this.b = producerScope;
    }

    @Override // androidx.window.reflection.Consumer2
    public final void accept(Object value) {
        // A value that is not an Integer fails the cast with ClassCastException before f runs.
        WindowAreaControllerImpl$windowAreaInfos$1.f(this.a, this.b, (Integer) value);
    }
}
