/*
 * Adapts a fixed set of one-argument operations to the java.util.function.Function interface,
 * choosing one by the integer given at construction. Id 0 turns a Long into its decimal string.
 * Ids 1 to 28, and every other id, cast the input to DynamicScheme and pass it to one static
 * method of MaterialDynamicColors each, returning whatever that method returns. Because the raw
 * Function type is used, callers get back a plain Object and must cast it themselves.
 */
package com.garmin.android.apps.golf;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    /**
     * Set once by the constructor and never changed, so an instance performs the same operation on
     * every call.
     */
    public final int functionId;

    public DynamicColorFunction(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.functionId) {
            case 0:
                // Only this branch expects a Long. Passing a DynamicScheme here, or a Long to any
                // other id, throws ClassCastException. A null input passes the cast but then
                // throws NullPointerException from toString.
                return ((Long) input).toString();
            case 1:
                return MaterialDynamicColors.n1((DynamicScheme) input);
            case 2:
                return MaterialDynamicColors.b2((DynamicScheme) input);
            case 3:
                return MaterialDynamicColors.N((DynamicScheme) input);
            case 4:
                return MaterialDynamicColors.l((DynamicScheme) input);
            case 5:
                return MaterialDynamicColors.n((DynamicScheme) input);
            case 6:
                return MaterialDynamicColors.n0((DynamicScheme) input);
            case 7:
                return MaterialDynamicColors.s((DynamicScheme) input);
            case 8:
                return MaterialDynamicColors.e((DynamicScheme) input);
            case 9:
                return MaterialDynamicColors.G((DynamicScheme) input);
            case 10:
                return MaterialDynamicColors.b0((DynamicScheme) input);
            case 11:
                return MaterialDynamicColors.e0((DynamicScheme) input);
            case 12:
                return MaterialDynamicColors.F0((DynamicScheme) input);
            case 13:
                return MaterialDynamicColors.i((DynamicScheme) input);
            case 14:
                return MaterialDynamicColors.E0((DynamicScheme) input);
            case 15:
                return MaterialDynamicColors.e2((DynamicScheme) input);
            case 16:
                return MaterialDynamicColors.C0((DynamicScheme) input);
            case 17:
                return MaterialDynamicColors.V((DynamicScheme) input);
            case 18:
                return MaterialDynamicColors.a2((DynamicScheme) input);
            case 19:
                return MaterialDynamicColors.r0((DynamicScheme) input);
            case 20:
                return MaterialDynamicColors.p((DynamicScheme) input);
            case 21:
                return MaterialDynamicColors.t1((DynamicScheme) input);
            case 22:
                return MaterialDynamicColors.T1((DynamicScheme) input);
            case 23:
                return MaterialDynamicColors.g0((DynamicScheme) input);
            case 24:
                return MaterialDynamicColors.z0((DynamicScheme) input);
            case 25:
                return MaterialDynamicColors.Y((DynamicScheme) input);
            case 26:
                return MaterialDynamicColors.W0((DynamicScheme) input);
            case 27:
                return MaterialDynamicColors.I((DynamicScheme) input);
            case 28:
                return MaterialDynamicColors.H((DynamicScheme) input);
            // Any id outside 0 to 28, including negative ones, lands here, so an unexpected id
            // uses this method instead of throwing.
            default:
                return MaterialDynamicColors.w((DynamicScheme) input);
        }
    }
}
