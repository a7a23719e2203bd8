package com.garmin.android.apps.golf;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * One Function class standing in for many, with functionId set at construction choosing the
 * conversion. Ids are positional, so renumbering a case changes the result for everything built
 * with that id.
 */
public final class DynamicColorFunction implements Function {
    public final int functionId;

    public DynamicColorFunction(int i) {
        this.functionId = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.functionId) {
            case 0:
                // Id 0 takes a Long and returns its decimal text, e.g. 42L gives "42".
                return ((Long) obj).toString();
            case 1:
                // Ids 1–28 take a DynamicScheme and pass it to a MaterialDynamicColors member. An
                // argument of the wrong type throws ClassCastException.
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.b2((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.N((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.l((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.n((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.s((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.e((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.G((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.e0((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.F0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.i((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.E0((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.e2((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.C0((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.V((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.a2((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.r0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.p((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.t1((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.T1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.g0((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.z0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.Y((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.W0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.I((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.H((DynamicScheme) obj);
            default:
                // Every id outside 0–28, including negatives, lands here.
                return MaterialDynamicColors.w((DynamicScheme) obj);
        }
    }
}
