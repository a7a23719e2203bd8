/*
 * Stores nineteen captured values and two changed masks so that a composable call can be rerun
 * later through the Function2 shape of composer plus changed value. Construction only copies
 * arguments into fields, and invoke decides what to do by the kind a. Kind 0 takes d as a
 * ComposableLambdaImpl and forwards e through v, both masks and the caller's int to
 * ComposableLambdaImpl.f. Every other kind unpacks a NavController, Modifier, ActivityScreenData,
 * MutableState and fifteen callbacks and calls ActivityList.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.garmin.android.apps.golf.v3.activity.ActivityListKt;
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class h implements Function2 {
    // Selects which composable call this instance forwards to.
    public final int a;
    /**
     * The nineteen slots d through v mirror the constructor parameters first through nineteenth.
     * Their types are checked only when invoke casts them.
     */
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final Object q;
    public final Object r;
    public final Object s;
    public final Object t;
    public final Object u;
    public final Object v;
    /**
     * Low changed mask. ActivityList gets it with bit 0 set, while ComposableLambdaImpl.f gets it
     * as stored.
     */
    public final int b;
    /**
     * High changed mask, forwarded without the added bit in either branch.
     */
    public final int c;

    /**
     * The order of the masks and kind at the end must match the field assignments. kind goes to a,
     * changed goes to b and changedHigh goes to c.
     */
    public h(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth, Object tenth, Object eleventh, Object twelfth, Object thirteenth, Object fourteenth, Object fifteenth, Object sixteenth, Object seventeenth, Object eighteenth, Object nineteenth, int changed, int changedHigh, int kind) {
        this.a = kind;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = fourth;
        this.h = fifth;
        this.i = sixth;
        this.j = seventh;
        this.k = eighth;
        this.l = ninth;
        this.m = tenth;
        this.n = eleventh;
        this.o = twelfth;
        this.p = thirteenth;
        this.q = fourteenth;
        this.r = fifteenth;
        this.s = sixteenth;
        this.t = seventeenth;
        this.u = eighteenth;
        this.v = nineteenth;
        this.b = changed;
        this.c = changedHigh;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.d;
                Composer composer = (Composer) composerArg;
                // Only this branch reads the caller's changed value. It is passed last, after the
                // stored masks.
                int intValue = ((Integer) changedArg).intValue();
                return ComposableLambdaImpl.f(lambda, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.t, this.u, this.v, this.b, this.c, composer, intValue);
            }
            // Reached for any kind except 0, so the slot layout must match ActivityList for every
            // such instance.
            default: {
                NavController navController = (NavController) this.d;
                Modifier modifier = (Modifier) this.e;
                ActivityScreenData activityScreenData = (ActivityScreenData) this.f;
                MutableState mutableState = (MutableState) this.g;
                // Slots h and i and the last slot v are Function0, and the twelve slots between
                // them are Function1. A callback stored in the wrong position throws here.
                Function0 firstCallback = (Function0) this.h;
                Function0 secondCallback = (Function0) this.i;
                Function1 thirdCallback = (Function1) this.j;
                Function1 fourthCallback = (Function1) this.k;
                Function1 fifthCallback = (Function1) this.l;
                Function1 sixthCallback = (Function1) this.m;
                Function1 seventhCallback = (Function1) this.n;
                Function1 eighthCallback = (Function1) this.o;
                Function1 ninthCallback = (Function1) this.p;
                Function1 tenthCallback = (Function1) this.q;
                Function1 eleventhCallback = (Function1) this.r;
                Function1 twelfthCallback = (Function1) this.s;
                Function1 thirteenthCallback = (Function1) this.t;
                Function1 fourteenthCallback = (Function1) this.u;
                Function0 fifteenthCallback = (Function0) this.v;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored mask gets bit 0 set, so b equal to 8 becomes 9 before
                // updateChangedFlags. c goes through updateChangedFlags as stored.
                ActivityListKt.ActivityList(navController, modifier, activityScreenData, mutableState, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, sixthCallback, seventhCallback, eighthCallback, ninthCallback, tenthCallback, eleventhCallback, twelfthCallback, thirteenthCallback, fourteenthCallback, fifteenthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), RecomposeScopeImplKt.updateChangedFlags(this.c));
                return Unit.INSTANCE;
            }
        }
    }
}
