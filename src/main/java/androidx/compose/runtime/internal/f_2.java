/*
 * Holds a target function, twelve captured arguments and two changed masks so that a composable
 * call can be replayed later as a Function2 of composer and changed value. The constructor stores
 * everything once, and invoke switches on the kind a. Kind 0 forwards every slot, both masks and
 * the incoming int to ComposableLambdaImpl.b. Kind 1 calls myBagScreen, and any other kind calls
 * SettingsScreen. Both of those branches rebuild their masks from b and c and return Unit.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.mybag.MyBagScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.SettingsScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class f_2 implements Function2 {
    // Selects which composable call this instance forwards to.
    public final int a;
    /**
     * This is the target lambda for kind 0. For the other kinds it is simply the first captured
     * callback.
     */
    public final Function d;
    /**
     * Slots e through p hold the captured arguments in constructor order, and only the kind
     * decides their types. invoke casts them on use, so a slot of the wrong type throws
     * ClassCastException when invoked, not when constructed.
     */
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
    /**
     * Low changed mask recorded at capture time. Kind 0 passes it on unchanged, and the other
     * kinds OR in 1 before passing it on.
     */
    public final int b;
    /**
     * High changed mask. Every kind passes it on without the added bit.
     */
    public final int c;

    /**
     * kind comes last in the argument list but is stored first in a. changed and changedHigh go to
     * b and c.
     */
    public f_2(Function function, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth, Object tenth, Object eleventh, Object twelfth, int changed, int changedHigh, int kind) {
        this.a = kind;
        this.d = function;
        this.e = first;
        this.f = second;
        this.g = third;
        this.h = fourth;
        this.i = fifth;
        this.j = sixth;
        this.k = seventh;
        this.l = eighth;
        this.m = ninth;
        this.n = tenth;
        this.o = eleventh;
        this.p = twelfth;
        this.b = changed;
        this.c = changedHigh;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.a;
        switch (i) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.d;
                Composer composer = (Composer) composerArg;
                // Only kind 0 uses the changed value supplied by the caller, passing it next to
                // the two stored masks.
                int intValue = ((Integer) changedArg).intValue();
                return ComposableLambdaImpl.b(lambda, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.b, this.c, composer, intValue);
            }
            case 1: {
                Function0 firstCallback = (Function0) this.d;
                Function1 secondCallback = (Function1) this.e;
                Function2 thirdCallback = (Function2) this.f;
                Function2 fourthCallback = (Function2) this.g;
                Function1 fifthCallback = (Function1) this.h;
                Function1 sixthCallback = (Function1) this.i;
                Function1 seventhCallback = (Function1) this.j;
                Function0 eighthCallback = (Function0) this.k;
                Function1 ninthCallback = (Function1) this.l;
                Function1 tenthCallback = (Function1) this.m;
                List firstList = (List) this.n;
                List secondList = (List) this.o;
                Set set = (Set) this.p;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set on the stored mask before updateChangedFlags, so with b equal to 6
                // the value passed in is 7. c goes through updateChangedFlags without the extra
                // bit.
                MyBagScreenKt.myBagScreen(firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, sixthCallback, seventhCallback, eighthCallback, ninthCallback, tenthCallback, firstList, secondList, set, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), RecomposeScopeImplKt.updateChangedFlags(this.c));
                return Unit.INSTANCE;
            }
            // Every kind other than 0 or 1 reaches this branch, so an unexpected kind calls
            // SettingsScreen and fails at the first cast whose slot does not match.
            default: {
                Function0 firstCallback = (Function0) this.d;
                Function0 secondCallback = (Function0) this.e;
                Function0 thirdCallback = (Function0) this.f;
                Function0 fourthCallback = (Function0) this.g;
                Function0 fifthCallback = (Function0) this.h;
                Function0 sixthCallback = (Function0) this.i;
                Function0 seventhCallback = (Function0) this.j;
                Function0 eighthCallback = (Function0) this.k;
                Function0 ninthCallback = (Function0) this.l;
                Function0 tenthCallback = (Function0) this.m;
                Function0 eleventhCallback = (Function0) this.n;
                Function0 twelfthCallback = (Function0) this.o;
                Function0 thirteenthCallback = (Function0) this.p;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here all thirteen slots are no-argument callbacks, and the masks are rebuilt
                // exactly as in the myBagScreen branch.
                SettingsScreenKt.SettingsScreen(firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, sixthCallback, seventhCallback, eighthCallback, ninthCallback, tenthCallback, eleventhCallback, twelfthCallback, thirteenthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), RecomposeScopeImplKt.updateChangedFlags(this.c));
                return Unit.INSTANCE;
            }
        }
    }
}
