/*
 * Adapts a stored function to Function3 so it can run as movable content: invoke picks one of
 * three MovableContentKt helpers by the selector a, casting the stored function to Function5 for
 * selectors 0 and 1 and to Function3 otherwise, and passes the three call arguments along.
 */
package androidx.compose.runtime;

import kotlin.Function;
import kotlin.Triple;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class i_2 implements Function3 {

    // Selects which movable content body this instance forwards to.
    public final int a;

    public final Function b;

    public i_2(Function function, int i) {
        this.a = i;
        this.b = function;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.a;
        Function function = this.b;
        switch (i) {
            case 0:
                return MovableContentKt.i((Function5) function, (Triple) first, (Composer) second, (Integer) third);
            case 1:
                return MovableContentKt.f((Function5) function, (Triple) first, (Composer) second, (Integer) third);
            // Any selector other than 0 or 1 lands here. The first argument is passed on uncast,
            // while the other branches require it to be a Triple.
            default:
                return MovableContentKt.h((Function3) function, first, (Composer) second, (Integer) third);
        }
    }
}
